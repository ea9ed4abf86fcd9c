/*
 * Declares a View typed on GroupExamRecordEntity that can also show a CreateCustomExamEntity or a
 * UserSubjectBean, and a Presenter that starts a custom exam by id or loads user subject data
 * without arguments.
 */
package com.talrivel.leyikao.exam.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.UserSubjectBean;
import com.talrivel.leyikao.exam.entity.CreateCustomExamEntity;
import com.talrivel.leyikao.exam.entity.GroupExamRecordEntity;

public interface ExamFreeRecordContract {
    interface View extends BaseViewI<GroupExamRecordEntity> {
        void showExam(CreateCustomExamEntity entity);

        void showUserSubject(UserSubjectBean bean);

    }

    interface Presenter {
        void startExamFreeCustom(String customExamId);
        void getUserSubjectData();
    }

}
