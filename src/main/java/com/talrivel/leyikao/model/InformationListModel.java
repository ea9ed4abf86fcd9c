/*
 * Two pass-through requests, one for the article types and one for a page of articles of a type.
 * Each forwards the caller's privateKey, sign and timestamps and returns the service Observable
 * set to run on io and deliver on the Android main thread.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.InformationDataListEntity;
import com.talrivel.leyikao.entity.InformationTypeListEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Article types and pages of articles; the presenter signs the requests. */
public class InformationListModel {

    public Observable<InformationTypeListEntity> getTypeList(String privateKey, String sign, String timestamps) {
        return RetrofitUtil.getDemoApi().getFindType(privateKey, sign, timestamps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * page comes before typeId, both here and in the service call.
     */
    public Observable<InformationDataListEntity> getDataList(String privateKey, String sign, String timestamps, String page, String typeId) {
        return RetrofitUtil.getDemoApi().getDataList(privateKey, sign, timestamps, page, typeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
