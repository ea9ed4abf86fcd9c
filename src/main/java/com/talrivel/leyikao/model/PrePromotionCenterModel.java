/*
 * Two pass-through requests for the promotion entry screen that forward the caller's signing
 * fields and return the service Observable, running on io and delivering on the Android main
 * thread.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.BaseBean;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The promoter count and the application to become a promoter. */
public class PrePromotionCenterModel {

    /**
     * Sends only the three signing fields, and the answer wraps an Integer in BaseBean.
     */
    public Observable<BaseBean<Integer>> openExtension(String privateKey, String sign, String timestamps) {
        return RetrofitUtil.getDemoApi().openExtension(privateKey, sign, timestamps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * userId is the only field sent beyond the three signing ones.
     */
    public Observable<PublicEntity> openAgentUser(String privateKey, String sign, String timestamps, String userId) {
        return RetrofitUtil.getDemoApi().openAgentUser(privateKey, sign, timestamps, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
