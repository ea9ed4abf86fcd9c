/*
 * Loads the income lines of one settlement bill page by page, and the bill itself by its id; the
 * caller supplies the key, signature and timestamp. Both requests run on RxJava's io scheduler and
 * deliver on the Android main thread.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.BaseBean;
import com.talrivel.leyikao.entity.InComeListBean;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** One settlement bill and its income lines. */
public class SettlementIntervalModel {

    /**
     * currentPage is a page number held as a string and passed on unchanged.
     */
    public Observable<BaseBean<InComeListBean>> settlementInfoList(String privateKey, String sign, String timestamps, String settlementId, String currentPage) {
        return RetrofitUtil.getDemoApi().settlementInfoList(privateKey, sign, timestamps, settlementId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> findSettlementById(String privateKey, String sign, String timestamps, String settlementId) {
        return RetrofitUtil.getDemoApi().findSettlementById(privateKey, sign, timestamps, settlementId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
