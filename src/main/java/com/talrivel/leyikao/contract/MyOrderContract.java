/*
 * One paged request, with the page number as a string. The View adds nothing to its base typed on
 * MyOrderEntity.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.MyOrderEntity;

/** 我的订单 */
public interface MyOrderContract {

    interface Presenter {
        void getMyOrderList(String currentPage);
    }

    interface View extends BaseViewI<MyOrderEntity> {
    }
}
