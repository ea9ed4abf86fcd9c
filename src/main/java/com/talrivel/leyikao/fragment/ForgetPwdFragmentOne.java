/*
 * First step of password reset: it sends an SMS code to the phone number entered and checks that
 * code together with the number. sendCode asks for a code of kind RETRIEVE_CODE and starts the
 * resend countdown only when the request succeeds. next sends the number and code to
 * checkBindingPhoneNum. On success it posts an android Message on EventBus with what
 * FORGETPWD_FRAGMENT_TWO and obj {mobile, code}; step two reads it. Both requests are collected in
 * disposables, which onDestroy clears along with the timer.
 */
package com.talrivel.leyikao.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseFragment;
import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.model.RegisterAccountModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.CountDownTimerUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;

/** 找回密码 step 1: the phone number and its SMS code; a valid code opens step 2 with both. */
public class ForgetPwdFragmentOne extends BaseFragment<BasePresenter, PublicEntity> {
    /** sendMobileCode status of a password-reset code */
    public static final String RETRIEVE_CODE = "RETRIEVE";
    private final RegisterAccountModel model = new RegisterAccountModel();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private EditText phoneEdt, codeEdt;
    private CountDownTimerUtils timer;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_forget_pwd_one;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        phoneEdt = rootView.findViewById(R.id.forget_phone_edt);
        codeEdt = rootView.findViewById(R.id.forget_code_edt);
        TextView getCode = rootView.findViewById(R.id.forget_get_code);
        // 60000 ms in steps of 1000 ms: sixty one-second ticks shown on the get-code view.
        timer = new CountDownTimerUtils(getActivity(), getCode, 60000, 1000);
        getCode.setOnClickListener(v -> sendCode());
        rootView.findViewById(R.id.forget_next).setOnClickListener(v -> next());
    }

    private void sendCode() {
        String mobile = phoneEdt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showShortToast("请输入手机号");
            return;
        }
        // The server message is shown whether or not the request succeeds; the countdown starts
        // and focus moves to the code field only on success.
        disposables.add(model.sendMobileCode(mobile, RETRIEVE_CODE).subscribe(entity -> {
            showShortToast(entity.getMessage());
            if (entity.isSuccess()) {
                timer.start();
                codeEdt.requestFocus();
            }
        }, throwable -> showShortToast("获取验证码异常:" + throwable.getMessage())));
    }

    private void next() {
        String mobile = phoneEdt.getText().toString().trim();
        String code = codeEdt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showShortToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showShortToast("请输入验证码");
            return;
        }
        disposables.add(model.checkBindingPhoneNum(mobile, code).subscribe(entity -> {
            if (entity.isSuccess()) {
                Message message = new Message();
                message.what = Constant.FORGETPWD_FRAGMENT_TWO;
                // Index 0 is the phone and index 1 the code; ForgetPwdFragmentTwo reads them in
                // that order.
                message.obj = new String[]{mobile, code};
                EventBus.getDefault().post(message);
            } else {
                showShortToast(entity.getMessage());
            }
        }, throwable -> showShortToast("校验异常:" + throwable.getMessage())));
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer and the pending requests keeps their callbacks from reaching views
        // that are being destroyed.
        timer.cancel();
        disposables.clear();
        super.onDestroy();
    }
}
