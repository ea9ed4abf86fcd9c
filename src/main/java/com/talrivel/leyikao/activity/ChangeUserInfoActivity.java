/*
 * Edits either one profile field or the password, chosen by the CHANGE_TYPE extra. initData hides
 * every input group, then shows and fills only the one for that type and sets the title. save
 * reads that group, checks it, and calls the matching presenter update. On success the value that
 * was sent, stored in savedValue, is returned with the type as a RESULT_OK result and the screen
 * closes. Errors only show a toast.
 */
package com.talrivel.leyikao.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.PersonalCenterContract;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.presenter.PersonalCenterPresenter;

/**
 * Edits one profile field (CHANGE_TYPE: nickname, real name, signature) or the password. The
 * saved value goes back to PersonalCenterActivity in the result (CHANGE_TYPE, CHANGE_VALUE).
 */
public class ChangeUserInfoActivity extends BaseActivity<PersonalCenterPresenter, PublicEntity> implements PersonalCenterContract.View {
    /**
     * Intent keys shared with the caller. The TYPE values decide which input group is shown and
     * which update is sent.
     */
    public static final String CHANGE_TYPE = "changeType";
    public static final String CHANGE_VALUE = "changeValue";
    public static final String TYPE_NICKNAME = "nickname";
    public static final String TYPE_REAL_NAME = "realName";
    public static final String TYPE_SIGN = "userInfo";
    public static final String TYPE_PASSWORD = "password";
    /**
     * Maximum signature length, used both for the counter text and for the check in save.
     */
    private static final int MAX_SIGN = 30;
    @BindView(R.id.change_user_title_back)
    ImageView changeUserTitleBack;
    @BindView(R.id.change_user_title_tv)
    TextView changeUserTitleTv;
    @BindView(R.id.change_nickName)
    EditText changeNickName;
    @BindView(R.id.change_realName)
    EditText changeRealName;
    @BindView(R.id.change_personal_sign)
    EditText changePersonalSign;
    @BindView(R.id.change_phoneNum_edt)
    EditText changePhoneNumEdt;
    @BindView(R.id.change_phone_verification_edt)
    EditText changePhoneVerificationEdt;
    @BindView(R.id.change_phoneNum_layout)
    LinearLayout changePhoneNumLayout;
    @BindView(R.id.change_email_edt)
    EditText changeEmailEdt;
    @BindView(R.id.change_email_verification_edt)
    EditText changeEmailVerificationEdt;
    @BindView(R.id.change_email_layout)
    LinearLayout changeEmailLayout;
    @BindView(R.id.change_old_pwd)
    EditText changeOldPwd;
    @BindView(R.id.change_input_newpwd)
    EditText changeInputNewpwd;
    @BindView(R.id.change_input_newpwd_again)
    EditText changeInputNewpwdAgain;
    @BindView(R.id.change_pwd_layout)
    LinearLayout changePwdLayout;
    @BindView(R.id.change_personal_sign_layout)
    RelativeLayout changePerSignLayout;
    @BindView(R.id.change_personal_sign_prompt)
    TextView changePerSignPrompt;
    @BindView(R.id.change_userInfo_btn)
    TextView changeUserInfoBtn;
    @BindView(R.id.change_phoneNum_getVerfication)
    TextView getPhoneVerficationBtn;
    @BindView(R.id.change_email_getVerfication)
    TextView getEmailVerfication;
    private String type;
    /**
     * Last value sent for a profile field. It stays null for a password change, so that result
     * carries a null value.
     */
    private String savedValue;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_user_info;
    }

    @Override
    public PersonalCenterPresenter getPresenter() {
        return new PersonalCenterPresenter(this);
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initData() {
        // A null or unknown type leaves every group hidden and the default title unchanged, and
        // save then sends nothing.
        type = getIntent().getStringExtra(CHANGE_TYPE);
        String value = getIntent().getStringExtra(CHANGE_VALUE);
        changeNickName.setVisibility(View.GONE);
        changeRealName.setVisibility(View.GONE);
        changePerSignLayout.setVisibility(View.GONE);
        changePhoneNumLayout.setVisibility(View.GONE);
        changeEmailLayout.setVisibility(View.GONE);
        changePwdLayout.setVisibility(View.GONE);
        if (TYPE_NICKNAME.equals(type)) {
            changeUserTitleTv.setText("修改昵称");
            changeNickName.setVisibility(View.VISIBLE);
            changeNickName.setText(value);
        } else if (TYPE_REAL_NAME.equals(type)) {
            changeUserTitleTv.setText("修改真实姓名");
            changeRealName.setVisibility(View.VISIBLE);
            changeRealName.setText(value);
        } else if (TYPE_SIGN.equals(type)) {
            changeUserTitleTv.setText("个性签名");
            changePerSignLayout.setVisibility(View.VISIBLE);
            // The watcher keeps the counter in the form "length/30" as the user types. The counter
            // is also set directly after the field is prefilled.
            changePersonalSign.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    changePerSignPrompt.setText(s.length() + "/" + MAX_SIGN);
                }
            });
            changePersonalSign.setText(value);
            changePerSignPrompt.setText(changePersonalSign.length() + "/" + MAX_SIGN);
        } else if (TYPE_PASSWORD.equals(type)) {
            changeUserTitleTv.setText("修改密码");
            changePwdLayout.setVisibility(View.VISIBLE);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_user_title_back:
                finish();
                break;
            case R.id.change_userInfo_btn:
                save();
                break;
        }
    }

    private void save() {
        if (TYPE_PASSWORD.equals(type)) {
            // No local check is made on the password fields; all three trimmed values go to the
            // presenter, whose answer decides success.
            mPresenter.updateUserPwd(changeOldPwd.getText().toString().trim(), changeInputNewpwd.getText().toString().trim(),
                    changeInputNewpwdAgain.getText().toString().trim());
        } else if (TYPE_NICKNAME.equals(type)) {
            savedValue = changeNickName.getText().toString().trim();
            // An empty nickname or real name is refused locally. The signature may be empty, but
            // not longer than 30 characters after trimming.
            if (TextUtils.isEmpty(savedValue)) {
                showShortToast("昵称不能为空");
                return;
            }
            // updateUserInfo takes one field per position and null for the rest: nickname first,
            // real name second, signature fifth.
            mPresenter.updateUserInfo(savedValue, null, null, null, null);
        } else if (TYPE_REAL_NAME.equals(type)) {
            savedValue = changeRealName.getText().toString().trim();
            if (TextUtils.isEmpty(savedValue)) {
                showShortToast("真实姓名不能为空");
                return;
            }
            mPresenter.updateUserInfo(null, savedValue, null, null, null);
        } else if (TYPE_SIGN.equals(type)) {
            savedValue = changePersonalSign.getText().toString().trim();
            // For example, a 31-character signature is refused before any request is made.
            if (savedValue.length() > MAX_SIGN) {
                showShortToast(getString(R.string.over_flow_max_input));
                return;
            }
            mPresenter.updateUserInfo(null, null, null, null, savedValue);
        }
    }

    @Override
    public void showDataSuccess(PublicEntity entity) {
        showShortToast(entity.getMessage());
        // The caller gets the type and the trimmed value that was sent, so it can show the new
        // value.
        setResult(RESULT_OK, new Intent().putExtra(CHANGE_TYPE, type).putExtra(CHANGE_VALUE, savedValue));
        finish();
    }

    @Override
    public void onAvatarSuccess(String url) {
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {
    }
}
