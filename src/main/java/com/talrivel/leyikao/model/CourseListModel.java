/*
 * Fetches one page of the course list, filtered and ordered by the given strings, using the
 * caller's key, sign and timestamp. The subscription runs on RxJava's io scheduler, and results
 * arrive on the Android main thread.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.CourseListEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Course list; the presenter signs the request. */
public class CourseListModel {

    /**
     * All filters are Strings passed through unchecked, in the order the API call takes them.
     */
    public Observable<CourseListEntity> getCourseListData(String privateKey, String sign, String timestamps, String currentPage,
                                                          String orderType, String courseName, String subjectIds, String year, String courseTypeKey) {
        return RetrofitUtil.getDemoApi().getCourseListData(privateKey, sign, timestamps, currentPage, orderType, courseName, subjectIds, year, courseTypeKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
