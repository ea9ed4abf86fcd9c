/*
 * Contract for total income details. The presenter queries the overall income with no arguments,
 * plus a paged income list, and the view has one callback per result type.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.AgentUserListBean;
import com.talrivel.leyikao.entity.BaseBean;
import com.talrivel.leyikao.entity.InComeListBean;

/**
 * <p>
 *     总收入明细
 * </p>
 */
public interface TotalIncomeContract {

    interface Presenter {

        /**
         * 查询总收入
         *
         * <p>
         */
        void queryAgentIncome();

        /**
         * Page number and size are ints here, where the subordinate promoter contract passes them
         * as strings.
         */
        void queryIncomeInfoList(int pageNum,int pageSize);

    }

    /**
     * BaseViewI is bound to the nested AgentUserBean inside BaseBean, while list rows arrive
     * through showIncomeList.
     */
    interface View extends BaseViewI<BaseBean<AgentUserListBean.AgentUserBean>> {
        /**
         * 收益 列表
         * @param data 收益列表数据
         */
        void showIncomeList(BaseBean<InComeListBean> data);


    }
}
