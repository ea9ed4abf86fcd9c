/*
 * Two pass-through requests that forward the caller's signing fields to the service and schedule
 * the call, with the work on the io scheduler and the results on the Android main thread.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.FreeLiveEntity;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Open lives of a day and their reservation; the presenter signs the requests. */
public class HistoryLiveModel {

    /**
     * The day travels as three strings, year, date and month, in the same order the service method
     * takes them, followed by userId and the page.
     */
    public Observable<FreeLiveEntity> getHistoryLiveList(String privateKey, String sign, String timestamps, String year, String date,
                                                         String month, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().getHistoryLiveList(privateKey, sign, timestamps, year, date, month, userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reserves the open live openId for userId, and the answer is the generic PublicEntity.
     */
    public Observable<PublicEntity> saveCourseOpenBespeak(String privateKey, String sign, String timestamps, String openId, String userId) {
        return RetrofitUtil.getDemoApi().saveCourseOpenBespeak(privateKey, sign, timestamps, openId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
