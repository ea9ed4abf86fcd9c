/*
 * Forwards one signed request for the user's play records, running it on the io scheduler and
 * delivering on the Android main thread.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.MyPlayHistoryEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Pages of the user's play records; the presenter signs the request. */
public class MyPlayHistoryModel {

    public Observable<MyPlayHistoryEntity> getPlayHistory(String privateKey, String sign, String timestamps, String userId, String page) {
        // The service method is spelled getPlayHisTory, and page is passed after userId.
        return RetrofitUtil.getDemoApi().getPlayHisTory(privateKey, sign, timestamps, userId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
