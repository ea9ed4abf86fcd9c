/*
 * Declares a View typed on ExamListEntity that can also show a SubjectBean, show a
 * CreateCustomExamEntity or report a message string. The Presenter lists exams, loads vocation
 * data, starts an exam by record id or creates a free order.
 */
package com.talrivel.leyikao.exam.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.SubjectBean;
import com.talrivel.leyikao.exam.entity.CreateCustomExamEntity;
import com.talrivel.leyikao.exam.entity.ExamListEntity;

public interface ExamRealTopicContract {
    interface View extends BaseViewI<ExamListEntity> {
        void showVocationData(SubjectBean entity);

        void showTrueExam(CreateCustomExamEntity createCustomExamEntity);

        void freeJoinSuccess(String msg);
    }

    interface Presenter {
        /**
         * All four arguments are Strings, including the paging values, with pageSize passed before
         * nextPage.
         */
        void getExamListData(String subjectId, String courseId, String pageSize, String nextPage);

        void getVocationData();

        void startTrueExam(String belongRecordId);
        void createFreeOrder(String examId, String courseOrTrueExam, String courseOrderId, String s);
    }
}
