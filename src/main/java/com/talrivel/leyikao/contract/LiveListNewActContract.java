package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.LiveCourseListEntity;
import com.talrivel.leyikao.entity.VocationNewEntity;

/** Live course list: pages filtered by subject and name, in an order. */
public interface LiveListNewActContract {

    interface Presenter {
        void getLiveCourseList(String subjectId, String title, int orderType, int currentPage);

        void getVocationData();
    }

    interface View extends BaseViewI<LiveCourseListEntity> {
        void showVocationData(VocationNewEntity entity);
    }
}
