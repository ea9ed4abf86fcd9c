/*
 * Sending a code to a mobile number has its own success and error callbacks, and the error comes
 * as a plain message. Registering passes the mobile number, the code, the password and the
 * isChecked flag.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.PublicEntity;

public interface RegisterAccountContract {

    interface Presenter {
        void getVerificationCode(String mobile);

        void registerAccountId(String mobile, String code, String pwd, boolean isChecked);
    }

    interface View extends BaseViewI<PublicEntity> {
        void VerificationCodeSuccess(PublicEntity publicEntity);

        void VerificationCodeError(String msg);
    }
}
