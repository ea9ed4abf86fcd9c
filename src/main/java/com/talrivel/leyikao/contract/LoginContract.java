/*
 * Password login and login with another account each have their own success and failure callbacks
 * on the View. onLoginWithSuccess also takes a thirdType string.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.PublicEntity;

public interface LoginContract {

    interface Presenter {
        void login(String username, String password);

        void loginWith(String account);
    }

    interface View extends BaseViewI<PublicEntity> {
        void onLoginSuccess(PublicEntity data);

        void onLoginFailure(PublicEntity data);

        void loginWithCallback();

        void onLoginWithSuccess(PublicEntity data, String thirdType);

        void onLoginWithFailure(PublicEntity data);
    }
}
