/*
 * Contract for the new online-course study page. The presenter has six no-argument loads: live
 * courses, last play history, majors, class-button data, banner and free live recommendations. The
 * view has a success callback for each load, typed to that load's entity.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.ChooseBannerEntity;
import com.talrivel.leyikao.entity.LastPlayHistoryEntity;
import com.talrivel.leyikao.entity.StudyNewEntity;
import com.talrivel.leyikao.entity.StudyNewFreeLiveEntity;
import com.talrivel.leyikao.entity.StudyNewMajorEntity;
import com.talrivel.leyikao.entity.UserSubjectBean;

/**
 * <p>
 * 功能: 网课学习新页面
 */
public interface StudyNewContract {

    interface Presenter {

        /**
         * Paired with showLiveCourseListSuccess, which takes the same StudyNewEntity type that the
         * view's BaseViewI is bound to.
         */
        void getLiveCourseListData();

        /**
         * 最后一次播放历史
         */
        void getPlayHistory();

        /**
         * 专业列表
         */
        void getMajorList();

        /**
         * 右上角我的班级功能按钮是否展示
         */
        void getUserSubjectData();

        /**
         * 课程广告
         */
        void getBanner();

        // 免费公益直播推荐
        void getFreeLive();
    }


    interface View extends BaseViewI<StudyNewEntity> {

        void showLiveCourseListSuccess(StudyNewEntity entity);
        // 没有播放历史或者请求失败
        void showHistoryError();

        /**
         * Paired with showHistoryError, so a view has to handle both a history entity and its
         * absence.
         */
        void showHistorySuccess(LastPlayHistoryEntity entity);

        void showMajorListSuccess(StudyNewMajorEntity entity);

        void showUserSubject(UserSubjectBean entity);

        void showBannerSuccess(ChooseBannerEntity entity);

        void showFreeLiveSuccess(StudyNewFreeLiveEntity entity);
    }
}
