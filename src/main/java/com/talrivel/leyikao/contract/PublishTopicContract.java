/*
 * The Presenter uploads a list of image files and publishes the topic with every field, the images
 * included, as a string. The View gets an ImgEntity in updateImg, and its base is typed on
 * PublishTopicEntity.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.ImgEntity;
import com.talrivel.leyikao.entity.PublishTopicEntity;

import java.io.File;
import java.util.ArrayList;

/** Publishing a topic in a class, with images uploaded first. */
public interface PublishTopicContract {
    interface Presenter {
        void publishTopic(String content, String title, String classesId, String classify, String replyPermission,
                          String topicImages, String lookPermission);

        void updateImg(ArrayList<File> imgs);
    }

    interface View extends BaseViewI<PublishTopicEntity> {
        void updateImg(ImgEntity entity);
    }
}
