/*
 * Drives the order screen's requests: order data, price refresh with an activity and coupon, pay
 * types, order creation, payment and re-reading an order. Each public method checks the network
 * through offline and builds the signed parameters through params. It passes the same values to
 * SubmitOrderModel after the key, sign and timestamp, then routes a successful reply to its own
 * view callback and any failure to showDataError. An order is created without a pay type; payment
 * is a separate gotoPay call that carries the order number and the pay type. userId is read once,
 * at construction.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.SubmitOrderContract;
import com.talrivel.leyikao.model.SubmitOrderModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * Order data, price refresh, order creation and payment. shopData is "id-TYPE-count" (recharge:
 * "0-ACCOUNT-amount"); its middle part is sent as the order type.
 */
public class SubmitOrderPresenter extends BasePresenter<SubmitOrderContract.View> implements SubmitOrderContract.Presenter {
    private final Context mContext;
    private final SubmitOrderModel submitOrderModel;
    private final String userId;

    public SubmitOrderPresenter(Context context) {
        this.mContext = context;
        submitOrderModel = new SubmitOrderModel();
        // PreferencesUtils gives an int, which is turned into the decimal string that is both
        // signed and sent. A stored user changed later is not seen by this instance.
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
    }

    /**
     * Returns the second dash-separated field: "12-COURSE-1" gives "COURSE" and "0-ACCOUNT-50"
     * gives "ACCOUNT". With no dash the result is an empty string, which is still signed and sent
     * as the order type.
     */
    private static String orderType(String shopData) {
        String[] parts = shopData.split("-");
        return parts.length > 1 ? parts[1] : "";
    }

    /** The signed parameters of one request (name, value pairs). */
    private static TreeMap<String, String> params(String... nameValues) {
        ParameterUtils.resetParams();
        // Walks the arguments two at a time. The test i + 1 < length drops an odd trailing name
        // instead of reading past the end, so five arguments put two pairs. With no arguments, as
        // in queryPayTypeList, nothing is put and the map read after the reset is returned.
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            ParameterUtils.putParams(nameValues[i], nameValues[i + 1]);
        }
        return ParameterUtils.getParamsMap();
    }

    /**
     * Returns true and shows the disconnected message when there is no network, so each caller
     * returns before any parameters are reset or any request is made.
     */
    private boolean offline() {
        if (NetWorkUtils.isNetworkConnected(mContext)) {
            return false;
        }
        mView.showDataError("网络已经断开,请检查网络");
        return true;
    }

    @Override
    public void getOrderData(String shopData) {
        if (offline()) return;
        String orderType = orderType(shopData);
        // The type value "1" is signed here and also passed as the model's last argument; the two
        // must stay equal for the sign to cover what is sent.
        TreeMap<String, String> map = params("userId", userId, "orderType", orderType, "shopData", shopData, "type", "1");
        addSubscription(submitOrderModel.getOrderData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, orderType, shopData, "1")
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> {
                    Log.e("zqerror", "获取订单数据异常:" + e.getMessage());
                    mView.showDataError("获取订单数据异常,请稍后重试");
                }));
    }

    @Override
    public void getCommodityPrice(String shopData, String activityId, String couponCode) {
        if (offline()) return;
        String orderType = orderType(shopData);
        // activityId and couponCode are signed exactly as given, and the same strings go to the
        // model.
        TreeMap<String, String> map = params("userId", userId, "orderType", orderType, "shopData", shopData,
                "activityId", activityId, "couponCode", couponCode);
        addSubscription(submitOrderModel.getCommodityPrice(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, orderType, shopData, activityId, couponCode)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showRefreshPriceData(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> mView.showDataError("刷新商品金额异常,请稍后重试")));
    }

    @Override
    public void queryPayTypeList() {
        if (offline()) return;
        // No names are put, so the sign covers only what the map holds after the reset.
        TreeMap<String, String> map = params();
        addSubscription(submitOrderModel.queryPayTypeList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showPayType(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> mView.showDataError("获取支付方式异常,请稍后重试")));
    }

    /** payType is chosen on the screen and goes with gotoPay; the order itself carries none. */
    @Override
    public void createAppOrder(String payType, String shopData, String activityId, String couponCode) {
        if (offline()) return;
        String orderType = orderType(shopData);
        TreeMap<String, String> map = params("userId", userId, "orderType", orderType, "shopData", shopData,
                "activityId", activityId, "couponCode", couponCode);
        // The two null arguments are not in the signed map; only the named values put above are
        // signed.
        addSubscription(submitOrderModel.createAppOrder(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, null, orderType, shopData, activityId, couponCode, null)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showCreatOrderData(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> {
                    Log.e("zqerror", "创建订单异常:" + e.getMessage());
                    mView.showDataError("创建订单异常,请稍后重试");
                }));
    }

    @Override
    public void gotoPay(String orderNo, String payType, String orderType, String shopData, String payFormClient) {
        if (offline()) return;
        // orderType comes from the caller here instead of being taken from shopData as in the
        // other methods.
        TreeMap<String, String> map = params("userId", userId, "shopData", shopData, "orderNo", orderNo,
                "orderType", orderType, "payType", payType, "payFormClient", payFormClient);
        // The third model argument is null and is not among the signed names.
        addSubscription(submitOrderModel.gotoPay(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, shopData, null, orderNo, orderType, payType, payFormClient)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showPayResult(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> {
                    Log.e("zqerror", "支付异常:" + e.getMessage());
                    mView.showDataError("支付异常,请稍后重试");
                }));
    }

    @Override
    public void queryOrderData(String orderId) {
        if (offline()) return;
        // Only orderId is signed and sent; userId plays no part in this request.
        TreeMap<String, String> map = params("orderId", orderId);
        addSubscription(submitOrderModel.queryOrderData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), orderId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // A found order goes to showPayAgain rather than showDataSuccess.
                        mView.showPayAgain(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> mView.showDataError("获取订单信息异常,请稍后重试")));
    }
}
