/*
 * The Presenter has three loads keyed by teacher id, two of them paged. The View gets the teacher
 * info and the course page through its own callbacks, question pages through its base type, and an
 * empty state through showExperAmmountEmpty.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.CourseListEntity;
import com.talrivel.leyikao.entity.ExpertQuestionListEntity;
import com.talrivel.leyikao.entity.TeacherInfoEntity;

/** A teacher: their details, then their questions (when they take questions) or their courses. */
public interface ExpertDetailActivityContract {
    interface Presenter {
        void getExperDetailData(String teacherId, String currentPage);

        void getExperInfoData(String teacherId);

        /**
         * Takes teacherIds, in the plural, unlike the other two calls.
         */
        void getTeacherCourseListData(String teacherIds, String currentPage);
    }

    interface View extends BaseViewI<ExpertQuestionListEntity> {
        void showExperAmmountEmpty();

        void showTeacherInfoSuccess(TeacherInfoEntity entity);

        void showTeacherCourseListSuccess(CourseListEntity entity);
    }
}
