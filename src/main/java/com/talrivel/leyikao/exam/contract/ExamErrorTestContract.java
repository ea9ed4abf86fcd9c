/*
 * Declares a View typed on QuestionContentEntity with a showErrorExam callback, and a Presenter
 * whose startErrorExam takes an exam record id and a user id.
 */
package com.talrivel.leyikao.exam.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.exam.entity.CreateCustomExamEntity;
import com.talrivel.leyikao.exam.entity.QuestionContentEntity;

public interface ExamErrorTestContract {
    interface View extends BaseViewI<QuestionContentEntity> {
        void showErrorExam(CreateCustomExamEntity entity);
    }

    interface Presenter {
        void startErrorExam(String examRecordId, String userId);
    }
}
