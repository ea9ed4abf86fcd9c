/*
 * Drives two promotion-center actions from the view: opening promotion and applying as an agent
 * user. Each method first checks connectivity, and when offline it shows the network error view
 * and sends nothing. Otherwise it rebuilds the shared ParameterUtils map, signs it, and passes the
 * key, the signature and the map's timestamp to the model. Replies and errors reach the view
 * through mView, and each subscription is registered with addSubscription.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.PrePromotionCenterContract;
import com.talrivel.leyikao.model.PrePromotionCenterModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * Presenter for the pre-promotion center. Both requests stop early unless
 * NetWorkUtils.isNetworkConnected passes, and both sign through the shared ParameterUtils map.
 */
public class PrePromotionCenterPresenter extends BasePresenter<PrePromotionCenterContract.View> implements PrePromotionCenterContract.Presenter {
    private final PrePromotionCenterModel prePromotionCenterModel;
    private final Context mContext;
    /**
     * The stored user id as text, read from preferences once in the constructor, so it stays fixed
     * for the lifetime of this presenter.
     */
    private final String userId;

    public PrePromotionCenterPresenter(Context mContext) {
        this.mContext = mContext;
        prePromotionCenterModel = new PrePromotionCenterModel();

        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }


    @Override
    public void openExtension() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // The parameter map is shared static state, so it is reset before use. The signature and
        // the timestamp sent both come from this same map, which keeps them consistent with each
        // other.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(prePromotionCenterModel.openExtension(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP))
                .subscribe(bean -> {
                            // Only the success flag decides the branch: a successful bean goes to
                            // the view whole, while a failed one passes just its message.
                            if (bean.isSuccess()) {
                                mView.showDataSuccess(bean);
                            } else {
                                mView.showDataError(bean.getMessage());
                            }
                        }, e -> {
                            mView.showDataError("开通推广员异常,请稍后重试");
                            Log.e("zqerror", "开通推广员异常:" + e.getMessage());
                            mView.showContentView();
                        }
                ));
    }

    @Override
    public void openAgentUser() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        // userId is signed here and also passed to the request below, so the signed value and the
        // sent value are the same string.
        ParameterUtils.putParams("userId", userId);

        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(prePromotionCenterModel.openAgentUser(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.applyResult();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> {
                    // A thrown error shows a fixed message, logs the cause under the shared tag
                    // and returns the view to its content state.
                    mView.showDataError("申请成为推广员异常,请稍后重试");
                    Log.e("zqerror", "申请成为推广员异常:" + e.getMessage());
                    mView.showContentView();
                }));

    }
}
