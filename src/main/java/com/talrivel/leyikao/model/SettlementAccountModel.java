/*
 * Fetches a promoter's settleable income and submits an early settlement, both using a key,
 * signature and timestamp the caller has already computed. Each request subscribes on RxJava's io
 * scheduler and delivers on the Android main thread, so subscribers can update views directly.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.BaseBean;
import com.talrivel.leyikao.entity.SettlementIncomeEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The amount a promoter can settle now, and the early settlement itself. */
public class SettlementAccountModel {

    public Observable<BaseBean<Double>> countAvailableIncome(String privateKey, String sign, String timestamps, String userId) {
        return RetrofitUtil.getDemoApi().countAvailableIncome(privateKey, sign, timestamps, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * accountType and settlementFrom are passed through unchanged, and the answer arrives as a
     * SettlementIncomeEntity.
     */
    public Observable<SettlementIncomeEntity> settlementIncomeInfo(String privateKey, String sign, String timestamps, String userId,
                                                                   String accountType, String settlementFrom) {
        return RetrofitUtil.getDemoApi().settlementIncomeInfo(privateKey, sign, timestamps, userId, accountType, settlementFrom)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
