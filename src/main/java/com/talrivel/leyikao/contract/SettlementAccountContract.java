package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.BaseBean;
import com.talrivel.leyikao.entity.SettlementIncomeEntity;

/**
 *
 * Function:结算账户
 */
public interface SettlementAccountContract {

    /**
     * Dates and the user id are passed as strings, so any format or parsing rules sit with the
     * implementation.
     */
    interface Presenter {

        /**
         * 已结算收入
         *
         * @param start    起始日期
         * @param end      结算日期
         *
         */
        void settlementIncomeInfo(String start, String end);

        /**
         * 可结算收入
         *
         * @param userId 用户id
         *               <p>
         */
        void countAvailableIncome(String userId);


    }

    /**
     * Generic results arrive as BaseBean<Double>. SettlementIncomeEntity data goes through the
     * separate callback below.
     */
    interface View extends BaseViewI<BaseBean<Double>> {

        /**
         * 查询成功
         *
         * @param entity 返回数据
         */
        void showSettlementDataSuccess(SettlementIncomeEntity entity);

    }
}
