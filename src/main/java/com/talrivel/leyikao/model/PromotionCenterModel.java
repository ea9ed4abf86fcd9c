/*
 * Offers the promotion centre's data in two ways. getPromotionData signs both requests itself and
 * zips them into one PromotionDataEntity. The other two methods forward a sign the caller made and
 * schedule a single request each. All results arrive on the Android main thread after the work
 * runs on the io thread.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.entity.ExtensionEntity;
import com.talrivel.leyikao.entity.PromotionDataEntity;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The promotion centre's summary and its courses to promote. */
public class PromotionCenterModel {

    /** Both requests together, for the page currentPage. */
    public Observable<PromotionDataEntity> getPromotionData(String userId, String currentPage) {
        ParamSign main = new ParamSign("userId", userId);
        // Each request is signed on its own over exactly the fields it sends, and list covers
        // currentPage and userId.
        ParamSign list = new ParamSign("currentPage", currentPage, "userId", userId);
        // zip emits once both answers are in, with currentPage "2" becoming 2 in the entity. A
        // non-numeric page or a failed request ends in onError.
        return ParamSign.io(Observable.zip(
                RetrofitUtil.getDemoApi().popularizeMain(Address.AUTHORIZATION_CODE, main.sign, main.timestamp, userId),
                RetrofitUtil.getDemoApi().extension(Address.AUTHORIZATION_CODE, list.sign, list.timestamp, userId, currentPage),
                (p, e) -> new PromotionDataEntity(p, e, Integer.parseInt(currentPage))));
    }

    public Observable<PublicEntity> getPopularizeMainData(String privateKey, String sign, String timestamps, String userId) {
        return RetrofitUtil.getDemoApi().popularizeMain(privateKey, sign, timestamps, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ExtensionEntity> extension(String privateKey, String sign, String timestamps, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().extension(privateKey, sign, timestamps, userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
