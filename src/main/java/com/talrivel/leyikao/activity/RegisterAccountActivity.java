/*
 * Registers an account from a phone number, SMS code and password, then signs the user in or sends
 * them on to finish their profile. The code button asks RegisterAccountPresenter for an SMS code;
 * on success, a 60-second countdown starts on that button. The register button, wired in initData,
 * reads the three fields plus the agreement box and calls registerAccountId. showDataSuccess then
 * either stores the session and opens MainActivity, or, when no user entity comes back, routes by
 * status to subject selection or phone binding. It closes this screen either way.
 */
package com.talrivel.leyikao.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.app.DemoApplication;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.RegisterAccountContract;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.presenter.RegisterAccountPresenter;
import com.talrivel.leyikao.util.ClickProxy;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.CountDownTimerUtils;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.util.ToastUtil;

public class RegisterAccountActivity extends BaseActivity<RegisterAccountPresenter, PublicEntity> implements RegisterAccountContract.View {
    /**
     * Set only in getPresenter; initView and every click depend on that having run first.
     */
    private RegisterAccountPresenter registerAccountPresenter;
    private int REQUESTCODE_ONE = 66;

    @BindView(R.id.register_title_back)
    ImageView registerTitleBack;
    @BindView(R.id.register_account_edt)
    EditText registerAccountEdt;
    @BindView(R.id.register_verification_edt)
    EditText registerVerificationEdt;
    @BindView(R.id.register_getVerfication)
    TextView registerGetVerfication;
    @BindView(R.id.register_pwd_edt)
    EditText registerPwdEdt;
    @BindView(R.id.register_yes_ckb)
    CheckBox registerYesCkb;
    @BindView(R.id.registermsg_tv)
    TextView registermsgTv;
    @BindView(R.id.register_success_tv)
    TextView registerSuccessTv;

    private String mobileNum;
    private String verificationCode;
    private String pwd;
    //获取从外面传进来的类型是要登录还是注册
    private int fromWhere;
    /**
     * Kept so onDestroy can cancel the countdown.
     */
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.register_card_view);
    }

    @Override
    public RegisterAccountPresenter getPresenter() {
        registerAccountPresenter = new RegisterAccountPresenter(this);
        return registerAccountPresenter;
    }

    @Override
    protected void initView() {
        registerSuccessTv.setEnabled(true);//设置注册按钮点击
        registerAccountPresenter.attachView(this, this);
    }

    private int numClickRegister = 0;// 注册按钮的点击次数
    @Override
    protected void initData() {
        fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, -1);
        // This listener replaces any earlier click listener on the button. onViewClicked has no
        // case for register_success_tv, so all register handling happens here.
        registerSuccessTv.setOnClickListener(new ClickProxy() {
            @Override
            protected void onIClick(View v) {
                numClickRegister++;
                // Taps 1 to 3 send a request. Tap 4 shows a wait message and resets the count to
                // 0, so tap 5 sends again as count 1.
                if (numClickRegister <4) {
                    Log.e("yzs", numClickRegister + "");
                    mobileNum = registerAccountEdt.getText().toString().trim();
                    verificationCode = registerVerificationEdt.getText().toString().trim();
                    pwd = registerPwdEdt.getText().toString().trim();
                    // The agreement checkbox state goes to the presenter along with the three
                    // inputs.
                    boolean isCkd=registerYesCkb.isChecked();
                    Log.e("yzs",mobileNum);
                    registerAccountPresenter.registerAccountId(mobileNum, verificationCode, pwd,isCkd);
                }else {
                    ToastUtil.show("可以尝试稍等片刻",Toast.LENGTH_SHORT);
                    numClickRegister=0;
                }

            }
        });

    }

    @OnClick({R.id.register_title_back, R.id.register_getVerfication, R.id.registermsg_tv, R.id.register_success_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_title_back:
                finish();
                break;
            case R.id.register_getVerfication:
                // Reads the number fresh, so any edit since the last request is used.
                mobileNum = registerAccountEdt.getText().toString().trim();
                registerAccountPresenter.getVerificationCode(mobileNum);
                break;
            case R.id.registermsg_tv:
                ProtocolActivity.start(this, 1);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_account;
    }


    @Override
    public void VerificationCodeSuccess(PublicEntity publicEntity) {
        //获取短信验证信息成功，要进行EditText的聚焦
        showShortToast(publicEntity.getMessage());
        //开始倒计时
        countDownTimerUtils = new CountDownTimerUtils
                (this, registerGetVerfication, 60 * 1000, 1000);
        // Runs the countdown built above, 60 000 ms in 1 000 ms ticks, on registerGetVerfication.
        countDownTimerUtils.start();
        //EditText聚焦
        registerVerificationEdt.requestFocus();
    }
    @Override
    public void VerificationCodeError(String msg) {
        registerSuccessTv.setEnabled(true);//设置注册按钮点击
        //获取短信验证信息失败，提示错误信息
        ToastUtil.show(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showDataError(String msg) {
        //获取注册信息失败
        ToastUtil.show(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showDataSuccess(PublicEntity publicEntity) {
        //获取注册信息成功
        registerSuccessTv.setEnabled(true);//设置注册按钮点击
        // A null user entity means registration did not end in a session; the status then says
        // which setup step comes next.
        if (publicEntity.getEntity() == null) {
            Bundle bundle = new Bundle();
            //先判断是哪边的调网接口报错
            if (publicEntity.getStatus().equals("SUBJECT")) {
                // SUBJECT opens subject selection and MOBILE opens the binding screen in
                // phone-number mode; any other status only closes this screen.
                SubjectSelectActivity.start(mContext, null);
            } else if (publicEntity.getStatus().equals("MOBILE")) {
                //绑定手机号码
                bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_PHONENUM);
                startActivity(BindingPersonalActivity.class, bundle);
            }
        } else {
            //自动登录
            //存储用户Id、昵称和登录token
            PreferencesUtils.putInt(this, Constant.USERIDKEY, publicEntity.getEntity().getId());
            PreferencesUtils.putString(this, Constant.USER_NAME_KEY, publicEntity.getEntity().getNickname());
            PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, publicEntity.getSessionId());
            // Copies the token into DemoApplication as well as into preferences.
            DemoApplication.userLoginToken = publicEntity.getSessionId();
            //注册成功，直接跳转到首页
            startActivity(MainActivity.class);
        }
        // Runs on every path, so back never returns to the registration form.
        finish();
    }


    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown before teardown so it stops updating the button of a destroyed
        // screen.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
            countDownTimerUtils = null;
        }
        super.onDestroy();
    }
}
