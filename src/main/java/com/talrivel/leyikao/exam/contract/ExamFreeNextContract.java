/*
 * Declares a View typed on QuestionType with a showExam callback, and a Presenter that starts a
 * custom exam by id or fetches question types.
 */
package com.talrivel.leyikao.exam.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.exam.entity.CreateCustomExamEntity;
import com.talrivel.leyikao.exam.entity.QuestionType;

public interface ExamFreeNextContract {
    interface View extends BaseViewI<QuestionType> {
        void showExam(CreateCustomExamEntity entity);
    }

    interface Presenter {
        void startExamFreeCustom(String customExamId);
        void getExamQuestionType();
    }
}
