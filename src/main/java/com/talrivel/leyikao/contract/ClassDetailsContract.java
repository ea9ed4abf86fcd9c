/*
 * Declares the requests behind a class screen: its details, paged topics, joining by class type
 * and the linked course. Details arrive as ClassDetailEntity data, each other request through its
 * own view method, and onEmpty separately.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.AddClassEntity;
import com.talrivel.leyikao.entity.ClassDetailEntity;
import com.talrivel.leyikao.entity.ClassTopicListEntity;
import com.talrivel.leyikao.entity.CourseDetailEntity;

/** The class screen: details, topic pages, joining and the class's course. */
public interface ClassDetailsContract {
    interface Presenter {
        void getClassDetails(String classId);

        void getClassTopicList(String classId, int pageNum);

        void addClass(String classId, int classesType);

        void getCourseInfo(String courseId);
    }

    interface View extends BaseViewI<ClassDetailEntity> {
        void onTopicListResult(ClassTopicListEntity entity);

        void onAddClassSuccess(AddClassEntity entity);

        void onEmpty();

        void onCourseInfoSuccess(CourseDetailEntity.DetailEntity entity);
    }
}
