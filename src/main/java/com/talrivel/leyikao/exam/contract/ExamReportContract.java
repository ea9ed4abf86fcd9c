/*
 * Declares a View typed on SelfEvaluationEntity with a showExam callback, and a Presenter that
 * loads a report by record id or restarts an exam.
 */
package com.talrivel.leyikao.exam.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.exam.entity.CreateCustomExamEntity;
import com.talrivel.leyikao.exam.entity.SelfEvaluationEntity;

public interface ExamReportContract {
    interface View extends BaseViewI<SelfEvaluationEntity> {


        void showExam(CreateCustomExamEntity groupExamRecordEntity);
    }

    interface Presenter {
        void getExamReport(String examRecordId);

        /**
         * The two restart methods differ in what they take: startAgainExam takes a tenant id,
         * startNumAgainExam takes a custom exam id.
         */
        void startAgainExam(String tenantId);
        void startNumAgainExam(String customExamId);
    }
}
