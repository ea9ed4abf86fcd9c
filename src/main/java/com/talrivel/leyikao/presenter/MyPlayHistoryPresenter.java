/*
 * Loads the user's play records one page at a time through MyPlayHistoryModel. Each call signs
 * userId and page, then sorts the reply into one of three view outcomes: an error, an empty page
 * that ends paging, or data to show. A request failure shows its message and then the retry view.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.MyPlayHistoryContract;
import com.talrivel.leyikao.model.MyPlayHistoryModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import java.util.TreeMap;

/** The user's play records page by page; an empty later page ends the paging. */
public class MyPlayHistoryPresenter extends BasePresenter<MyPlayHistoryContract.View> implements MyPlayHistoryContract.Presenter {
    private final Context mContext;
    private final MyPlayHistoryModel model;

    public MyPlayHistoryPresenter(Context context) {
        this.mContext = context;
        model = new MyPlayHistoryModel();
    }

    @Override
    public void getDataList(String page) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // The stored int id is sent as text, and it is also the userId put into the signed map.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", page);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(model.getPlayHistory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, page)
                .subscribe(entity -> {
                    // A failed reply, or a successful one without an entity, is shown as an error,
                    // and paging is left open.
                    if (!entity.isSuccess() || entity.getEntity() == null) {
                        mView.showDataError(entity.getMessage());
                    } else if (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty()) {
                        // page is compared as text, so only exactly "1" shows the empty notice.
                        // For example, an empty page "4" skips the notice and only calls
                        // applyResult.
                        if ("1".equals(page)) {
                            mView.showEmptyView("暂无学习记录");
                        }
                        mView.applyResult();
                    } else {
                        // Only a non-empty page switches to content and passes the reply on.
                        mView.showContentView();
                        mView.showDataSuccess(entity);
                    }
                }, throwable -> {
                    // The throwable's own message is shown before the retry view is offered.
                    mView.showDataError(throwable.getMessage());
                    mView.showRetryView();
                }));
    }
}
