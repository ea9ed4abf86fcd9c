/*
 * Lets a user bind a phone number or email, or replace an existing one, using one of four modes
 * picked from the launching intent's CHANGE_USERINFO_KEY extra. initData stores the mode in
 * btnTypeEvent and shows only the matching input layout. onViewClicked then sends code requests
 * and submit requests to the presenter according to that mode. Replacing takes two stages: the
 * first submit checks the current number or email with its code, and applyResult then flips
 * currentPhoneClick or currentEmailClick so the next submit binds the new value. At the final step
 * applyResult posts a Message on EventBus (what 17 for phone, 18 for email) and closes the screen.
 */
package com.talrivel.leyikao.activity;

import android.os.Message;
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
 * 绑定或修改手机号、邮箱
 */
public class BindingPersonalActivity extends BaseActivity<BindingPersonalPresenter, PublicEntity> implements BindingPersonalContract.View {

    @BindView(R.id.change_user_title_back)
    ImageView changeUserTitleBack;
    @BindView(R.id.change_user_title_tv)
    TextView changeUserTitleTv;
    @BindView(R.id.change_phoneNum_edt)
    EditText changePhoneNumEdt;
    @BindView(R.id.change_phone_verification_edt)
    EditText changePhoneVerificationEdt;
    @BindView(R.id.change_phoneNum_getVerfication)
    TextView changePhoneNumGetVerfication;
    @BindView(R.id.change_phoneNum_layout)
    LinearLayout changePhoneNumLayout;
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
     * Read from preferences in initData and passed only to bindingPhoneNum.
     */
    private String sessionId;
    private boolean isSendVercation = false;

    /**
     * One countdown per "get code" text view, 60000 ms in 1000 ms ticks; started by sendCodeNum or
     * sendEmailCodeNum and cancelled in onDestroy.
     */
    private CountDownTimerUtils mGetPhoneTimerUtils, mGetEmailTimerUtils;
    /**
     * Set once in initData and read by both onViewClicked and applyResult; if the extra matches
     * none of the four constants it stays 0 and no mode branch runs in either switch.
     */
    private int btnTypeEvent;
    /**
     * Literal-initialised final ints are constant variables, which is what lets them serve as case
     * labels in the switches below.
     */
    private final int eventTypeBindingPhoneNum = 1;
    private final int eventTypeChangePhoneNum = 2;
    private final int eventTypeBindingEmail = 3;
    private final int eventTypeChangeEmail = 4;

    /**
     * Filled by getPresenter; initData calls attachView on it, so getPresenter must already have
     * run.
     */
    private BindingPersonalPresenter personalPresenter;
    /**
     * phoneNum belongs to the bind flow and phoneNum1 to the change flow; each becomes the Message
     * obj posted in applyResult.
     */
    private String phoneNum, phoneNum1;
    private String emailNum, emailNum1;
    /**
     * False while the current value is being verified; applyResult sets it true once that check
     * passes, which switches both the code type requested and the presenter call made on submit.
     */
    private boolean currentPhoneClick;
    private boolean currentEmailClick;
    /**
     * The code entered for the current phone or email in stage one, kept so stage two can send it
     * along with the new value's code.
     */
    private String checkPhoneCode, checkEmailCode;
    private int REQUESTCODE_ONE = 66;
    /**
     * Compared in applyResult with the literal "firstLogin" to choose between posting
     * ThirdLoginEvent and the normal result Message.
     */
    private String firstLogin;
    /**
     * One Message created in initData and reused; what and obj are overwritten before each post.
     */
    private Message message;
    private String userMobileNum, userEmailNum;

    @Override
    public BindingPersonalPresenter getPresenter() {
        // Assigns the new presenter to the field as well as returning it, so later calls use the
        // same instance.
        return personalPresenter = new BindingPersonalPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.change_userInfo_stateView);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void setLoginPwd() {

    }

