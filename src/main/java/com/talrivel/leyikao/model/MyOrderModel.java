/*
 * Forwards one signed request for a page of the user's orders and schedules it on the io
 * scheduler, with the result delivered on the Android main thread.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.MyOrderEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** 我的订单 */
public class MyOrderModel {

    public Observable<MyOrderEntity> getMyOrderList(String privateKey, String sign, String timestamps, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().getMyOrderList(privateKey, sign, timestamps, userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
