/*
 * Declares a View typed on ExamSitesEntity with a showPointExam callback, and a Presenter that
 * loads practice data by course id or starts an exam for a course and point id.
 */
package com.talrivel.leyikao.exam.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.exam.entity.CreateCustomExamEntity;
import com.talrivel.leyikao.exam.entity.ExamSitesEntity;

public interface ExamPracticeContract {

    interface View extends BaseViewI<ExamSitesEntity> {
        void showPointExam(CreateCustomExamEntity entity);
    }

    interface Presenter {
        void getExamPractice(String courseId);

        void startPointExam(String courseId, String loresetPointId);
    }
}
