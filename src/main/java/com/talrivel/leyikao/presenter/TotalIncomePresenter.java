/*
 * Loads the promoter's income total and the pages of income lines. queryAgentIncome signs the
 * stored userId and, when offline, switches to the network error view. queryIncomeInfoList signs
 * agentUserId and currentPage and, when offline, only shows a message. Both send the key, sign and
 * timestamp through TotalIncomeModel and route the reply to the view.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.TotalIncomeContract;
import com.talrivel.leyikao.model.TotalIncomeModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import java.util.TreeMap;

/** The promoter's income summary and pages of income lines (TotalIncomeModel hands its values on in DemoApi's order). */
public class TotalIncomePresenter extends BasePresenter<TotalIncomeContract.View> implements TotalIncomeContract.Presenter {
    private final Context mContext;
    private final TotalIncomeModel totalIncomeModel = new TotalIncomeModel();

    public TotalIncomePresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void queryAgentIncome() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // Read on each call from preferences and turned from int to decimal text for both the sign
        // and the request.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(totalIncomeModel.queryAgentIncome(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(bean -> {
                    // The content view returns before branching, so a failed reply also leaves the
                    // loading state.
                    mView.showContentView();
                    if (bean.isSuccess()) {
                        mView.showDataSuccess(bean);
                    } else {
                        mView.showDataError(bean.getMessage());
                    }
                }, e -> {
                    Log.e("zqerror", "获取累计收益异常:" + e.getMessage());
                    mView.showContentView();
                    mView.showDataError("获取累计收益异常,请稍后重试");
                }));
    }

    @Override
    public void queryIncomeInfoList(int agentId, int currentPage) {
        // Unlike queryAgentIncome, no error view replaces the screen here; a message is shown and
        // the current list stays.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络已经断开,请检查网络");
            return;
        }
        ParameterUtils.resetParams();
        // The int arguments are signed as decimal strings, agentId under the name agentUserId, and
        // the same strings go to the model.
        ParameterUtils.putParams("agentUserId", String.valueOf(agentId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(totalIncomeModel.queryIncomeInfoList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                String.valueOf(agentId), String.valueOf(currentPage))
                .subscribe(bean -> {
                    // An empty list still reaches showIncomeList on the first page, so the view
                    // gets the empty first page. With currentPage 1 and no lines the list is
                    // shown; with currentPage 4 and no lines only applyResult runs.
                    if (!bean.isSuccess()) {
                        mView.showDataError(bean.getMessage());
                    } else if (!bean.getEntity().getList().isEmpty() || currentPage == 1) {
                        mView.showIncomeList(bean);
                    } else {
                        mView.applyResult();
                    }
                }, e -> mView.showDataError("获取收益明细异常,请稍后重试")));
    }
}
