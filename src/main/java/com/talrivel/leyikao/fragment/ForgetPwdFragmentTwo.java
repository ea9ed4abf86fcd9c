/*
 * Second step of password reset: it sends the new password, entered twice, together with the phone
 * and code step one verified. It registers on EventBus in initData and receives step one's Message
 * on the main thread, keeping mobile and code. If that message is posted before registration, both
 * stay null and are sent as null. submit checks both fields and that they match, then calls
 * findBackPassword. On success it posts a FORGETPWD_FRAGMENT_THREE message for the next step;
 * unRegisterSomething unregisters and clears pending requests.
 */
package com.talrivel.leyikao.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseFragment;
import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.model.RegisterAccountModel;
import com.talrivel.leyikao.util.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.CompositeDisposable;

/** 找回密码 step 2: the new password twice, sent with the phone and code step 1 verified. */
public class ForgetPwdFragmentTwo extends BaseFragment<BasePresenter, PublicEntity> {
    private final RegisterAccountModel model = new RegisterAccountModel();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private EditText pwdEdt, confirmEdt;
    private String mobile, code;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_forget_pwd_two;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        pwdEdt = rootView.findViewById(R.id.forget_new_pwd_edt);
        confirmEdt = rootView.findViewById(R.id.forget_confirm_pwd_edt);
        rootView.findViewById(R.id.forget_submit).setOnClickListener(v -> submit());
    }

    /** Step 1's message carries {mobile, code}. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepMessage(Message message) {
        // Messages with any other what value, or without a String array, are ignored and leave the
        // stored values unchanged.
        if (message.what == Constant.FORGETPWD_FRAGMENT_TWO && message.obj instanceof String[]) {
            mobile = ((String[]) message.obj)[0];
            code = ((String[]) message.obj)[1];
        }
    }

    private void submit() {
        String pwd = pwdEdt.getText().toString().trim();
        String confirm = confirmEdt.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            showShortToast("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(confirm)) {
            showShortToast("请确认新密码");
            return;
        }
        // The comparison runs on trimmed text, so values that differ only in surrounding spaces
        // count as equal.
        if (!pwd.equals(confirm)) {
            showShortToast("两次输入密码不一致");
            return;
        }
        // Both the password and its confirmation are sent to the server.
        disposables.add(model.findBackPassword(mobile, code, pwd, confirm).subscribe(entity -> {
            if (entity.isSuccess()) {
                Message message = new Message();
                message.what = Constant.FORGETPWD_FRAGMENT_THREE;
                EventBus.getDefault().post(message);
            } else {
                showShortToast(entity.getMessage());
            }
        }, throwable -> showShortToast("重置密码异常:" + throwable.getMessage())));
    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        disposables.clear();
    }
}
