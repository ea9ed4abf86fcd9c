/*
 * Shows which QQ and WeChat accounts are bound and unbinds one once a password is entered. Binding
 * runs the platform's ShareSDK authorization and sends the resulting union id, name and icon.
 * Authorization results arrive through a PlatformActionListener and are posted to a main-looper
 * Handler before the view or a network call is touched. Binding identifies the user by the stored
 * login token, while querying and unbinding use the stored user id.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.contract.BindingContract;
import com.talrivel.leyikao.model.MeFragmentModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import java.util.HashMap;

/** Queries, binds (through the platform's authorization) and unbinds the user's QQ and WeChat accounts. */
public class BindingPresenter extends BasePresenter<BindingContract.View> implements BindingContract.Presenter {
    private final Context mContext;
    private final MeFragmentModel model = new MeFragmentModel();
    /**
     * Lets the ShareSDK callbacks reach the view and start requests on the main thread, whatever
     * thread they arrive on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BindingPresenter(Context context) {
        this.mContext = context;
    }

    private String userId() {
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void queryUserBundling() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("无网络连接!请检查网络!");
            return;
        }
        addSubscription(model.queryUserBundling(userId()).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("获取绑定信息异常:" + throwable.getMessage())));
    }

    /** platformName: the ShareSDK name ("QQ" or "Wechat"); sent as appType QQ / WEIXIN. */
    @Override
    public void bindingWith(String platformName) {
        // Any name other than "QQ" maps to WEIXIN; for example, "Wechat" gives WEIXIN.
        final String appType = TextUtils.equals(platformName, "QQ") ? "QQ" : "WEIXIN";
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> res) {
                // The union id, user name and icon are read from the platform's stored
                // authorization data.
                handler.post(() -> bind(appType, p.getDb().get("unionid"), p.getDb().getUserName(), p.getDb().getUserIcon()));
            }

            @Override
            public void onError(Platform p, int action, Throwable throwable) {
                handler.post(() -> mView.showDataError("绑定失败:" + throwable.getMessage()));
            }

            // A cancelled authorization is ignored, so the view gets no message.
            @Override
            public void onCancel(Platform p, int action) {
            }
        });
        // Called after the listener is set, so every outcome reaches it.
        platform.authorize();
    }

    private void bind(String appType, String appId, String name, String icon) {
        // The bind request is keyed by the login token rather than by the user id.
        addSubscription(model.bindingApp(PreferencesUtils.getString(mContext, Constant.USER_LOGIN_TOKEN), appType, appId, name, icon).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.onBindingSuccess(appType, name);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("绑定异常:" + throwable.getMessage())));
    }

    @Override
    public void unBinding(String appType, String passWord) {
        // Only the password is checked before the request; appType is sent as given.
        if (TextUtils.isEmpty(passWord)) {
            mView.showDataError("请输入密码");
            return;
        }
        addSubscription(model.unbinding(appType, passWord, userId()).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.onUnBindingSuccess(entity, appType);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("解绑异常:" + throwable.getMessage())));
    }
}
