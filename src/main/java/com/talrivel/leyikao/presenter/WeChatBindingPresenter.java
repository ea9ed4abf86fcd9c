/*
 * Saves the withdrawal account and requests a binding message for a phone number.
 * saveOrUpdateAccount checks the network, signs userId with the account fields, and on success
 * only calls applyResult. sendBindingMsg signs the mobile number and on success passes the reply
 * to showDataSuccess. Both go through WeChatBindingModel with the key, sign and timestamp, and
 * failures reach showDataError.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.WeChatBindingContract;
import com.talrivel.leyikao.model.WeChatBindingModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * Binds a WeChat or Alipay withdrawal account. WeChatBindingModel hands its values on in
 * DemoApi's order (privateKey, sign, timestamps, then the form fields).
 */
public class WeChatBindingPresenter extends BasePresenter<WeChatBindingContract.View> implements WeChatBindingContract.Presenter {
    private final Context mContext;
    private final WeChatBindingModel weChatBindingModel = new WeChatBindingModel();

    public WeChatBindingPresenter(Context context) {
        this.mContext = context;
    }

    /** The screen passes the real name, the account type (1 Alipay, 2 WeChat) and the account. */
    @Override
    public void saveOrUpdateAccount(String realName, String accountType, String account) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络已经断开,请检查网络");
            return;
        }
        // Read per call from preferences and turned from int into the text that is signed and
        // sent.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The put order differs from the method's arguments, which the sorted map makes harmless.
        // The model receives the same values as userId, account, accountType, realName.
        ParameterUtils.putParams("account", account);
        ParameterUtils.putParams("accountType", accountType);
        ParameterUtils.putParams("realName", realName);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(weChatBindingModel.saveOrUpdateAccount(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, account, accountType, realName)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // Success carries no data to the view; applyResult alone reports it.
                        mView.applyResult();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> {
                    Log.e("zqerror", "绑定账号异常:" + e.getMessage());
                    mView.showDataError("绑定账号异常,请稍后重试");
                }));
    }

    @Override
    public void sendBindingMsg(String mobile) {
        // The request is built at once, with no network check, and only mobile is signed. An
        // offline call therefore ends in the error handler's fixed message.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(weChatBindingModel.sendBindingMsg(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), mobile)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> mView.showDataError("发送验证码异常,请稍后重试")));
    }
}
