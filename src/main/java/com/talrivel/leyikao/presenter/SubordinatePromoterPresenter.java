/*
 * Loads one page of the promoters under an agent. After a network check it signs agentId and
 * currentPage and sends them through SubordinatePromoterModel, then maps the reply onto the view.
 * A non-empty page is shown, an empty first page is shown and then marked empty, and an empty
 * later page only calls applyResult.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.SubordinatePromoterContract;
import com.talrivel.leyikao.model.SubordinatePromoterModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;

import java.util.TreeMap;

/** Pages of the promoters under one agent. */
public class SubordinatePromoterPresenter extends BasePresenter<SubordinatePromoterContract.View> implements SubordinatePromoterContract.Presenter {
    private final Context mContext;
    private final SubordinatePromoterModel subordinatePromoterModel = new SubordinatePromoterModel();

    public SubordinatePromoterPresenter(Context context) {
        this.mContext = context;
    }

    /** SubordinatePromoterModel hands its five values on in DemoApi's order: privateKey, sign, timestamps, agentId, currentPage. */
    @Override
    public void queryChildAgentUserList(String agentId, String currentPage) {
        // Offline, the network error view is shown and no parameters are touched.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // Reset, puts and read must run in this order on the shared static parameter set, because
        // the sign is computed over the map read after the puts.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("agentId", agentId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // Computed before subscribing, so the reply handler reads a fixed flag. "1" as text marks
        // the first page: currentPage "1" with an empty list shows the empty view, while "3" with
        // an empty list only calls applyResult.
        boolean firstPage = "1".equals(currentPage);
        addSubscription(subordinatePromoterModel.queryChildAgentUserList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), agentId, currentPage)
                .subscribe(bean -> {
                    // Restoring the content view before branching makes success, failure and an
                    // empty page all leave the screen in the same state.
                    mView.showContentView();
                    if (!bean.isSuccess()) {
                        mView.showDataError(bean.getMessage());
                    } else if (!bean.getEntity().getList().isEmpty()) {
                        mView.showDataSuccess(bean);
                    } else if (firstPage) {
                        mView.showDataSuccess(bean);
                        mView.showEmptyView("暂无下级推广员");
                    } else {
                        mView.applyResult();
                    }
                }, e -> {
                    // The error's message goes only to the log; the view gets a fixed text after
                    // the content view is restored.
                    Log.e("zqerror", "获取下级推广员异常:" + e.getMessage());
                    mView.showContentView();
                    mView.showDataError("获取下级推广员异常,请稍后重试");
                }));
    }
}
