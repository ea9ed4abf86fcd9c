/*
 * Builds the signed requests for registration, SMS and e-mail codes, the forgotten-password reset,
 * phone and e-mail binding, the password set after a platform login, and the user agreement. Every
 * method except getProtocol creates a ParamSign from alternating name/value pairs. It then calls
 * the API with Address.AUTHORIZATION_CODE, that object's sign and timestamp, and the same values
 * in the order they were named. getProtocol instead takes the key, signature and timestamp from
 * its caller. Each result is returned through ParamSign.io as an Observable for the presenters to
 * subscribe to.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.entity.ProtocolBean;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.entity.PublicStringEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;

/** Register, SMS and e-mail codes, phone/e-mail binding, the forgotten-password reset; the user agreement. */
public class RegisterAccountModel {

    /**
     * The caller must compute privateKey, sign and timestamps itself; nothing is signed here.
     */
    public Observable<ProtocolBean> getProtocol(String privateKey, String sign, String timestamps) {
        return ParamSign.io(RetrofitUtil.getDemoApi().getProtocol(privateKey, sign, timestamps));
    }

    public Observable<PublicEntity> sendMobileCode(String mobile, String status) {
        ParamSign p = new ParamSign("mobile", mobile, "status", status);
        return ParamSign.io(RetrofitUtil.getDemoApi().sendMobileCode(Address.AUTHORIZATION_CODE, p.sign, p.timestamp, mobile, status));
    }

    public Observable<PublicEntity> registerAccount(String mobile, String code, String pwd) {
        // The fixed pair from=1 is signed, and the literal "1" passed to the API matches it; the
        // trailing null argument has no signed pair.
        ParamSign p = new ParamSign("mobile", mobile, "code", code, "userPassword", pwd, "from", "1");
        return ParamSign.io(RetrofitUtil.getDemoApi().registerAccount(Address.AUTHORIZATION_CODE, p.sign, p.timestamp, mobile, code, pwd, "1", null));
    }

    /** 找回密码:校验短信验证码 */
    public Observable<PublicStringEntity> checkBindingPhoneNum(String mobile, String code) {
        // The code is signed under the name mobileCode here, while registerAccount signs it as
        // code.
        ParamSign p = new ParamSign("mobile", mobile, "mobileCode", code);
        return ParamSign.io(RetrofitUtil.getDemoApi().checkBindingPhoneNum(Address.AUTHORIZATION_CODE, p.sign, p.timestamp, mobile, code));
    }

    /** 找回密码:设置新密码 */
    public Observable<PublicEntity> findBackPassword(String mobile, String code, String pwd, String confirmPwd) {
        // Both the new password and its confirmation are signed and sent without being compared
        // here; the trailing null argument has no signed pair.
        ParamSign p = new ParamSign("mobile", mobile, "mobileCode", code, "password", pwd, "confirmPwd", confirmPwd);
        return ParamSign.io(RetrofitUtil.getDemoApi().findBackPassword(Address.AUTHORIZATION_CODE, p.sign, p.timestamp, mobile, code, pwd, confirmPwd, null));
    }

    public Observable<PublicEntity> sendEmailCode(String email, String status) {
        ParamSign p = new ParamSign("email", email, "status", status);
        // The e-mail code request goes through the API's checkBinding method, signed with email
        // and status.
        return ParamSign.io(RetrofitUtil.getDemoApi().checkBinding(Address.AUTHORIZATION_CODE, p.sign, p.timestamp, email, status));
    }

    /** user/perfectTheData: bind a phone to the session's account */
    public Observable<PublicEntity> bindingPhoneNum(String sessionId, String code, String mobile) {
        ParamSign p = new ParamSign("sessionId", sessionId, "mobileCode", code, "mobile", mobile);
        return ParamSign.io(RetrofitUtil.getDemoApi().bindingPhoneNum(Address.AUTHORIZATION_CODE, p.sign, p.timestamp, sessionId, code, mobile));
    }

    public Observable<PublicEntity> bindingPhoneNumNew(String mobile, String code, String oldCode, String userId) {
        // Signs the new number's code together with oldCode and userId, and passes them on in that
        // same order.
        ParamSign p = new ParamSign("mobile", mobile, "code", code, "oldCode", oldCode, "userId", userId);
        return ParamSign.io(RetrofitUtil.getDemoApi().bindingPhoneNumNew(Address.AUTHORIZATION_CODE, p.sign, p.timestamp, mobile, code, oldCode, userId));
    }

    /** 校验旧手机号 */
    public Observable<PublicStringEntity> checkBindingPhoneNumUser(String mobile, String code) {
        ParamSign p = new ParamSign("mobile", mobile, "mobileCode", code);
        return ParamSign.io(RetrofitUtil.getDemoApi().checkBindingPhoneNumUser(Address.AUTHORIZATION_CODE, p.sign, p.timestamp, mobile, code));
    }

    public Observable<PublicEntity> bindingEmailNum(String email, String code, String oldCode, String userId) {
        ParamSign p = new ParamSign("email", email, "code", code, "oldCode", oldCode, "userId", userId);
        return ParamSign.io(RetrofitUtil.getDemoApi().bindingEmailNum(Address.AUTHORIZATION_CODE, p.sign, p.timestamp, email, code, oldCode, userId));
    }

    /** 校验旧邮箱 */
    public Observable<PublicStringEntity> checkBindingEmailNum(String email, String code) {
        // The code is signed under the name emailCode.
        ParamSign p = new ParamSign("email", email, "emailCode", code);
        return ParamSign.io(RetrofitUtil.getDemoApi().checkBindingEmailNum(Address.AUTHORIZATION_CODE, p.sign, p.timestamp, email, code));
    }

    public Observable<PublicEntity> setPerfectPwd(String userId, String token, String pwd, String confirmPwd) {
        // The passwords are signed as userPassword and confirmPassword, unlike findBackPassword's
        // password and confirmPwd; the trailing null argument has no signed pair.
        ParamSign p = new ParamSign("userId", userId, "token", token, "userPassword", pwd, "confirmPassword", confirmPwd);
        return ParamSign.io(RetrofitUtil.getDemoApi().setPerfectPwd(Address.AUTHORIZATION_CODE, p.sign, p.timestamp, userId, token, pwd, confirmPwd, null));
    }
}
