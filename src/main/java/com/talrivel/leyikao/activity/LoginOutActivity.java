/*
 * Lets a signed-in user cancel their account after re-entering the account name and password.
 * Tapping the logout button validates both fields and opens a confirmation pop-up. Confirming
 * there sends the credentials to the presenter's cancellation call, and the view methods below are
 * how the outcome comes back. initData must run before any click, because onViewClicked uses the
 * pop-up it creates without a null check.
 */
package com.talrivel.leyikao.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.LoginOutContract;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.presenter.LoginOutPresenter;
import com.talrivel.leyikao.util.ToastUtil;
import com.talrivel.leyikao.widget.LoginOutPop;

//注销用户
public class LoginOutActivity extends BaseActivity<LoginOutPresenter, PublicEntity> implements LoginOutContract.View {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    private LoginOutPop loginOutPop;

    /**
     * Launches the screen with no extras; everything it needs is typed in by the user.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginOutActivity.class));
    }


    @Override
    public LoginOutPresenter getPresenter() {
        return new LoginOutPresenter(LoginOutActivity.this);
    }

    @Override
    protected void initData() {
        // Attaches the view before the pop-up is built, so the presenter can report back as soon
        // as the confirm action fires.
        mPresenter.attachView(LoginOutActivity.this, this);
        loginOutPop = new LoginOutPop(this);
        // The fields are read again when the user confirms, not when the pop-up was opened.
        loginOutPop.setOnExitClickListener(new LoginOutPop.OnExitClickListener() {
            @Override
            public void onExitClick() {
                String account = etAccount.getText().toString();
                String pwd = etPwd.getText().toString();
                mPresenter.cancellation(account, pwd);
            }
        });
    }


    @OnClick({R.id.login_title_back, R.id.tv_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_title_back:
                finish();
                break;
            case R.id.tv_login_out:
                String account = etAccount.getText().toString();
                String pwd = etPwd.getText().toString();
                // Account is checked before password and only the first failure is shown; both
                // checks use the untrimmed text, so a field of spaces passes.
                if (TextUtils.isEmpty(account)) {
                    showDataError("账号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    showDataError("密码不能为空");
                    return;
                }
                // The cancellation request is not sent here; it waits for the pop-up's confirm
                // action.
                loginOutPop.showPopupWindow();
                break;
        }
    }


    @Override
    public void showDataError(String errorMessage) {
        ToastUtil.showShort(errorMessage);
    }

    @Override
    public void showDataSuccess(PublicEntity model) {

    }

    /**
     * On success the pop-up is dismissed first so it does not outlive the window, then logout runs
     * and the screen closes.
     */
    @Override
    public void showResult() {
        if (loginOutPop != null) {
            loginOutPop.dismiss();
        }
        ToastUtil.showShort("注销成功");
        logout();
        finish();
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_out;
    }

    @Override
    protected View injectTarget() {
        // This screen supplies no view for the base class to attach to.
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }
}