    @Override
    public void setPerfectPwdSuccess(String password) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_bingding_personal;
    }

    @Override
    protected void initData() {
        sessionId = PreferencesUtils.getString(BindingPersonalActivity.this, Constant.SESSIONID);
        personalPresenter.attachView(this, this);
        String extraKey = getIntent().getStringExtra(Constant.CHANGE_USERINFO_KEY);
        firstLogin = getIntent().getStringExtra("firstLogin");
        userMobileNum = getIntent().getStringExtra(Constant.USERMOBILENUM_KEY);
        userEmailNum = getIntent().getStringExtra(Constant.USEREMAILNUM_KEY);
        message = new Message();
        // Each branch calls hideAllUI first so exactly one layout is visible. The two change modes
        // also prefill the current value and relabel the button as a next step.
        if (extraKey.equals(Constant.BINDING_USERINFO_PHONENUM)) {
            btnTypeEvent = eventTypeBindingPhoneNum;
            hideAllUI();
            changePhoneNumLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(getResources().getString(R.string.personal_binding_phoneNum));
        } else if (extraKey.equals(Constant.BINDING_USERINFO_EMAIL)) {
            btnTypeEvent = eventTypeBindingEmail;
            hideAllUI();
            changeEmailLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(getResources().getString(R.string.personal_binding_email));
        } else if (extraKey.equals(Constant.CHANGE_USERINFO_PHONENUM)) {
            btnTypeEvent = eventTypeChangePhoneNum;
            hideAllUI();
            changePhoneNumLayout.setVisibility(View.VISIBLE);
            changePhoneNumEdt.setText(userMobileNum);
            changeUserTitleTv.setText(getResources().getString(R.string.check_phoneNum));
            changeUserInfoBtn.setText(getResources().getString(R.string.next_step));
        } else if (extraKey.equals(Constant.CHANGE_USERINFO_EMAIL)) {
            btnTypeEvent = eventTypeChangeEmail;
            hideAllUI();
            changeEmailEdt.setText(userEmailNum);
            changeEmailLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(getResources().getString(R.string.check_emailNum));
            changeUserInfoBtn.setText(getResources().getString(R.string.next_step));
        }

        // Each timer is tied to the text view the user taps to request a code.
        mGetPhoneTimerUtils = new CountDownTimerUtils(this, changePhoneNumGetVerfication, 60000, 1000);
        mGetEmailTimerUtils = new CountDownTimerUtils(this, changeEmailGetVerfication, 60000, 1000);

    }

    @Override
    protected void reloadActivity() {

    }


    /**
     * Hides both input layouts; callers then re-show the one their mode needs.
     */
    private void hideAllUI() {
        changeEmailLayout.setVisibility(View.GONE);
        changePhoneNumLayout.setVisibility(View.GONE);
    }


    @Override
    public void showDataSuccess(PublicEntity publicEntity) {

    }

    @Override
    public void showDataError(String errorInfo) {
        // Errors are only toasted, so stage flags and entered text stay as they were and the user
        // can retry.
        ToastUtil.show(errorInfo, Toast.LENGTH_SHORT);
    }


    @OnClick({R.id.change_user_title_back, R.id.change_phoneNum_getVerfication, R.id.change_email_getVerfication, R.id.change_userInfo_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_user_title_back:
                finish();
                break;
            case R.id.change_phoneNum_getVerfication:
                // Code type by mode and stage: binding a phone uses COMPLETEINFORCODE; changing a
                // phone uses SENDUPDATECODE to verify the old number and SENDBINDCODE once
                // currentPhoneClick is true.
                if (btnTypeEvent == eventTypeBindingPhoneNum) {
                    String phoneNum = changePhoneNumEdt.getText().toString().trim();
                    personalPresenter.sendMobileCode(phoneNum, Constant.COMPLETEINFORCODE);
                } else if (btnTypeEvent == eventTypeChangePhoneNum) {
                    if (currentPhoneClick) {
                        String phoneNum = changePhoneNumEdt.getText().toString().trim();
                        personalPresenter.sendMobileCode(phoneNum, Constant.SENDBINDCODE);
                    } else {
                        String phoneNum = changePhoneNumEdt.getText().toString().trim();
                        personalPresenter.sendMobileCode(phoneNum, Constant.SENDUPDATECODE);
                    }
                }

                break;
            case R.id.change_email_getVerfication:
                // For email, binding and the second change stage both request SENDBINDCODE; only
                // the first change stage uses SENDUPDATECODE.
                if (btnTypeEvent == eventTypeBindingEmail) {
                    String emailNum = changeEmailEdt.getText().toString().trim();
                    personalPresenter.sendEmailCode(emailNum, Constant.SENDBINDCODE);
                } else {
                    if (currentEmailClick) {
                        String emailNum = changeEmailEdt.getText().toString().trim();
                        personalPresenter.sendEmailCode(emailNum, Constant.SENDBINDCODE);
                    } else {
                        String emailNum = changeEmailEdt.getText().toString().trim();
                        personalPresenter.sendEmailCode(emailNum, Constant.SENDUPDATECODE);
                    }
                }
                break;
            case R.id.change_userInfo_btn:
                switch (btnTypeEvent) {
                    case eventTypeBindingPhoneNum:
                        isSendVercation = true;
                        phoneNum = changePhoneNumEdt.getText().toString().trim();
                        String verfCode = changePhoneVerificationEdt.getText().toString().trim();
                        personalPresenter.bindingPhoneNum(sessionId, verfCode, phoneNum);
                        break;
                    case eventTypeChangePhoneNum:
                        phoneNum1 = changePhoneNumEdt.getText().toString().trim();
                        // Example: changing phone A to B. The field is prefilled with A; the user
                        // enters code C1 and submits, giving checkBindingPhoneNum(A, C1,
                        // SENDUPDATECODE) and checkPhoneCode = C1. After applyResult clears the
                        // fields, the user enters B and code C2, giving bindingPhoneNumNew(B, C2,
                        // C1).
                        if (currentPhoneClick) {
                            String verfCodeNew = changePhoneVerificationEdt.getText().toString().trim();
                            personalPresenter.bindingPhoneNumNew(phoneNum1, verfCodeNew, checkPhoneCode);
                        } else {
                            checkPhoneCode = changePhoneVerificationEdt.getText().toString().trim();
                            personalPresenter.checkBindingPhoneNum(phoneNum1, checkPhoneCode, Constant.SENDUPDATECODE);
                        }
                        break;
                    case eventTypeBindingEmail:
                        emailNum = changeEmailEdt.getText().toString().trim();
                        String verfCode2 = changeEmailVerificationEdt.getText().toString().trim();
                        // A fresh email binding has no earlier check code, so null takes the slot
                        // that the change flow fills with checkEmailCode.
                        personalPresenter.bindingEmailNum(emailNum, verfCode2, null);
                        break;
                    case eventTypeChangeEmail:
                        emailNum1 = changeEmailEdt.getText().toString().trim();
                        if (currentEmailClick) {
                            String verfCodeNew = changeEmailVerificationEdt.getText().toString().trim();
                            personalPresenter.bindingEmailNum(emailNum1, verfCodeNew, checkEmailCode);
                        } else {
                            checkEmailCode = changeEmailVerificationEdt.getText().toString().trim();
                            personalPresenter.checkBindingEmailNum(emailNum1, checkEmailCode);
                        }
                        break;
                }
                break;
        }
    }


    /**
     * Called with the presenter's result text; what follows depends on the mode and, for change
     * modes, on which stage has just completed.
     */
    @Override
    public void applyResult(String message) {
        switch (btnTypeEvent) {
            case eventTypeBindingPhoneNum://绑定手机号码成功
                // On first login only ThirdLoginEvent is posted; the toast and the phone Message
                // are skipped.
                if ("firstLogin".equals(firstLogin)) {
                    EventBus.getDefault().post(new ThirdLoginEvent(firstLogin));
                } else {
                    ToastUtil.show(message, Toast.LENGTH_SHORT);
                    isSendVercation = false;
                    this.message.what = 17;
                    this.message.obj = phoneNum;
                    EventBus.getDefault().post(this.message);
                }
                finish();
                break;
            case eventTypeChangePhoneNum:
                if (currentPhoneClick) {//完成最后一步验证，保存绑定的新手机号码
                    ToastUtil.show(message, Toast.LENGTH_SHORT);
                    this.message.what = 17;
                    this.message.obj = phoneNum1;
                    EventBus.getDefault().post(this.message);
                    finish();
                } else {//验证通过
                    changeUserTitleTv.setText(getResources().getString(R.string.check_newPhoneNum));
                    changeUserInfoBtn.setText(getResources().getString(R.string.save));
                    changePhoneNumEdt.setText("");
                    changePhoneVerificationEdt.setText("");
                    mGetPhoneTimerUtils.cancel();
                    mGetPhoneTimerUtils.onFinish();
                    currentPhoneClick = true;
                }
                break;
            case eventTypeBindingEmail:
                ToastUtil.show(message, Toast.LENGTH_SHORT);
                this.message.what = 18;
                this.message.obj = emailNum;
                EventBus.getDefault().post(this.message);
                finish();
                break;
            case eventTypeChangeEmail:
                // Unlike the phone flow, the final email step posts and closes without showing the
                // result text.
                if (currentEmailClick) {
                    this.message.what = 18;
                    this.message.obj = emailNum1;
                    EventBus.getDefault().post(this.message);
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
    public void applyResult() {

    }

    @Override
    public void sendCodeNum(PublicEntity data) {
        // Any successful code send here restarts only the phone countdown.
        ToastUtil.show(data.getMessage(), Toast.LENGTH_SHORT);
        isSendVercation = false;
        mGetPhoneTimerUtils.start();
    }

    @Override
    public void sendEmailCodeNum(String message) {
        ToastUtil.show(message, Toast.LENGTH_SHORT);
        mGetEmailTimerUtils.start();
    }

    @Override
    protected void onDestroy() {
        // The null checks cover a destroy before initData created the timers; cancelling stops
        // ticks from reaching the views after the activity is gone.
        if (mGetPhoneTimerUtils != null) {
            mGetPhoneTimerUtils.cancel();
        }
        if (mGetEmailTimerUtils != null) {
            mGetEmailTimerUtils.cancel();
        }
        super.onDestroy();
    }

}
