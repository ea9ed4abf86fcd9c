/*
 * Two pass-through requests, one for a page of the user's courses and one for the recommended
 * list. Each forwards the caller's privateKey, sign and timestamps and returns the service
 * Observable, running on io with results on the Android main thread.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.MyCourseEntity;
import com.talrivel.leyikao.entity.RecommendEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The user's courses and the recommended ones; the presenter signs the requests. */
public class MyCourseModel {

    public Observable<MyCourseEntity> getMyCourseList(String privateKey, String sign, String timestamps, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().getMyCourseList(privateKey, sign, timestamps, userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no page, so the recommended list comes in one call per user.
     */
    public Observable<RecommendEntity> getRecommendList(String privateKey, String sign, String timestamps, String userId) {
        return RetrofitUtil.getDemoApi().getRecommendList(privateKey, sign, timestamps, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
