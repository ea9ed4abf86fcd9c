/*
 * Two login requests that forward the caller's signing fields to the service, run on the io
 * scheduler and deliver on the Android main thread. Neither keeps any state, so the caller stores
 * whatever the PublicEntity answer carries.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginModel {

    /** 账号密码登录 */
    public Observable<PublicEntity> logIn(String privateKey, String sign, String timestamps, String account, String pwd, String isRsa) {
        // isRsa is passed through as given, alongside the account and password.
        return RetrofitUtil.getDemoApi().gotoLogin(privateKey, sign, timestamps, account, pwd, isRsa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** 第三方登录 */
    public Observable<PublicEntity> loginBinding(String privateKey, String sign, String timestamps, String appType, String appId,
                                                 String cusName, String avatar, String from) {
        // from is sent last, and MeFragmentModel.bindingApp reuses this same service call with a
        // token in that place.
        return RetrofitUtil.getDemoApi().loginBinding(privateKey, sign, timestamps, appType, appId, cusName, avatar, from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
