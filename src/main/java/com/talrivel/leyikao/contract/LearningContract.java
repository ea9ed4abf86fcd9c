/*
 * The View's base is typed on LearningEntity. userAddSubject sends the subject ids as one string,
 * and showSaveAddSuccessData takes a PublicEntity.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.LearningEntity;
import com.talrivel.leyikao.entity.PublicEntity;

public interface LearningContract {

    interface Presenter {
        void myAcademic();

        void userAddSubject(String ids);
    }

    interface View extends BaseViewI<LearningEntity> {
        void showSaveAddSuccessData(PublicEntity entity);
    }
}
