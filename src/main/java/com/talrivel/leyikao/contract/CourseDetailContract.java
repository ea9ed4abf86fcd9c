/*
 * Declares the requests for a course's details, its paged feedback and a free order. The view gets
 * details and feedback through separate methods, a boolean for the order and the play information.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.CourseDetailEntity;
import com.talrivel.leyikao.entity.PlayInfoEntity;

public interface CourseDetailContract {

    interface Presenter {
        void getCourseDetail(String courseId);

        void getCourseComment(String courseId, String catalogId, String currentPage);

        /**
         * isClass marks whether the order is placed for a class.
         */
        void createFreeOrder(String payType, String shopData, String orderForm, boolean isClass);
    }

    interface View extends BaseViewI<CourseDetailEntity> {
        void showCourseDetailData(CourseDetailEntity.DetailEntity detailEntity);

        void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity feedBackEntity);

        void showBuyFeeResult(boolean success);

        void onPlayCodeSuccess(PlayInfoEntity playInfoEntity);
    }
}
