package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.MyPlayHistoryEntity;

/** The user's play records, page by page. */
public interface MyPlayHistoryContract {

    interface Presenter {
        void getDataList(String page);
    }

    interface View extends BaseViewI<MyPlayHistoryEntity> {
    }
}
