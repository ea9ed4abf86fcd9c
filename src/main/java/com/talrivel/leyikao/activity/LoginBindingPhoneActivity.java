/*
 * Runs one of four account flows picked by the CHANGE_USERINFO_KEY extra: binding a phone number,
 * binding an email, or changing either one. Clicks read the inputs and call
 * BindingPersonalPresenter, which answers through applyResult, sendCodeNum, sendEmailCodeNum and
 * setLoginPwd. A change takes two submits. The first verifies the current value with its code,
 * after which applyResult clears the inputs and sets currentPhoneClick or currentEmailClick. The
 * second binds the new value together with the code saved from the first. Outcomes go out on
 * EventBus as a Message with code 17 for a phone or 18 for an email, or as a ThirdLoginEvent after
 * a first-login binding, and then the activity finishes.
 */
package com.talrivel.leyikao.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.BindingPersonalContract;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.entity.ThirdLoginEvent;
import com.talrivel.leyikao.presenter.BindingPersonalPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.CountDownTimerUtils;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心 用户信息修改 绑定手机号 设置页面
 */

public class LoginBindingPhoneActivity extends BaseActivity<BindingPersonalPresenter, PublicEntity> implements BindingPersonalContract.View {
    @BindView(R.id.change_user_title_back)
    ImageView changeUserTitleBack;
    @BindView(R.id.change_user_title_tv)
    TextView changeUserTitleTv;
    @BindView(R.id.change_phoneNum_edt)
    EditText changePhoneNumEdt;
    @BindView(R.id.change_phoneNum_getVerfication)
    TextView changePhoneNumGetVerfication;
    @BindView(R.id.change_phoneNum_layout)
    LinearLayout changePhoneNumLayout;
    @BindView(R.id.change_phone_verification_edt)
    EditText changePhoneVerificationEdt;
    @BindView(R.id.change_userInfo_btn)
    TextView changeUserInfoBtn;
    @BindView(R.id.change_email_edt)
    EditText changeEmailEdt;
    @BindView(R.id.change_email_getVerfication)
    TextView changeEmailGetVerfication;
    @BindView(R.id.change_email_verification_edt)
    EditText changeEmailVerificationEdt;
    @BindView(R.id.change_email_layout)
    LinearLayout changeEmailLayout;
    /**
     * Created in getPresenter and attached in initData; every click and callback path goes through
     * it.
     */
    private BindingPersonalPresenter personalPresenter;
    /**
     * phoneNum and emailNum hold the values sent for binding and reported back in the EventBus
     * message. checkPhoneCode and checkEmailCode keep the first-step code for the second step of a
     * change. appType is passed on to subject selection and LoginSetPwdActivity.
     */
    private String phoneNum, phoneNum1, emailNum, checkPhoneCode, checkEmailCode, appType;
    /**
     * firstLogin holds "firstLogin" only when LoginActivity opened this screen from its MOBILE
     * branch; the two user values pre-fill the change flows.
     */
    private String emailNum1, sessionId, firstLogin, userMobileNum, userEmailNum;
    /**
     * A single Message built in initData and reused for every post.
     */
    private Message message;
    private CountDownTimerUtils mGetEmailTimerUtils, mGetPhoneTimerUtils;
    /**
     * currentPhoneClick and currentEmailClick stay false while the current value is being
     * verified. They turn true once applyResult accepts it, which moves the submit and get-code
     * buttons to the new-value calls.
     */
    private boolean isSendVercation = false, currentPhoneClick, currentEmailClick;
    /**
     * Being final with constant initializers, these are constant expressions and can serve as the
     * case labels in onViewClicked and applyResult.
     */
    private final int eventTypeBindingPhoneNum = 1, eventTypeBindingEmail = 3, eventTypeChangePhoneNum = 2, eventTypeChangeEmail = 4;
    private int btnTypeEvent;//1 绑定手机号  2 更新手机号  3 绑定邮箱 4 更新邮箱
    private int REQUESTCODE_ONE = 66;//请求码

