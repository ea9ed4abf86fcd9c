package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.MyCourseEntity;
import com.talrivel.leyikao.entity.RecommendEntity;

/** The user's courses, or the recommended ones for a guest or a user without courses. */
public interface MyCourseContract {

    interface Presenter {
        void getMyCourseList(String currentPage);

        void getRecommendCourseList();
    }

    interface View extends BaseViewI<MyCourseEntity> {
        void recommendCourseEntity(RecommendEntity entity);
    }
}
