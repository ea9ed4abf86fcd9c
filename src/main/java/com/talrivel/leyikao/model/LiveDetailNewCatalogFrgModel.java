/*
 * Forwards one signed catalogue request with int userId and courseId, and schedules it on the io
 * scheduler with results on the Android main thread.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The catalogue of a live course; the presenter signs the request. */
public class LiveDetailNewCatalogFrgModel {

    /**
     * Takes the same ids with the same types as getLiveDetailData in LiveCourseDetailModel, so a
     * screen can use one pair of ids for both.
     */
    public Observable<LiveCourseDetailCatalogEntity> getLiveDetailCatalogData(String privateKey, String sign, String timestamps, int userId, int courseId) {
        return RetrofitUtil.getDemoApi().getLiveDetailCatalogData(privateKey, sign, timestamps, userId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