    @Override
    public void setAdapter() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.change_userInfo_stateView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_login_bingding_phone;
    }

    @Override
    public BindingPersonalPresenter getPresenter() {
        personalPresenter = new BindingPersonalPresenter(this);
        return personalPresenter;
    }

    @Override
    protected void initData() {
        // Stored by LoginActivity before it opens this screen; bindingPhoneNum sends it along with
        // the code and number.
        sessionId = PreferencesUtils.getString(this, Constant.SESSIONID);
        personalPresenter.attachView(this, this);
        // A value matching none of the four constants leaves btnTypeEvent at 0, so the inner
        // switch of the submit button matches no case.
        String changeType = getIntent().getStringExtra(Constant.CHANGE_USERINFO_KEY);
        firstLogin = getIntent().getStringExtra("firstLogin");
        appType = getIntent().getStringExtra("thirdType");
        userMobileNum = getIntent().getStringExtra(Constant.USERMOBILENUM_KEY);
        userEmailNum = getIntent().getStringExtra(Constant.USEREMAILNUM_KEY);
        message = new Message();
        if (changeType.equals(Constant.BINDING_USERINFO_PHONENUM)) {//绑定手机号
            btnTypeEvent = eventTypeBindingPhoneNum;
            // hideAllUI runs first in each branch so that only the chosen section stays visible.
            hideAllUI();
            changePhoneNumLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(getResources().getString(R.string.personal_binding_phoneNum));
        } else if (changeType.equals(Constant.BINDING_USERINFO_EMAIL)) {//绑定邮箱
            btnTypeEvent = eventTypeBindingEmail;
            hideAllUI();
            changeEmailLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(getResources().getString(R.string.personal_binding_email));
        } else if (changeType.equals(Constant.CHANGE_USERINFO_PHONENUM)) {//更新手机号
            btnTypeEvent = eventTypeChangePhoneNum;
            hideAllUI();
            changePhoneNumLayout.setVisibility(View.VISIBLE);
            // Change flows pre-fill the input with the current value from the extras, which is
            // what the first step verifies.
            changePhoneNumEdt.setText(userMobileNum);
            changeUserTitleTv.setText(getResources().getString(R.string.check_phoneNum));
            changeUserInfoBtn.setText(getResources().getString(R.string.next_step));
        } else if (changeType.equals(Constant.CHANGE_USERINFO_EMAIL)) {//更换邮箱
            btnTypeEvent = eventTypeChangeEmail;
            hideAllUI();
            changeEmailEdt.setText(userEmailNum);
            changeEmailLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(getResources().getString(R.string.check_emailNum));
            changeUserInfoBtn.setText(getResources().getString(R.string.next_step));
        }
        // Both timers get a 60000 ms span and a 1000 ms step on their get-code views, whatever the
        // flow.
        mGetPhoneTimerUtils = new CountDownTimerUtils(this, changePhoneNumGetVerfication, 60000, 1000);
        mGetEmailTimerUtils = new CountDownTimerUtils(this, changeEmailGetVerfication, 60000, 1000);
    }

    private void hideAllUI() {
        changeEmailLayout.setVisibility(View.GONE);
        changePhoneNumLayout.setVisibility(View.GONE);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataError(String errorMsg) {
        ToastUtil.show(errorMsg, Toast.LENGTH_SHORT);
    }

    @OnClick({R.id.change_user_title_back, R.id.change_phoneNum_getVerfication, R.id.change_userInfo_btn, R.id.change_email_getVerfication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_user_title_back:
                finish();
                break;
            case R.id.change_phoneNum_getVerfication:
                // Binding a phone asks for a COMPLETEINFORCODE code. A change asks for
                // SENDUPDATECODE for the current number, and for SENDBINDCODE once
                // currentPhoneClick has moved on to the new one.
                if (btnTypeEvent == eventTypeBindingPhoneNum) {//发送验证码
                    String sendPhoneNum = changePhoneNumEdt.getText().toString().trim();
                    personalPresenter.sendMobileCode(sendPhoneNum, Constant.COMPLETEINFORCODE);
                } else if (btnTypeEvent == eventTypeChangePhoneNum) {//更新手机号
                    if (currentPhoneClick) {
                        String sendMobileNum = changePhoneNumEdt.getText().toString().trim();
                        personalPresenter.sendMobileCode(sendMobileNum, Constant.SENDBINDCODE);
                    } else {
                        String sendMobileNum = changePhoneNumEdt.getText().toString().trim();
                        personalPresenter.sendMobileCode(sendMobileNum, Constant.SENDUPDATECODE);
                    }
                }
                break;
            case R.id.change_email_getVerfication:
                // Email codes use SENDBINDCODE when binding or for the new address, and
                // SENDUPDATECODE while the current address is being verified.
                if (btnTypeEvent == eventTypeBindingEmail) {//绑定邮箱
                    String sendPhoneNum = changeEmailEdt.getText().toString().trim();
                    personalPresenter.sendEmailCode(sendPhoneNum, Constant.SENDBINDCODE);
                } else if (currentEmailClick) {//绑定新邮箱
                    String sendPhoneNum = changeEmailEdt.getText().toString().trim();
                    personalPresenter.sendEmailCode(sendPhoneNum, Constant.SENDBINDCODE);
                } else {//更新邮箱
                    String sendPhoneNum = changeEmailEdt.getText().toString().trim();
                    personalPresenter.sendEmailCode(sendPhoneNum, Constant.SENDUPDATECODE);
                }
                break;
            case R.id.change_userInfo_btn:
                switch (btnTypeEvent) {
                    case eventTypeBindingPhoneNum://绑定手机号
                        isSendVercation = true;
                        phoneNum = changePhoneNumEdt.getText().toString().trim();
                        String phoneVercation = changePhoneVerificationEdt.getText().toString().trim();
                        personalPresenter.bindingPhoneNum(sessionId, phoneVercation, phoneNum);
                        break;
                    case eventTypeChangePhoneNum://更换手机号(验证 绑定)
                        phoneNum1 = changePhoneNumEdt.getText().toString().trim();
                        if (currentPhoneClick) {
                            String verificationCodeNew = changePhoneVerificationEdt.getText().toString().trim();
                            // Example: the first submit sends the current number with code A and
                            // stores A in checkPhoneCode. After the layout resets, the user enters
                            // a new number with code B, and this call sends the new number, B and
                            // A together.
                            personalPresenter.bindingPhoneNumNew(phoneNum1, verificationCodeNew, checkPhoneCode);
                        } else {
                            checkPhoneCode = changePhoneVerificationEdt.getText().toString().trim();
                            personalPresenter.checkBindingPhoneNum(phoneNum1, checkPhoneCode, Constant.SENDUPDATECODE);
                        }
                        break;
                    case eventTypeBindingEmail://绑定邮箱
                        emailNum = changeEmailEdt.getText().toString().trim();
                        String emailVercation = changeEmailVerificationEdt.getText().toString().trim();
                        // A first-time binding has no earlier code, so null takes the place that
                        // the change flow fills with checkEmailCode.
                        personalPresenter.bindingEmailNum(emailNum, emailVercation, null);
                        break;
                    case eventTypeChangeEmail://更换邮箱
                        emailNum1 = changeEmailEdt.getText().toString().trim();
                        if (currentEmailClick) {
                            String verificationCodeNew = changeEmailVerificationEdt.getText().toString().trim();
                            personalPresenter.bindingEmailNum(emailNum1, verificationCodeNew, checkEmailCode);
                        } else {
                            checkEmailCode = changeEmailVerificationEdt.getText().toString().trim();
                            personalPresenter.checkBindingEmailNum(emailNum1, checkEmailCode);
                        }
                        break;
                }
                break;
        }
    }

    //进入设置新密码页面
    @Override
    public void setLoginPwd() {
        // The presenter calls this instead of applyResult; the platform name is passed to the
        // password screen and this screen closes.
        Bundle bundle = new Bundle();
        bundle.putString("thirdType", appType);
        startActivity(LoginSetPwdActivity.class, bundle);
        finish();
    }


    @Override
    public void applyResult(String message) {
        // The String parameter hides the Message field, so this.message is needed for the EventBus
        // payload.
        switch (btnTypeEvent) {
            case eventTypeBindingPhoneNum://绑定手机号
                if ("firstLogin".equals(firstLogin)) {//选择专业
                    Log.i("wtf", "去绑定专业");
                    // Here the server message decides the route. Anything but "SUBJECT" posts a
                    // ThirdLoginEvent, which LoginActivity turns into a tryLoginBinding call when
                    // it holds a platform name; "SUBJECT" opens subject selection instead.
                    if (!message.equals("SUBJECT")) {
                        EventBus.getDefault().post(new ThirdLoginEvent(firstLogin));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt(Constant.TO_LOGIN_TYPE, 2);
                        bundle.putString("thirdType", appType);
                        SubjectSelectActivity.start(mContext,appType);
                    }
                } else {
                    // Outside first login, the new number goes out with message code 17 to
                    // whatever subscriber handles it.
                    ToastUtil.show(message, Toast.LENGTH_SHORT);
                    isSendVercation = false;
                    this.message.what = 17;
                    this.message.obj = phoneNum;
                    EventBus.getDefault().post(this.message);
                }
                // Every outcome of a phone binding closes the screen.
                finish();
                break;
            case eventTypeChangePhoneNum://更新手机号(校验绑定)
                // True only on the second submit, so this is the result of binding the new number.
                if (currentPhoneClick) {//绑定通过
                    ToastUtil.show(message, Toast.LENGTH_SHORT);
                    this.message.what = 17;
                    this.message.obj = phoneNum1;
                    EventBus.getDefault().post(this.message);
                    finish();
                } else {//第一次校验通过切换布局
                    changeUserTitleTv.setText(getResources().getString(R.string.check_newPhoneNum));
                    changeUserInfoBtn.setText(getResources().getString(R.string.save));
                    changePhoneNumEdt.setText("");
                    changePhoneVerificationEdt.setText("");
                    // cancel stops the running countdown, and onFinish is called by hand to put
                    // the get-code view into its end-of-countdown state now rather than after the
                    // 60000 ms span.
                    mGetPhoneTimerUtils.cancel();
                    mGetPhoneTimerUtils.onFinish();
                    // Set last so that the next submit and get-code click take the new-number
                    // branches.
                    currentPhoneClick = true;
                }
                break;
            case eventTypeBindingEmail://绑定邮箱
                ToastUtil.show(message, Toast.LENGTH_SHORT);
                this.message.what = 18;
                this.message.obj = emailNum;
                EventBus.getDefault().post(this.message);
                finish();
                break;
            case eventTypeChangeEmail://更换邮箱(校验绑定)
                if (currentEmailClick) {//绑定通过
                    this.message.what = 18;
                    this.message.obj = emailNum1;
                    EventBus.getDefault().post(this.message);
                    finish();
                } else {//第一次校验通过切换布局
                    changeUserTitleTv.setText(getResources().getString(R.string.check_newEmailNum));
                    changeUserInfoBtn.setText(getResources().getString(R.string.save));
                    changeEmailEdt.setText("");
                    changeEmailVerificationEdt.setText("");
                    mGetEmailTimerUtils.cancel();
                    mGetEmailTimerUtils.onFinish();
                    currentEmailClick = true;
                }
                break;
        }
    }

    //修改密码成功
    @Override
    public void setPerfectPwdSuccess(String message) {

    }

    @Override
    public void showDataSuccess(PublicEntity data) {

    }

    @Override
    public void sendCodeNum(PublicEntity message) {
        // Only the phone timer is started here; email code results come through sendEmailCodeNum.
        ToastUtil.show(message.getMessage(), Toast.LENGTH_SHORT);
        isSendVercation = false;
        mGetPhoneTimerUtils.start();
    }

    @Override
    public void sendEmailCodeNum(String message) {
        ToastUtil.show(message, Toast.LENGTH_SHORT);
        mGetEmailTimerUtils.start();
    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void onDestroy() {
        // The null checks guard against onDestroy running before initData assigned the timers, and
        // cancelling stops any further ticks once the activity is gone.
        if (mGetPhoneTimerUtils != null) {
            mGetPhoneTimerUtils.cancel();
        }
        if (mGetEmailTimerUtils != null) {
            mGetEmailTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
