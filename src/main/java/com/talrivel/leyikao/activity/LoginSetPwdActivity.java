/*
 * Lets a user who arrived through a third-party login set a password, using a layout built for
 * binding a phone number or email. On submit, the phone-number field is read as the new password
 * and the verification field as its confirmation. Once they match, the presenter's setPerfectPwd
 * is called, and setPerfectPwdSuccess opens the main screen. The class also sends SMS or email
 * codes and handles binding results, choosing its behaviour from btnTypeEvent and the two
 * current*Click flags and posting results through EventBus. getPresenter must run before initData,
 * which uses the presenter it stores.
 */
package com.talrivel.leyikao.activity;

import android.os.Message;
import android.text.TextUtils;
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
 * 第三方登录之后设置密码
 */

public class LoginSetPwdActivity extends BaseActivity<BindingPersonalPresenter, PublicEntity> implements BindingPersonalContract.View {
    @BindView(R.id.change_user_title_back)
    ImageView changeUserTitleBack;
    @BindView(R.id.change_user_title_tv)
    TextView changeUserTitleTv;
    //手机号绑定
    @BindView(R.id.change_phoneNum_edt)
    EditText changePhoneNumEdt;
    @BindView(R.id.change_phone_verification_edt)
    EditText changePhoneVerificationEdt;
    @BindView(R.id.change_phoneNum_getVerfication)
    TextView changePhoneNumGetVerfication;
    @BindView(R.id.change_phoneNum_layout)
    LinearLayout changePhoneNumLayout;
    //邮箱绑定
    @BindView(R.id.change_email_edt)
    EditText changeEmailEdt;
    @BindView(R.id.change_email_verification_edt)
    EditText changeEmailVerificationEdt;
    @BindView(R.id.change_email_getVerfication)
    TextView changeEmailGetVerfication;
    @BindView(R.id.change_email_layout)
    LinearLayout changeEmailLayout;
    @BindView(R.id.change_userInfo_btn)
    TextView changeUserInfoBtn;
    /**
     * Each timer drives the countdown on its own get-code button, and the two run independently.
     */
    private CountDownTimerUtils mGetPhoneTimerUtils;
    private CountDownTimerUtils mGetEmailTimerUtils;
    private BindingPersonalPresenter personalPresenter;
    private boolean isSendVercation = false;
    private String phoneNum, emailNum,phoneNum1,emailNum1;
    private String userMobileNum;
    private String userEmailNum;
    private String sessionId;
    /**
     * A single Message object is reused for every EventBus post; its what and obj are overwritten
     * each time, so a receiver that keeps it can see it change.
     */
    private Message message;

    /**
     * These are the four modes btnTypeEvent is compared against: binding a phone is 1, changing a
     * phone 2, binding an email 3 and changing an email 4.
     */
    private final int eventTypeBindingPhoneNum = 1;
    private final int eventTypeBindingEmail = 3;
    private final int eventTypeChangePhoneNum = 2;
    private final int eventTypeChangeEmail = 4;
    private int btnTypeEvent;
    private String firstLogin;
    private String appType;

    @Override
    public BindingPersonalPresenter getPresenter() {
        // Stores the instance as well as returning it, because initData and the click handlers
        // call personalPresenter directly and would hit null if this had not run first.
        personalPresenter = new BindingPersonalPresenter(this);
        return personalPresenter;
    }

    @Override
    protected View injectTarget() {
        // Looked up by id in the inflated layout, so it is only found after the layout has been
        // set.
        return findViewById(R.id.change_userInfo_stateView);
    }

    @Override
    protected void initData() {
        sessionId = PreferencesUtils.getString(this, Constant.SESSIONID);
        personalPresenter.attachView(this, this);
        getIntent().getStringExtra(Constant.CHANGE_USERINFO_KEY);
        // Both extras may be absent, leaving null; the null-safe comparison in applyResult
        // tolerates that for firstLogin.
        firstLogin = getIntent().getStringExtra("firstLogin");
        appType = getIntent().getStringExtra("thirdType");
        userMobileNum = getIntent().getStringExtra(Constant.USERMOBILENUM_KEY);
        userEmailNum = getIntent().getStringExtra(Constant.USEREMAILNUM_KEY);
        message = new Message();
        // 60000 ms in total with 1000 ms ticks gives a one-minute countdown that steps once a
        // second on the button passed in.
        mGetPhoneTimerUtils = new CountDownTimerUtils(this, changePhoneNumGetVerfication, 60000, 1000);
        mGetEmailTimerUtils = new CountDownTimerUtils(this, changeEmailGetVerfication, 60000, 1000);
    }

