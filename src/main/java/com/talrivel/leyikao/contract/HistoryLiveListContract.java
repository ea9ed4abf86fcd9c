/*
 * The Presenter pages the list by year, month and date strings and reserves by openId. The View's
 * base is typed on FreeLiveEntity, and showReservationSuccess gets a PublicEntity.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.FreeLiveEntity;
import com.talrivel.leyikao.entity.PublicEntity;

/** Open lives of a day, and reserving one. */
public interface HistoryLiveListContract {

    interface Presenter {
        void getHistoryList(String year, String date, String month, String currentPage);

        void reservation(String openId);
    }

    interface View extends BaseViewI<FreeLiveEntity> {
        void showReservationSuccess(PublicEntity entity);
    }
}
