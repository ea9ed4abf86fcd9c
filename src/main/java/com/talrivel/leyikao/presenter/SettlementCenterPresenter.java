/*
 * Loads one page of settlement bills for an agent. After a network check it signs agentId and
 * currentPage through ParameterUtils and sends them with the key, sign and timestamp through
 * SettlementCenterModel. It then maps the reply onto the view: a non-empty page is shown, an empty
 * first page is shown and then marked empty, and an empty later page only ends the load through
 * applyResult.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.SettlementCenterContract;
import com.talrivel.leyikao.model.SettlementCenterModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;

import java.util.TreeMap;

/** Pages of a promoter's settlement bills. */
public class SettlementCenterPresenter extends BasePresenter<SettlementCenterContract.View> implements SettlementCenterContract.Presenter {
    private final Context mContext;
    private final SettlementCenterModel settlementCenterModel = new SettlementCenterModel();

    public SettlementCenterPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void querySettlementList(String agentId, String currentPage) {
        // Offline, the network error view takes the place of the page and no request is made.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // The parameter set is shared and static, so it is reset, then filled, then read. The sign
        // is computed over the map read back here, so the values passed to the model must be the
        // same ones put here.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("agentId", agentId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(settlementCenterModel.querySettlementList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                agentId, currentPage)
                .subscribe(entity -> {
                    // The content view is restored before any branch, so each reply brings the
                    // screen back to content whatever its outcome.
                    mView.showContentView();
                    if (!entity.isSuccess()) {
                        mView.showDataError(entity.getMessage());
                    } else if (!entity.getEntity().getSettlementList().isEmpty()) {
                        mView.showDataSuccess(entity);
                    } else if ("1".equals(currentPage)) {
                        mView.showDataSuccess(entity);
                        mView.showEmptyView("暂无结算账单");
                    } else {
                        mView.applyResult();
                    }
                }, e -> {
                    // A thrown error also restores the content view and shows a fixed message; the
                    // cause goes only to the log.
                    Log.e("zqerror", "获取结算账单异常:" + e.getMessage());
                    mView.showContentView();
                    mView.showDataError("获取结算账单异常,请稍后重试");
                }));
    }
}
