package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.SettlementListEntity;

/**
 * <p>
 *     结算中心
 * </p>
 */
public interface SettlementCenterContract {

    /**
     * Paging values are strings, not ints. Per the doc, the first page is 1.
     */
    interface Presenter {

        /**
         * 结算历史
         *
         * @param pageNum  页码   默认为1
         * @param pageSize 每页大小
         *                 <p>
         */
        void querySettlementList(String pageNum, String pageSize);

    }

    /**
     * This interface adds nothing. Results reach the view only through BaseViewI typed with
     * SettlementListEntity.
     */
    interface View extends BaseViewI<SettlementListEntity> {


    }
}
