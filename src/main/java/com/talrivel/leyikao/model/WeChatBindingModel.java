/*
 * Covers binding a WeChat openId to a phone account. sendBindingMsg requests a verification code,
 * and saveOrUpdateAccount submits a validCode together with the passwords. Both forward their
 * arguments by position to RetrofitUtil.getDemoApi(), run on Schedulers.io() and deliver a
 * PublicEntity on the Android main thread.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WeChatBindingModel {
    /***
     * WeChat发送验证码
     * */
    public Observable<PublicEntity> sendBindingMsg(String sessionId, String userTelephone, String countryCode, String openId) {
        return RetrofitUtil.getDemoApi().sendBindingMsg(sessionId, userTelephone, countryCode, openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /***
     * WeChat提交绑定
     * */
    public Observable<PublicEntity> saveOrUpdateAccount(String sessionId, String countryCode, String openId
            , String userTelephone, String validCode, String password, String password2) {
        // Both password and password2 are sent, and they are not compared with each other here.
        return RetrofitUtil.getDemoApi().saveOrUpdateAccount(sessionId, countryCode, openId
                ,userTelephone
                ,validCode
                ,password
                ,password2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
