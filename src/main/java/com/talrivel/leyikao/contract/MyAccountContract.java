/*
 * One paged request, with the page number as a string. The View has no callbacks of its own, only
 * its base typed on MyAccountDataEntity.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.MyAccountDataEntity;

/** 我的账户: balance and its history. */
public interface MyAccountContract {

    interface Presenter {
        void requestMyAccountData(String currentPage);
    }

    interface View extends BaseViewI<MyAccountDataEntity> {
    }
}
