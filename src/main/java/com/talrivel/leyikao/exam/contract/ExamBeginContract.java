/*
 * Declares the View and Presenter pair for taking an exam. The presenter requests an exam start,
 * single questions, the answer card, course exam data and several record saves. Each View method
 * receives one result entity: error data, a question, the card, a save result or a course exam.
 */
package com.talrivel.leyikao.exam.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.ExamForCourseEntity;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.exam.entity.ExamCardEntity2;
import com.talrivel.leyikao.exam.entity.ExamQuestionEntity;
import com.talrivel.leyikao.exam.entity.ExamQusDetailsEntity;

public interface ExamBeginContract {
    interface View extends BaseViewI<ExamQusDetailsEntity> {
        void showExamErrorData(ExamQusDetailsEntity examQusDetailsEntity);

        void setExamQuestion(ExamQuestionEntity examQuestionEntity);

        void setExamCard(ExamCardEntity2 examCardEntity);

        void saveExamRecordSuccess(PublicEntity loginEntity);

        void saveCourseExam(ExamForCourseEntity entity);
    }

    interface Presenter {
        void startExam(String examRecordId);

        /**
         * Unlike startExam, which takes a String, the record and question ids here are ints, and
         * position travels alongside questionId.
         */
        void getExamQuestion(int examRecordId, int questionId, int position);

        void getExamCard(int examRecordId);

        /**
         * The three save methods take the same kinds of ids in different orders; saveCourseExam
         * puts courseId before userId, so callers must match each signature's order.
         */
        void saveExamRecord(String examRecordId, String userId, String courseId);

        void getCourseExam(String userId, String courseId, String examId);

        void saveQuestionRecord(String userId, String courseId, String examId);

        void saveCourseExam(String courseId, String userId, String examId);
    }
}
