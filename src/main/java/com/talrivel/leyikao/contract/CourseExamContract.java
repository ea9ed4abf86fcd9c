/*
 * The Presenter loads a catalogue entry's exam or saves its answers as one JSON string. The View
 * gets the exam entity, an empty state, or the finish result.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.CourseExamEntity;
import com.talrivel.leyikao.entity.ExamForCourseEntity;

public interface CourseExamContract {
    interface View extends BaseViewI<CourseExamEntity> {
        void showCommentEmptyView();

        void showExamFinishData(ExamForCourseEntity entity);
    }

    interface Presenter {
        void getCourseExam(String courseId, String catalogType, String catalogId);

        void saveCourseExam(String courseId, String catalogId, String answerJson);
    }
}
