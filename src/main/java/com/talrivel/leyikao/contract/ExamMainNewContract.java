/*
 * The Presenter fetches the user's exam figures and chosen subjects. The View takes them in
 * onExamDataSuccess and showUserSubject, and its base is typed on ExamMajorTvEntity.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.ExamMajorTvEntity;
import com.talrivel.leyikao.entity.UserSubjectBean;
import com.talrivel.leyikao.exam.entity.MyExamCountEntity;

public interface ExamMainNewContract {
    interface View extends BaseViewI<ExamMajorTvEntity> {
        void onExamDataSuccess(MyExamCountEntity myExamCountEntity);

        void showUserSubject(UserSubjectBean userSubjectBean);
    }

    interface Presenter {
        /** The user's exam figures. */
        void getExamData();

        /** The subject ids the user has chosen. */
        void getUserSubjectData();
    }
}
