/*
 * Validates input and drives the phone and e-mail binding screens: sending codes, verifying the
 * old number or address, binding the new one, binding a phone after a platform login, and setting
 * that account's password. Each public method checks the network first, then the fields, and stops
 * at the first failure with one message to the view. The user id is read from preferences on each
 * call. When the server answers PASSWORD, bindingPhoneNum stores the new login there, and
 * setPerfectPwd later reads its user id and token from that store. Requests go through a
 * RegisterAccountModel and are registered with addSubscription.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talrivel.leyikao.app.DemoApplication;
import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.contract.BindingPersonalContract;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.entity.PublicStringEntity;
import com.talrivel.leyikao.model.RegisterAccountModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import io.reactivex.Observable;

/**
 * Phone and e-mail binding (bind, or verify the old one then bind the new one), the phone binding
 * that finishes a third-party first login, and the password set after it.
 */
public class BindingPersonalPresenter extends BasePresenter<BindingPersonalContract.View> implements BindingPersonalContract.Presenter {
    private final Context mContext;
    private final RegisterAccountModel model = new RegisterAccountModel();

    public BindingPersonalPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * The stored user id is an int; it is turned into the string form that the requests sign and
     * send.
     */
    private String userId() {
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    /**
     * Shows the no-network message itself, so callers only need to return when it answers true.
     */
    private boolean offline() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("无网络连接!请检查网络!");
            return true;
        }
        return false;
    }

    @Override
    public void sendMobileCode(String mobile, String status) {
        if (offline()) return;
        if (TextUtils.isEmpty(mobile)) {
            mView.showDataError("请输入手机号");
            return;
        }
        // On success the whole entity goes to sendCodeNum, unlike sendEmailCode, which passes only
        // the message.
        addSubscription(model.sendMobileCode(mobile, status).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.sendCodeNum(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("获取验证码异常:" + throwable.getMessage())));
    }

    @Override
    public void sendEmailCode(String email, String status) {
        if (offline()) return;
        if (TextUtils.isEmpty(email)) {
            mView.showDataError("请输入邮箱");
            return;
        }
        addSubscription(model.sendEmailCode(email, status).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.sendEmailCodeNum(entity.getMessage());
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("获取验证码异常:" + throwable.getMessage())));
    }

    /**
     * user/perfectTheData: binds the phone to the session's account. The answer's status "SUBJECT"
     * (choose a subject next) goes to applyResult; "PASSWORD" (a new account made for a platform
     * login) stores the login and asks for a password.
     */
    @Override
    public void bindingPhoneNum(String sessionId, String code, String mobile) {
        // The || short-circuits, so with no network the fields are not checked and only one
        // message is shown.
        if (offline() || emptyPhoneOrCode(mobile, code)) return;
        addSubscription(model.bindingPhoneNum(sessionId, code, mobile).subscribe(entity -> {
            if (!entity.isSuccess()) {
                mView.showDataError(entity.getMessage());
            } else if ("PASSWORD".equals(entity.getStatus())) {
                // The login must be stored before setLoginPwd, because the password step that
                // follows reads the user id and token from preferences.
                storeLogin(entity);
                mView.setLoginPwd();
            } else {
                // Any other status, such as SUBJECT, goes to applyResult; when the status is null,
                // the message goes instead.
                mView.applyResult(entity.getStatus() != null ? entity.getStatus() : entity.getMessage());
            }
        }, throwable -> mView.showDataError("绑定异常:" + throwable.getMessage())));
    }

    /**
     * Writes the new account's id and nickname, stores its session id under both the login-token
     * and session keys, and sets the in-memory DemoApplication.userLoginToken.
     */
    private void storeLogin(PublicEntity entity) {
        PreferencesUtils.putInt(mContext, Constant.USERIDKEY, entity.getEntity().getId());
        PreferencesUtils.putString(mContext, Constant.USER_NAME_KEY, entity.getEntity().getNickname());
        PreferencesUtils.putString(mContext, Constant.USER_LOGIN_TOKEN, entity.getSessionId());
        PreferencesUtils.putString(mContext, Constant.SESSIONID, entity.getSessionId());
        DemoApplication.userLoginToken = entity.getSessionId();
    }

    /**
     * Checks the phone before the code, so when both are empty only the phone message is shown.
     */
    private boolean emptyPhoneOrCode(String mobile, String code) {
        if (TextUtils.isEmpty(mobile)) {
            mView.showDataError("请输入手机号");
            return true;
        }
        if (TextUtils.isEmpty(code)) {
            mView.showDataError("请输入验证码");
            return true;
        }
        return false;
    }

    @Override
    public void bindingPhoneNumNew(String mobile, String code, String oldCode) {
        if (offline() || emptyPhoneOrCode(mobile, code)) return;
        subscribeResult(model.bindingPhoneNumNew(mobile, code, oldCode, userId()));
    }

    /** Verifies the code sent to the current number (status SENDUPDATECODE). */
    @Override
    public void checkBindingPhoneNum(String mobile, String code, String status) {
        if (offline() || emptyPhoneOrCode(mobile, code)) return;
        subscribeStringResult(model.checkBindingPhoneNumUser(mobile, code));
    }

    @Override
    public void bindingEmailNum(String email, String code, String oldCode) {
        if (offline()) return;
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(code)) {
            // When both fields are empty, the e-mail message is shown, because the ternary tests
            // email first.
            mView.showDataError(TextUtils.isEmpty(email) ? "请输入邮箱" : "请输入验证码");
            return;
        }
        subscribeResult(model.bindingEmailNum(email, code, oldCode, userId()));
    }

    @Override
    public void checkBindingEmailNum(String email, String code) {
        if (offline()) return;
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(code)) {
            mView.showDataError(TextUtils.isEmpty(email) ? "请输入邮箱" : "请输入验证码");
            return;
        }
        subscribeStringResult(model.checkBindingEmailNum(email, code));
    }

    /** Sets the password of the account made by perfectTheData (its id and token were stored then). */
    @Override
    public void setPerfectPwd(String pwd, String confirmPwd) {
        if (offline()) return;
        // The token is the session id that storeLogin saved, and userId() reads the id saved
        // alongside it.
        String token = PreferencesUtils.getString(mContext, Constant.USER_LOGIN_TOKEN);
        addSubscription(model.setPerfectPwd(userId(), token, pwd, confirmPwd).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.setPerfectPwdSuccess(entity.getMessage());
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("设置密码异常:" + throwable.getMessage())));
    }

    /**
     * Shared by both binding calls: success passes the message to applyResult, and stream errors
     * get the save-failure prefix.
     */
    private void subscribeResult(Observable<PublicEntity> call) {
        addSubscription(call.subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.applyResult(entity.getMessage());
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("保存异常:" + throwable.getMessage())));
    }

    /**
     * Same handling as subscribeResult, for the string-typed check answers but with the
     * verification-failure prefix.
     */
    private void subscribeStringResult(Observable<PublicStringEntity> call) {
        addSubscription(call.subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.applyResult(entity.getMessage());
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("校验异常:" + throwable.getMessage())));
    }
}
