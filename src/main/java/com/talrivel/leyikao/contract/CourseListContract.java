/*
 * The Presenter fetches filtered course pages and the subject filter data, pages through classes
 * by name, and joins a class. The View gets each result through its own callback.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.AddClassEntity;
import com.talrivel.leyikao.entity.ClassAllEntity;
import com.talrivel.leyikao.entity.CourseListEntity;
import com.talrivel.leyikao.entity.SubjectBean;

public interface CourseListContract {

    interface Presenter {
        /**
         * Unlike getClassAllList, this call passes the page number as a string, like every filter.
         */
        void getCourseListData(String currentPage, String orderType, String courseName, String subjectId, String periodId, String courseTypeKey);

        void getVocationData();

        void getClassAllList(String className, int currentPage);

        void addClass(String classId);
    }

    interface View extends BaseViewI<CourseListEntity> {
        void showVocationData(SubjectBean subjectBean);

        void showClassListData(ClassAllEntity classAllEntity);

        void onAddClassSuccess(AddClassEntity addClassEntity);
    }
}
