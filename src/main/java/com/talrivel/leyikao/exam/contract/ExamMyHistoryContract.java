/*
 * Declares a View typed on ExamMyHistoryEntity that can also show a CreateCustomExamEntity, and a
 * Presenter that loads history by user, exam and course ids or restarts an exam by user id.
 */
package com.talrivel.leyikao.exam.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.exam.entity.CreateCustomExamEntity;
import com.talrivel.leyikao.exam.entity.ExamMyHistoryEntity;

public interface ExamMyHistoryContract {
    interface View extends BaseViewI<ExamMyHistoryEntity> {
        void showExam(CreateCustomExamEntity examEntity);
    }

    interface Presenter {
        void getExamHistory(String userId, int examId, int courseId);

        void startAgainExam(String userId);
    }
}
