/*
 * Declares a View typed on PublicEntity with an updateImg callback taking an ImgEntity, and a
 * Presenter that takes image files plus content, question and user ids.
 */
package com.talrivel.leyikao.exam.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.ImgEntity;
import com.talrivel.leyikao.entity.PublicEntity;

import java.io.File;
import java.util.ArrayList;

public interface ErrorCorrectionContract {
    interface View extends BaseViewI<PublicEntity> {
        void updateImg(ImgEntity entity);
    }

    interface Presenter {
        void updateImg(ArrayList<File> addImages);
        void errorCurrection(String content,String questionId,String userId);
    }
}
