/*
 * Fetches one page of the current user's subordinate promoters. It forwards session, user, paging
 * values and a caller-supplied sign to RetrofitUtil.getDemoApi(). The request runs on
 * Schedulers.io() and results arrive on the Android main thread.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.AgentUserListBean;
import com.talrivel.leyikao.entity.BaseBean;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SubordinatePromoterModel {

    /**
     * 下级推客 queryChildAgentUserList
     */
    public Observable<BaseBean<AgentUserListBean>> queryChildAgentUserList(String sessionId, String userId,
                                                                           String currentPage, String pageSize, String sign) {
        // currentPage and pageSize are strings and pass through unparsed.
        return RetrofitUtil.getDemoApi().queryChildAgentUserList(sessionId, userId,currentPage,
                pageSize,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
