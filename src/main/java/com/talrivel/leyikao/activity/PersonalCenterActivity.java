/*
 * Shows the signed-in user's profile from the entity passed in the intent extra
 * Constant.PERSONAL_INFO, keeping local copies of its fields that showProfile renders after every
 * change. Sex and birthday are sent through PersonalCenterPresenter and held in pending fields
 * until showDataSuccess copies them in or showDataError drops them. The avatar is picked from the
 * gallery, copied to a cache file and uploaded. Nickname, real name and signature come back from
 * ChangeUserInfoActivity through onActivityResult, while phone and e-mail arrive as EventBus
 * messages, which is why the activity registers with EventBus in initView.
 */
package com.talrivel.leyikao.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.util.FileUtil;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.PersonalCenterContract;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.presenter.PersonalCenterPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.UriUtils;
import com.talrivel.leyikao.widget.ChangeSexPop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

/**
 * 个人中心: shows the profile MeFragment passes (Constant.PERSONAL_INFO) and edits it: avatar, sex
 * and birthday here, nickname / real name / signature / password in ChangeUserInfoActivity, phone
 * and e-mail in BindingPersonalActivity, platform accounts in BindingActivity, subjects in LearningActivity.
 */
public class PersonalCenterActivity extends BaseActivity<PersonalCenterPresenter, PublicEntity> implements PersonalCenterContract.View {
    /**
     * Request codes that let onActivityResult tell a gallery pick from an answer returned by the
     * user-info editor.
     */
    public static final int REQUEST_AVATAR = 11;
    public static final int REQUEST_CHANGE = 12;
    @BindView(R.id.personal_user_nickname)
    TextView personalUserNickname;
    @BindView(R.id.personal_user_realName)
    TextView personalUserRealName;
    @BindView(R.id.personal_user_sex)
    TextView personalUserSex;
    @BindView(R.id.personal_phoneNum)
    TextView personalPhoneNum;
    @BindView(R.id.personal_email)
    TextView personalEmail;
    @BindView(R.id.personal_sign)
    TextView personalSign;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.personal_avator_simg)
    SimpleDraweeView personalAvatorSimg;
    /**
     * Local copies of the profile; the edit paths overwrite them and then call showProfile, so the
     * screen is driven by these fields rather than by the intent.
     */
    private String nickname, realName, birthday, userInfo, mobile, email;
    /**
     * Rendered as 1 → "男", 2 → "女" and any other value → "保密".
     */
    private int gender;
    /** A sex or birthday sent to the server, shown once it answers. */
    private Integer pendingGender;
    /**
     * Stays null unless a birthday request is in flight; when it is not null, showDataSuccess
     * adopts it.
     */
    private String pendingBirthday;
    private ChangeSexPop changeSexPop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    public PersonalCenterPresenter getPresenter() {
        return new PersonalCenterPresenter(this);
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        // EventBus rejects a second registration of the same subscriber, so registration is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        PublicEntity.EntityBean info = (PublicEntity.EntityBean) getIntent().getSerializableExtra(Constant.PERSONAL_INFO);
        // Without the extra, nothing is rendered and the local fields keep their defaults (null
        // strings, gender 0).
        if (info == null) {
            return;
        }
        nickname = info.getNickname();
        realName = info.getRealName();
        gender = info.getGender();
        birthday = info.getBirthday();
        userInfo = info.getUserInfo();
        mobile = info.getMobile();
        email = info.getEmail();
        // The avatar image is set only when the profile has one, so a missing avatar leaves the
        // view's default image.
        if (info.getAvatar() != null) {
            personalAvatorSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, info.getAvatar()));
        }
        showProfile();
    }

    private void showProfile() {
        personalUserNickname.setText(nickname);
        personalUserRealName.setText(realName);
        personalUserSex.setText(gender == 1 ? "男" : gender == 2 ? "女" : "保密");
        tvBirthday.setText(birthday);
        personalSign.setText(userInfo);
        // An empty phone number or e-mail shows "未绑定". The same emptiness test in onViewClicked
        // chooses between bind mode and change mode.
        personalPhoneNum.setText(TextUtils.isEmpty(mobile) ? "未绑定" : mobile);
        personalEmail.setText(TextUtils.isEmpty(email) ? "未绑定" : email);
    }

    public void onViewClicked(View view) {
        // Only the phone and e-mail cases put anything into this bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.personal_title_back:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.personal_change_avator:
                // The picked image returns under REQUEST_AVATAR and is handled in
                // onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_AVATAR);
                break;
            case R.id.personal_nickNameLayout:
                changeUserInfo(ChangeUserInfoActivity.TYPE_NICKNAME, nickname);
                break;
            case R.id.personal_realName_layout:
                changeUserInfo(ChangeUserInfoActivity.TYPE_REAL_NAME, realName);
                break;
            case R.id.personal_sign_layout:
                changeUserInfo(ChangeUserInfoActivity.TYPE_SIGN, userInfo);
                break;
            case R.id.personal_change_pwd_layout:
                // No current value is passed for a password, so the editor gets null.
                changeUserInfo(ChangeUserInfoActivity.TYPE_PASSWORD, null);
                break;
            case R.id.personal_sex_layout:
                // A new popup is built on each tap, and the listener closes over that instance.
                changeSexPop = new ChangeSexPop(this);
                changeSexPop.setOnSexClickListener(sex -> {
                    changeSexPop.dismiss();
                    // A choice of 3 sends nothing and leaves the sex unchanged. Any other choice
                    // is kept as pending and sent alone, with the other four fields null, and the
                    // display waits for the server's answer.
                    if (sex != 3) {
                        pendingGender = sex;
                        mPresenter.updateUserInfo(null, null, String.valueOf(sex), null, null);
                    }
                });
                changeSexPop.showPopupWindow();
                break;
            case R.id.ll_birthday:
                // The picker opens on today's date, not on the stored birthday.
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(this, (picker, y, m, d) -> {
                    // DatePickerDialog months are zero-based, hence m + 1; picking 5 March 2001
                    // gives y=2001, m=2, d=5 and the string "2001-03-05".
                    pendingBirthday = String.format(Locale.CHINA, "%04d-%02d-%02d", y, m + 1, d);
                    mPresenter.updateUserInfo(null, null, null, pendingBirthday, null);
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.personal_bindingPhone_layout:
                // With no number yet, BindingPersonalActivity opens in bind mode; otherwise it
                // opens in change mode and also receives the current number.
                if (TextUtils.isEmpty(mobile)) {
                    bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_PHONENUM);
                } else {
                    bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.CHANGE_USERINFO_PHONENUM);
                    bundle.putString(Constant.USERMOBILENUM_KEY, mobile);
                }
                startActivity(BindingPersonalActivity.class, bundle);
                break;
            case R.id.personal_bindingEmail_layout:
                if (TextUtils.isEmpty(email)) {
                    bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_EMAIL);
                } else {
                    bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.CHANGE_USERINFO_EMAIL);
                    bundle.putString(Constant.USEREMAILNUM_KEY, email);
                }
                startActivity(BindingPersonalActivity.class, bundle);
                break;
            case R.id.personal_binding_layout:
                startActivity(BindingActivity.class);
                break;
            case R.id.personal_learning_layout:
                startActivity(LearningActivity.class);
                break;
        }
    }

    /**
     * Sends the field type and its current value to the editor, which answers under REQUEST_CHANGE
     * with the same two extras.
     */
    private void changeUserInfo(String type, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(ChangeUserInfoActivity.CHANGE_TYPE, type);
        bundle.putString(ChangeUserInfoActivity.CHANGE_VALUE, value);
        startActivityForResult(ChangeUserInfoActivity.class, bundle, REQUEST_CHANGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or edit, or one that returns no intent, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_AVATAR && data.getData() != null) {
            // The picked content is copied to a cache file before upload; a null result means it
            // could not be read, and no upload is made.
            File file = FileUtil.copyToCache(this, data.getData(), "avatar_upload.jpg");
            if (file != null) {
                mPresenter.uploadAvatar(file);
            } else {
                showShortToast("读取图片失败");
            }
        } else if (requestCode == REQUEST_CHANGE) {
            // Only nickname, real name and signature are copied back; any other type, such as a
            // password change, leaves the fields as they were, but the profile is still
            // re-rendered.
            String type = data.getStringExtra(ChangeUserInfoActivity.CHANGE_TYPE);
            String value = data.getStringExtra(ChangeUserInfoActivity.CHANGE_VALUE);
            if (ChangeUserInfoActivity.TYPE_NICKNAME.equals(type)) {
                nickname = value;
            } else if (ChangeUserInfoActivity.TYPE_REAL_NAME.equals(type)) {
                realName = value;
            } else if (ChangeUserInfoActivity.TYPE_SIGN.equals(type)) {
                userInfo = value;
            }
            showProfile();
        }
    }

    /** A sex or birthday change was saved. */
    @Override
    public void showDataSuccess(PublicEntity entity) {
        // Applies whichever change was pending. For example, choosing sex 2 sets pendingGender to
        // 2, success copies it into gender, and the label becomes "女". Both pending fields are
        // then cleared so a later success cannot reapply them.
        if (pendingGender != null) {
            gender = pendingGender;
        }
        if (pendingBirthday != null) {
            birthday = pendingBirthday;
        }
        pendingGender = null;
        pendingBirthday = null;
        showProfile();
        showShortToast(entity.getMessage());
    }

    @Override
    public void onAvatarSuccess(String url) {
        // The new avatar is shown from the URL the server returned, resolved against
        // Constant.ONLINEPIC in the same way as in initData.
        personalAvatorSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, url));
        showShortToast("头像修改成功");
    }

    @Override
    public void showDataError(String msg) {
        // On failure the pending values are dropped, so the screen keeps the previous sex and
        // birthday.
        pendingGender = null;
        pendingBirthday = null;
        showShortToast(msg);
    }

    /** A new phone number (what 17) or e-mail (what 18) bound in BindingPersonalActivity. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindingChanged(Message message) {
        // For codes 17 and 18, message.obj is cast to String; any other code only re-renders the
        // profile.
        if (message.what == 17) {
            mobile = (String) message.obj;
        } else if (message.what == 18) {
            email = (String) message.obj;
        }
        showProfile();
    }

    @Override
    public void onBackPressed() {
        // The back key reports RESULT_OK to the caller, matching the title back button.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void unRegisterSomething() {
        unRegisterSomething(this);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {
    }
}
