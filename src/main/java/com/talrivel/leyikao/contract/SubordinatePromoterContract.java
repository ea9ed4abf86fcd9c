/*
 * Contract for the subordinate promoter list: the presenter pages by string number and size, and
 * the view is typed to BaseBean<AgentUserListBean>.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.AgentUserListBean;
import com.talrivel.leyikao.entity.BaseBean;

/**
 * <p>
 * 功能: 我的下级推广员列表
 */
public interface SubordinatePromoterContract {

    interface Presenter{

        void queryChildAgentUserList(String pageNum, String pageSize);
    }
    interface View extends BaseViewI<BaseBean<AgentUserListBean>> {

    }
}
