/*
 * Two pass-through requests for the publish screen. One sends the topic itself with the caller's
 * sign, and the other uploads multipart parts the caller has prepared. Both run on the io
 * scheduler and deliver on the Android main thread.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.ImgEntity;
import com.talrivel.leyikao.entity.PublishTopicEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;

/** Publishing a topic and uploading its images. */
public class PublishTopicModel {

    public Observable<PublishTopicEntity> publishTopic(String privateKey, String sign, String timestamps, String userId, String content,
                                                       String title, String classesId, String classify, String replyPermission,
                                                       String topicImages, String lookPermission) {
        // topicImages is a single string, and the arguments follow the service's order exactly.
        return RetrofitUtil.getDemoApi().publishTopic(privateKey, sign, timestamps, userId, content, title, classesId, classify,
                replyPermission, topicImages, lookPermission)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ImgEntity> updateImg(List<MultipartBody.Part> parts) {
        // The parts are sent exactly as the caller built them, and no signing fields are added
        // here.
        return RetrofitUtil.getDemoApi().updateImg(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
