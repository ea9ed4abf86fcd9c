/*
 * Declares a View typed on PublicEntity with a setExamQuestion callback, and a Presenter that
 * marks a score, fetches a question or marks a whole record.
 */
package com.talrivel.leyikao.exam.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.exam.entity.ExamQuestionEntity;

public interface ExamSelfEvalContract {
    interface View extends BaseViewI<PublicEntity> {
        void setExamQuestion(ExamQuestionEntity examQuestionEntity);
    }

    interface Presenter {
        /**
         * Every argument here, including score, is a String, while getExamQuestion takes int ids.
         */
        void examMarkScore(String examRecordID, String questionId, String answer, String score);

        void getExamQuestion(int examRecordId, int questionId, int position);

        void examMark(String examRecordID);
    }
}
