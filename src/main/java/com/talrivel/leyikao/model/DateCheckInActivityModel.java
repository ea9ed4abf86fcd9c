/*
 * Maps this screen's method names onto differently named API calls: checkIn to saveSignIn,
 * getDataRecord to getIsCheckIn, getDataAccumulative to getCheckInTotalData, and getDataSignIn to
 * getCheckInData. Each passes the caller's key, sign and timestamp with the user id. Each
 * subscribes on the io scheduler and delivers on the main thread.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.DataCheckSignInEntity;
import com.talrivel.leyikao.entity.DateCheckIChectEntity;
import com.talrivel.leyikao.entity.DateCheckSaveSingInEntity;
import com.talrivel.leyikao.entity.DateCheckTotalEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Check-in calls; the presenter signs the requests. */
public class DateCheckInActivityModel {

    /**
     * Sends only the user id beyond the signing triple, like the two calls after it.
     */
    public Observable<DateCheckSaveSingInEntity> checkIn(String privateKey, String sign, String timestamps, String userId) {
        return RetrofitUtil.getDemoApi().saveSignIn(privateKey, sign, timestamps, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DateCheckIChectEntity> getDataRecord(String privateKey, String sign, String timestamps, String userId) {
        return RetrofitUtil.getDemoApi().getIsCheckIn(privateKey, sign, timestamps, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DateCheckTotalEntity> getDataAccumulative(String privateKey, String sign, String timestamps, String userId) {
        return RetrofitUtil.getDemoApi().getCheckInTotalData(privateKey, sign, timestamps, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * year and month are forwarded as Strings without parsing, so their format is whatever the
     * caller builds.
     */
    public Observable<DataCheckSignInEntity> getDataSignIn(String privateKey, String sign, String timestamps, String userId, String year, String month) {
        return RetrofitUtil.getDemoApi().getCheckInData(privateKey, sign, timestamps, userId, year, month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
