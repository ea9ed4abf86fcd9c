package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.LiveCourseDetailEntity;
import com.talrivel.leyikao.entity.PlayCodeInfoEntity;

/** Live course detail: load it, enrol for free, and get a lesson's play code. */
public interface LiveCourseDetailContract {

    interface Presenter {
        void getLiveDetailData(int id);

        void createFreeOrder(String id, String type, String name);

        void getVideoPlayCode(String id, String vid, String buyCourseId, String fisrtVid);
    }

    interface View extends BaseViewI<LiveCourseDetailEntity> {
        void showBuyFeeResult();

        void onPlayCodeSuccess(PlayCodeInfoEntity entity);
    }
}
