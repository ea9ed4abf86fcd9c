/*
 * Saves the user's profile fields, changes the password, and replaces the avatar, all through
 * MeFragmentModel with the stored user id. The offline helper shows a message and returns true, so
 * each request method can return at once without sending. The avatar change is two requests in
 * sequence. The file is uploaded first, and its returned url is then saved to the user. Each
 * request is added as its own subscription.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.contract.PersonalCenterContract;
import com.talrivel.leyikao.model.MeFragmentModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import java.io.File;

/** Saves profile fields, the password and a new avatar (upload, then user/updateUserAvatar). */
public class PersonalCenterPresenter extends BasePresenter<PersonalCenterContract.View> implements PersonalCenterContract.Presenter {
    private final Context mContext;
    private final MeFragmentModel model = new MeFragmentModel();

    public PersonalCenterPresenter(Context context) {
        this.mContext = context;
    }

    private String userId() {
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    /**
     * Returning true after showing the message lets callers stop with a single if.
     */
    private boolean offline() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("无网络连接!请检查网络!");
            return true;
        }
        return false;
    }

    @Override
    public void updateUserInfo(String nickname, String realName, String gender, String birthday, String userInfo) {
        if (offline()) return;
        // All five profile values are passed as given; this method does no field checks.
        addSubscription(model.updateUserInfo(userId(), nickname, realName, gender, birthday, userInfo).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("保存异常:" + throwable.getMessage())));
    }

    @Override
    public void updateUserPwd(String oldPwd, String newPwd, String confirmPwd) {
        // The password checks run before the network check, so an empty field or a mismatch is
        // reported without sending anything.
        if (TextUtils.isEmpty(oldPwd)) {
            mView.showDataError("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            mView.showDataError("请输入新密码");
            return;
        }
        // newPwd is known non-empty here, so equals is called on it; a null confirmPwd simply
        // counts as a mismatch. For example, "abc" against "abd" stops with the mismatch message.
        if (!newPwd.equals(confirmPwd)) {
            mView.showDataError("两次输入密码不一致");
            return;
        }
        if (offline()) return;
        addSubscription(model.updateUserPwd(userId(), oldPwd, newPwd, confirmPwd).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("修改密码异常:" + throwable.getMessage())));
    }

    @Override
    public void uploadAvatar(File file) {
        if (offline()) return;
        // The upload reply's entity is read as the stored image url.
        addSubscription(model.updateImg(file).subscribe(img -> {
            if (!img.isSuccess()) {
                mView.showDataError(img.getMessage());
                return;
            }
            String url = img.getEntity();
            // The second request starts only after a successful upload and is added as a separate
            // subscription. If the upload fails, nothing is saved.
            addSubscription(model.updateUserAvatar(userId(), url).subscribe(entity -> {
                if (entity.isSuccess()) {
                    // The view gets the uploaded url itself, not anything read from the second
                    // reply.
                    mView.onAvatarSuccess(url);
                } else {
                    mView.showDataError(entity.getMessage());
                }
            }, throwable -> mView.showDataError("保存头像异常:" + throwable.getMessage())));
        }, throwable -> mView.showDataError("上传头像异常:" + throwable.getMessage())));
    }
}
