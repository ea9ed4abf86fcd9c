/*
 * Sends the payment request for an order that already exists. It checks the network, signs the
 * user, order and pay fields through ParameterUtils, and passes the same values to
 * SubmitOrderModel.gotoPay with the key, sign and timestamp. A successful reply goes to
 * showPayResult and any failure to showDataError, the same steps as SubmitOrderPresenter.gotoPay
 * under this screen's own view contract.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.SureOrderContract;
import com.talrivel.leyikao.model.SubmitOrderModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import java.util.TreeMap;

/** Pays a created order (SureOrderModel issues no requests, so the call goes through SubmitOrderModel). */
public class SureOrderPresenter extends BasePresenter<SureOrderContract.View> implements SureOrderContract.Presenter {
    private final Context mContext;
    private final SubmitOrderModel submitOrderModel = new SubmitOrderModel();
    private final String userId;

    public SureOrderPresenter(Context context) {
        this.mContext = context;
        // Read once from preferences as an int and kept as its decimal string for every later
        // payment call.
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
    }

    @Override
    public void gotoPay(String orderNo, String payType, String orderType, String shopData, String payFormClient) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络已经断开,请检查网络");
            return;
        }
        // The map is a TreeMap, so its entries come back sorted by name and the order of these
        // puts does not change what is signed. Resetting first keeps names from an earlier request
        // out of this map.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("orderNo", orderNo);
        ParameterUtils.putParams("orderType", orderType);
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("payFormClient", payFormClient);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // null in the third model slot is not among the signed names; every other value matches
        // one put above.
        addSubscription(submitOrderModel.gotoPay(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, shopData, null, orderNo, orderType, payType, payFormClient)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showPayResult(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> {
                    // The cause is logged, and the user sees a fixed message.
                    Log.e("zqerror", "支付异常:" + e.getMessage());
                    mView.showDataError("支付异常,请稍后重试");
                }));
    }
}
