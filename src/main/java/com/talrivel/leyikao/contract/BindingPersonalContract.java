/*
 * Lists the requests for sending codes to a phone or e-mail address, checking and binding them,
 * and setting the password after a third-party first login. The view receives each outcome as a
 * message, the code-send result, or a request to set a login password.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.PublicEntity;

/** Bind or change phone / e-mail, finish a third-party first login, set its password. */
public interface BindingPersonalContract {

    interface Presenter {
        void sendMobileCode(String mobile, String status);

        void sendEmailCode(String email, String status);

        void bindingPhoneNum(String sessionId, String code, String mobile);

        /**
         * Changing the phone takes both the new number's code and the old one's.
         */
        void bindingPhoneNumNew(String mobile, String code, String oldCode);

        void checkBindingPhoneNum(String mobile, String code, String status);

        void bindingEmailNum(String email, String code, String oldCode);

        void checkBindingEmailNum(String email, String code);

        void setPerfectPwd(String pwd, String confirmPwd);
    }

    interface View extends BaseViewI<PublicEntity> {
        void applyResult(String message);

        void sendCodeNum(PublicEntity data);

        void sendEmailCodeNum(String message);

        void setLoginPwd();

        void setPerfectPwdSuccess(String message);
    }
}
