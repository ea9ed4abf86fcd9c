/*
 * Registers an account with a mobile number, an SMS code and a password through
 * RegisterAccountModel. getVerificationCode asks for a code using the REGISTER_CODE status.
 * registerAccountId checks its inputs one by one and sends them. On success it stores the returned
 * session id in preferences before telling the view. Code errors go to VerificationCodeError and
 * registration errors go to showDataError, so the view can show them in different places.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.contract.RegisterAccountContract;
import com.talrivel.leyikao.model.RegisterAccountModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

/** Register with mobile, SMS code and password. */
public class RegisterAccountPresenter extends BasePresenter<RegisterAccountContract.View> implements RegisterAccountContract.Presenter {
    /** sendMobileCode status of a register code */
    public static final String REGISTER_CODE = "REGISTERCODE";
    private final Context mContext;
    private final RegisterAccountModel model = new RegisterAccountModel();

    public RegisterAccountPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void getVerificationCode(String mobile) {
        // The network is checked before the number, so offline with an empty number reports only
        // the network message.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.VerificationCodeError("无网络连接!请检查网络!");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            mView.VerificationCodeError("请输入手机号");
            return;
        }
        // The reply goes whole to VerificationCodeSuccess; this presenter sets no resend timer.
        addSubscription(model.sendMobileCode(mobile, REGISTER_CODE).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.VerificationCodeSuccess(entity);
            } else {
                mView.VerificationCodeError(entity.getMessage());
            }
        }, throwable -> mView.VerificationCodeError("获取验证码异常:" + throwable.getMessage())));
    }

    @Override
    public void registerAccountId(String mobile, String code, String pwd, boolean isChecked) {
        // Checks run in a fixed order and the first failure stops the method. For example, an
        // empty code and an empty password report only the missing code.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("无网络连接!请检查网络!");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            mView.showDataError("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            mView.showDataError("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            mView.showDataError("请输入密码");
            return;
        }
        // The agreement box is checked last, after every field is filled.
        if (!isChecked) {
            mView.showDataError("请阅读并同意用户协议");
            return;
        }
        // The pwd is passed as given, with no length or format check here.
        addSubscription(model.registerAccount(mobile, code, pwd).subscribe(entity -> {
            if (entity.isSuccess()) {
                // The next step (subject choice, phone binding) finds the new session here.
                PreferencesUtils.putString(mContext, Constant.SESSIONID, entity.getSessionId());
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("注册异常:" + throwable.getMessage())));
    }
}
