/*
 * The profile fields and the password change are passed as strings, and the avatar goes up as a
 * File. onAvatarSuccess gets a url string, and the View's base is typed on PublicEntity.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.PublicEntity;

/** Profile edits of PersonalCenterActivity and ChangeUserInfoActivity. */
public interface PersonalCenterContract {

    interface Presenter {
        void updateUserInfo(String nickname, String realName, String gender, String birthday, String userInfo);

        void updateUserPwd(String oldPwd, String newPwd, String confirmPwd);

        void uploadAvatar(java.io.File file);
    }

    interface View extends BaseViewI<PublicEntity> {
        void onAvatarSuccess(String url);
    }
}
