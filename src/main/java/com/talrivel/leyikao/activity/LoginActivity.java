/*
 * Signs the user in either with an account and password or through the WeChat or QQ client via
 * ShareSDK. Each request goes to LoginPresenter, which reports back through the LoginContract.View
 * callbacks. The presenter is created in getPresenter and attached in initView, which also
 * registers the activity on EventBus. Both login paths end in loginSuccessResult, which stores the
 * session id and then, by the returned status, opens phone binding, opens subject selection, or
 * saves the user and goes to MainActivity. A ThirdLoginEvent later posted by the binding screen
 * makes the presenter retry the third-party binding, but only after a third-party login has set
 * appType.
 */
package com.talrivel.leyikao.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.app.DemoApplication;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.LoginContract;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.entity.ThirdLoginEvent;
import com.talrivel.leyikao.presenter.LoginPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<LoginPresenter, PublicEntity> implements LoginContract.View {
    @BindView(R.id.login_account_edt)
    EditText loginAccountEdt;
    @BindView(R.id.login_pwd_edt)
    EditText loginPwdEdt;
    private String accountID, pwd;
    /**
     * Assigned in getPresenter; initView and the click handlers dereference it, so getPresenter
     * has to run before either of them.
     */
    private LoginPresenter loginPresenter;
    private ProgressDialog progressDialog;
    /**
     * Null after an account login and the platform name after a third-party one; onThirdLoginEvent
     * only acts when it is non-empty.
     */
    private String appType;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.card_view);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public LoginPresenter getPresenter() {
        loginPresenter = new LoginPresenter(this);
        return loginPresenter;
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so this check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //绑定view
        loginPresenter.attachView(this, this);
    }

    @Override
    public void applyResult() {

    }

    @OnClick({R.id.login_forget_pwd_tv, R.id.login_register_tv, R.id.login_tv,
            R.id.login_wechat_tv, R.id.login_qq_tv, R.id.login_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_forget_pwd_tv://忘记密码
                startActivity(ForgetPwdActivity.class);
                break;
            case R.id.login_wechat_tv://微信登录
                checkOtherClient(Wechat.NAME);
                break;
            case R.id.login_qq_tv://qq登录
                checkOtherClient(QQ.NAME);
                break;
            case R.id.login_register_tv://注册
                startActivity(RegisterAccountActivity.class);
                break;
            case R.id.login_title_back:
                finish();
                break;
            case R.id.login_tv:
                accountID = loginAccountEdt.getText().toString().trim();
                pwd = loginPwdEdt.getText().toString().trim();
                loginPresenter.login(accountID, pwd);
                break;
        }
    }

    /**
     * Asks ShareSDK whether the platform's client app is valid on the device. Only then does it
     * show the reused progress dialog and start loginWith; otherwise it toasts an install hint,
     * using the QQ text for every name other than Wechat.NAME.
     */
    private void checkOtherClient(String platformName) {
        boolean isValid = ShareSDK.getPlatform(platformName).isClientValid();
        if (isValid) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("登录中...");
                progressDialog.show();
            } else { progressDialog.show(); }
            loginPresenter.loginWith(platformName);
        } else {
            if (platformName.equals(Wechat.NAME)) { showShortToast("请安装微信客户端"); } else { showShortToast("请安装QQ客户端"); }
        }
    }

    @Override
    public void showDataSuccess(PublicEntity data) {
    }

    @Override
    public void loginWithCallback() {
        progressDialog.dismiss();
    }

    @Override
    public void onLoginSuccess(PublicEntity data) {
        // Passing null as appType marks an account login, which keeps onThirdLoginEvent from
        // retrying a binding.
        loginSuccessResult(data,null);
    }

    /**
     * Routes by status. Null means the account is complete, so id, nickname and token are saved
     * and MainActivity opens. "MOBILE" opens the phone-binding screen in its first-login mode, and
     * "SUBJECT" opens subject selection with the platform name. Any other non-null status saves
     * only the session id and stays here.
     */
    private void loginSuccessResult(PublicEntity data,String appType){
        this.appType = appType;
        // Saved before branching because LoginBindingPhoneActivity reads Constant.SESSIONID in
        // initData to bind the phone.
        PreferencesUtils.putString(this, Constant.SESSIONID, data.getSessionId());
        if (data.getStatus() != null) {
            String status = data.getStatus();
            Bundle bundle = new Bundle();
            if ("MOBILE".equals(status)) {//绑定手机号
                // Posted sticky with code 27 so a subscriber that registers after this point still
                // receives it.
                sendUpdateUserInfo();
                bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_PHONENUM);
                bundle.putString("firstLogin", "firstLogin");
                bundle.putString("thirdType", appType);
                startActivity(LoginBindingPhoneActivity.class, bundle);
            } else if ("SUBJECT".equals(status)) {//选择专业
                bundle.putInt(Constant.TO_LOGIN_TYPE, 2);
                bundle.putString("thirdType", appType);
                SubjectSelectActivity.start(mContext,appType);
            }
        } else {
            PreferencesUtils.putInt(this, Constant.USERIDKEY, data.getEntity().getId());
            PreferencesUtils.putString(this, Constant.USER_NAME_KEY, data.getEntity().getNickname());
            PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, data.getSessionId());
            DemoApplication.userLoginToken = data.getSessionId();
            startActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    public void onLoginFailure(PublicEntity data) {
        showShortToast("登录失败:"+data.getMessage());
    }

    private void sendUpdateUserInfo(){
        Message message = new Message();
        message.what = 27;
        EventBus.getDefault().postSticky(message);
    }

    @Override
    public void onLoginWithSuccess(PublicEntity data, String thirdType) {
        loginSuccessResult(data,thirdType);
    }

    @Override
    public void onLoginWithFailure(PublicEntity data) {
        showShortToast(data.getMessage());
    }

    @Override
    public void showDataError(String errorMsg) {
        showShortToast(errorMsg);
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void unRegisterSomething() {
        super.unRegisterSomething(this);
    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThirdLoginEvent(ThirdLoginEvent event) {
        // Runs on the main thread when LoginBindingPhoneActivity reports a first-login phone
        // binding with a status other than SUBJECT; account logins leave appType null and are
        // ignored.
        if (!TextUtils.isEmpty(appType)){
            loginPresenter.tryLoginBinding();
        }
    }


    @Override
    protected void reloadActivity() {

    }
}
