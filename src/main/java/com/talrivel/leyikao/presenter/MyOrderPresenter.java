/*
 * Loads one page of the user's orders per call through MyOrderModel and tells the view when no
 * later page remains. The requested page number is parsed once, then compared with the reply's
 * total page count. Empty first pages, failed replies and request failures each end in a different
 * view state.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.MyOrderContract;
import com.talrivel.leyikao.model.MyOrderModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import java.util.TreeMap;

/** Loads pages of the user's orders; applyResult tells the screen that no page follows. */
public class MyOrderPresenter extends BasePresenter<MyOrderContract.View> implements MyOrderContract.Presenter {
    private final Context mContext;
    private final MyOrderModel myOrderModel = new MyOrderModel();

    public MyOrderPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void getMyOrderList(String currentPage) {
        // Offline shows both a message and the network-error view, and sends nothing.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络已经断开,请检查网络");
            mView.showNetErrorView();
            return;
        }
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // Parsed before the request is made, so a non-numeric currentPage throws
        // NumberFormatException here and no request is sent.
        int page = Integer.parseInt(currentPage);
        addSubscription(myOrderModel.getMyOrderList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, currentPage)
                .subscribe(entity -> {
                    // A failed reply ends the loading state, shows the server's message, and
                    // leaves paging open.
                    if (!entity.isSuccess()) {
                        mView.showContentView();
                        mView.showDataError(entity.getMessage());
                        return;
                    }
                    mView.showContentView();
                    // An empty first page shows the empty view and closes paging; the empty list
                    // is not passed to showDataSuccess.
                    if (page == 1 && entity.getEntity().getList().isEmpty()) {
                        mView.showEmptyView("暂无订单");
                        mView.applyResult();
                        return;
                    }
                    mView.showDataSuccess(entity);
                    // With getPages() of 3, page 2 delivers its data and keeps paging open, while
                    // page 3 delivers and then calls applyResult. Any page past the last does the
                    // same.
                    if (entity.getEntity().getPages() <= page) {
                        mView.applyResult();
                    }
                }, e -> {
                    Log.e("zqerror", "获取订单列表异常:" + e.getMessage());
                    mView.showContentView();
                    mView.showRetryView();
                }));
    }
}