    private void hideAllUI() {
        changeEmailLayout.setVisibility(View.GONE);
        changePhoneNumLayout.setVisibility(View.GONE);
    }

    private int REQUESTCODE_ONE=66;

    @Override
    public void showDataError(String errorMessage) {

        ToastUtil.show(errorMessage, Toast.LENGTH_SHORT);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }


    private String checkPhoneCode;
    private String checkEmailCode;
    /**
     * Both flags stay false until the first step of a change flow succeeds in applyResult; they
     * then switch the next code request and result to the new-address path.
     */
    private boolean currentPhoneClick, currentEmailClick;


    @OnClick({R.id.change_user_title_back, R.id.change_phoneNum_getVerfication, R.id.change_userInfo_btn, R.id.change_email_getVerfication, R.id.goto_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_user_title_back:
                finish();
                break;
            case R.id.change_phoneNum_getVerfication:
                // In phone-binding mode the code is requested for completing user info. In change
                // mode, the first request verifies the old number with the update purpose, and
                // after applyResult sets currentPhoneClick the next request asks for a bind code
                // for the new number. Any other mode sends nothing.
                if (btnTypeEvent == eventTypeBindingPhoneNum) {
                    String phoneNum = changePhoneNumEdt.getText().toString().trim();
                    //获取短信验证码
                    personalPresenter.sendMobileCode(phoneNum, Constant.COMPLETEINFORCODE);
                } else if (btnTypeEvent == eventTypeChangePhoneNum) {
                    if (currentPhoneClick) {
                        String phoneNum = changePhoneNumEdt.getText().toString().trim();
                        //获取短信验证码
                        personalPresenter.sendMobileCode(phoneNum, Constant.SENDBINDCODE);
                    } else {
                        String phoneNum = changePhoneNumEdt.getText().toString().trim();
                        //获取短信验证码
                        personalPresenter.sendMobileCode(phoneNum, Constant.SENDUPDATECODE);
                    }
                }
                break;
            case R.id.change_email_getVerfication:
                // Email follows the same two-step rule, except that every mode other than email
                // binding falls into the change branch.
                if (btnTypeEvent == eventTypeBindingEmail) {
                    String emailAddress = changeEmailEdt.getText().toString().trim();
                    //请求邮箱地址，获取验证码
                    personalPresenter.sendEmailCode(emailAddress, Constant.SENDBINDCODE);
                } else {
                    if (currentEmailClick) {
                        String emailAddress = changeEmailEdt.getText().toString().trim();
                        //请求邮箱地址，获取验证码
                        personalPresenter.sendEmailCode(emailAddress, Constant.SENDBINDCODE);
                    } else {
                        String emailAddress = changeEmailEdt.getText().toString().trim();
                        //请求邮箱地址，获取验证码
                        personalPresenter.sendEmailCode(emailAddress, Constant.SENDUPDATECODE);
                    }
                }
                break;
            case R.id.goto_login:
                // Passes the third-party type to ThirdLoginEvent listeners and closes this screen.
                EventBus.getDefault().post(new ThirdLoginEvent(appType));
                finish();
                break;
            case R.id.change_userInfo_btn:
                // Although the ids name phone fields, here they hold the password and its
                // confirmation. The checks run in order (empty password, empty confirmation,
                // mismatch) and only the first failure is shown.
                if (TextUtils.isEmpty(changePhoneNumEdt.getText().toString().trim())) {
                    ToastUtil.showShort("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(changePhoneVerificationEdt.getText().toString().trim())) {
                    ToastUtil.showShort("请确认密码");
                    return;
                }
                // Both values are trimmed before comparing, so "abc1 " and "abc1" count as equal
                // and "abc1" is what gets sent.
                if (!changePhoneVerificationEdt.getText().toString().trim().equals(changePhoneNumEdt.getText().toString().trim())) {
                    ToastUtil.showShort("两次输入密码不一致");
                    return;
                }
                personalPresenter.setPerfectPwd(changePhoneNumEdt.getText().toString().trim(),changePhoneVerificationEdt.getText().toString().trim());
                break;
        }
    }

    @Override
    public void showDataSuccess(PublicEntity model) {

    }

    @Override
    public void setLoginPwd() {

    }

    @Override
    public void setPerfectPwdSuccess(String result) {
        // Closing this screen after starting the main one keeps back navigation from returning to
        // password setup.
        startActivity(MainActivity.class);
        finish();
    }


    @Override
    public void applyResult() {

    }

    @Override
    public void applyResult(String result) {
        // Handles a completed bind or verification step, chosen by btnTypeEvent; a value outside 1
        // to 4 does nothing.
        switch (btnTypeEvent) {
            case eventTypeBindingPhoneNum:
                // The literal-first equals is null-safe, so a launch without that extra takes the
                // else path.
                if ("firstLogin".equals(firstLogin)) {
                    EventBus.getDefault().post(new ThirdLoginEvent(firstLogin));
                } else {
                    ToastUtil.show(result, Toast.LENGTH_SHORT);
                    isSendVercation = false;
                    // what is 17 when obj carries a phone number and 18 when it carries an email
                    // address.
                    message.what = 17;
                    message.obj = phoneNum;
                    EventBus.getDefault().post(message);
                }
                finish();
                break;
            case eventTypeBindingEmail:
                ToastUtil.show(result, Toast.LENGTH_SHORT);
                //发送消息体
                message.what = 18;
                message.obj = emailNum;
                EventBus.getDefault().post(message);
                finish();
                break;
            case eventTypeChangePhoneNum:
                // Second success in change mode: the new number has been verified, so it is
                // published and the screen closes.
                if (currentPhoneClick) {
                    ToastUtil.show(result, Toast.LENGTH_SHORT);
                    //发送消息体
                    message.what = 17;
                    message.obj = phoneNum1;
                    EventBus.getDefault().post(message);
                    finish();
                } else {
                    // First success: the old number is verified, so the form is cleared and
                    // relabelled for the new one. The countdown is cancelled and its finish step
                    // run at once, and setting currentPhoneClick sends the next request and result
                    // down the new-number path.
                    changeUserTitleTv.setText(getResources().getString(R.string.check_newPhoneNum));
                    changeUserInfoBtn.setText(getResources().getString(R.string.save));
                    changePhoneNumEdt.setText("");
                    changePhoneVerificationEdt.setText("");
                    mGetPhoneTimerUtils.cancel();
                    mGetPhoneTimerUtils.onFinish();
                    currentPhoneClick = true;
                }
                break;
            case eventTypeChangeEmail:
                // Same two-step flow as the phone change, applied to email.
                if (currentEmailClick) {
                    //发送消息体
                    message.what = 18;
                    message.obj = emailNum1;
                    EventBus.getDefault().post(message);
                    finish();
                } else {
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

    @Override
    public void sendCodeNum(PublicEntity stateCode) {
        ToastUtil.show(stateCode.getMessage(), Toast.LENGTH_SHORT);
        isSendVercation = false;
        // The phone countdown starts only once the presenter reports the code as sent, not when
        // the button is tapped.
        mGetPhoneTimerUtils.start();
    }

    @Override
    public void sendEmailCodeNum(String result) {
        ToastUtil.show(result, Toast.LENGTH_SHORT);
        mGetEmailTimerUtils.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_login_set_pwd;
    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled before super.onDestroy so no tick touches a button on a
        // destroyed screen; the null checks cover initData never having run.
        if (mGetPhoneTimerUtils != null) {
            mGetPhoneTimerUtils.cancel();
        }
        if (mGetEmailTimerUtils != null) {
            mGetEmailTimerUtils.cancel();
        }
        super.onDestroy();
    }

}
