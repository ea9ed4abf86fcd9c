/*
 * Signs and sends the account-cancellation request itself, with io-thread work and main-thread
 * results through ParamSign.io.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;

public class LoginOutModel {

    /** 注销账号 */
    public Observable<PublicEntity> cancellation(String account, String pwd) {
        // The signed names are account and userPassword, and a null pwd would be left out of the
        // sign.
        ParamSign p = new ParamSign("account", account, "userPassword", pwd);
        return ParamSign.io(RetrofitUtil.getDemoApi().cancellation(Address.AUTHORIZATION_CODE, p.sign, p.timestamp, account, pwd));
    }
}
