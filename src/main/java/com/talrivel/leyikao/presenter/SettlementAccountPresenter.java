/*
 * Gets the income a promoter can settle now and applies for settlement to a bound account, both
 * through SettlementAccountModel with signed ParameterUtils maps. settlementIncomeInfo signs the
 * stored user id with its two arguments. countAvailableIncome signs whatever user id its caller
 * passes. Success goes to showSettlementDataSuccess for the settlement and to showDataSuccess for
 * the amount. Offline, failed replies and request failures all reach the view through
 * showDataError.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.SettlementAccountContract;
import com.talrivel.leyikao.model.SettlementAccountModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import java.util.TreeMap;

/** The amount a promoter can settle now, and the early settlement to a bound account. */
public class SettlementAccountPresenter extends BasePresenter<SettlementAccountContract.View> implements SettlementAccountContract.Presenter {
    private final Context mContext;
    private final SettlementAccountModel settlementAccountModel = new SettlementAccountModel();

    public SettlementAccountPresenter(Context context) {
        this.mContext = context;
    }

    /** accountType 1 Alipay / 2 WeChat; settlementFrom is where the request comes from ("APP"). */
    @Override
    public void settlementIncomeInfo(String accountType, String settlementFrom) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络已经断开,请检查网络");
            return;
        }
        // The stored int id is sent as text, and it is also the userId put into the signed map.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("accountType", accountType);
        ParameterUtils.putParams("settlementFrom", settlementFrom);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // The sign and TIME_STAMP come from the map holding exactly the three fields passed to the
        // model.
        addSubscription(settlementAccountModel.settlementIncomeInfo(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, accountType, settlementFrom)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showSettlementDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> {
                    // The exception's message is only logged; the view gets a fixed retry message.
                    Log.e("zqerror", "申请结算异常:" + e.getMessage());
                    mView.showDataError("申请结算异常,请稍后重试");
                }));
    }

    @Override
    public void countAvailableIncome(String userId) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络已经断开,请检查网络");
            return;
        }
        // Uses the id passed in rather than the stored one, so the caller decides whose income is
        // counted.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(settlementAccountModel.countAvailableIncome(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(bean -> {
                    // A successful reply goes whole to showDataSuccess; reading the amount from it
                    // is left to the view.
                    if (bean.isSuccess()) {
                        mView.showDataSuccess(bean);
                    } else {
                        mView.showDataError(bean.getMessage());
                    }
                }, e -> mView.showDataError("获取可结算收益异常,请稍后重试")));
    }
}
