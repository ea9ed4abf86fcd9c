/*
 * Forwards one signed request for a page of live courses and schedules it on io, with results on
 * the main thread.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.LiveCourseListEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Pages of live courses; the presenter signs the request. */
public class LiveListNewActModel {

    public Observable<LiveCourseListEntity> getLiveCourseListData(String privateKey, String sign, String timestamps, int currentPage,
                                                                  String subjectIds, String courseName, int orderType) {
        // The service takes orderType right after currentPage and before subjectIds and
        // courseName, so the order differs from this method's parameters.
        return RetrofitUtil.getDemoApi().getLiveCourseListData(privateKey, sign, timestamps, currentPage, orderType, subjectIds, courseName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
