/*
 * Reads a promoter's accumulated income and its paged income details. Both calls forward session,
 * user and a caller-supplied sign to RetrofitUtil.getDemoApi(). Both responses come wrapped in
 * BaseBean, run on Schedulers.io() and are observed on the Android main thread.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.AgentUserListBean;
import com.talrivel.leyikao.entity.BaseBean;
import com.talrivel.leyikao.entity.InComeListBean;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TotalIncomeModel {
    /**
     * 获取累计收益（提成）
     * */
    public Observable<BaseBean<AgentUserListBean.AgentUserBean>> queryAgentIncome(String sessionId, String userId, String sign, String studyCardId) {
        // The income total is typed as AgentUserListBean.AgentUserBean, the same nested type used
        // for agent list entries.
        return RetrofitUtil.getDemoApi().queryAgentIncome(sessionId, userId, sign, studyCardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 获取收益明细 queryIncomeInfoList
     */
    public Observable<BaseBean<InComeListBean>> queryIncomeInfoList(String sessionId, String userId, String sign, String currentPage, String pageSize) {
        return RetrofitUtil.getDemoApi().queryIncomeInfoList(sessionId, userId, sign, currentPage,
                pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }




}
