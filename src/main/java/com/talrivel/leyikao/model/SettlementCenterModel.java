/*
 * Loads one page of an agent's settlement bills with a caller-computed key, signature and
 * timestamp, running the request on the io scheduler and delivering it on the Android main thread.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.SettlementListEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** 结算中心: a promoter's settlement bills. */
public class SettlementCenterModel {

    public Observable<SettlementListEntity> querySettlementList(String privateKey, String sign, String timestamps, String agentId, String currentPage) {
        return RetrofitUtil.getDemoApi().querySettlementList(privateKey, sign, timestamps, agentId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
