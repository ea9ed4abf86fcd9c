/*
 * Contract for the settlement interval screen. The presenter takes a settlement lookup by
 * startInfo and a paged detail request with string page number and size, and the view is typed to
 * PublicEntity through BaseViewI.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.BaseBean;
import com.talrivel.leyikao.entity.InComeListBean;
import com.talrivel.leyikao.entity.PublicEntity;

/**
 * <p>
 * 结算区间
 * </p>
 */
public interface SettlementIntervalContract {

    interface Presenter {

        void findSettlementById(String startInfo);

        /**
         * 推广人的结算明细信息
         * @param pageNum 页码
         * @param pageSize 每页容量
         */
        void settlementInfoList(String pageNum, String pageSize);
    }

    interface View extends BaseViewI<PublicEntity> {


        /**
         * List data comes through this separate callback, so it never mixes with the PublicEntity
         * results.
         */
        void showSettlementListData(BaseBean<InComeListBean> data);
    }
}
