/*
 * Fetches the points inside one loreset and starts a practice paper for a chosen point. Both calls
 * are scheduled on IO and delivered on the main thread.
 */
package com.talrivel.leyikao.exam.model;

import com.talrivel.leyikao.exam.entity.CreateCustomExamEntity;
import com.talrivel.leyikao.exam.entity.ExamSitesEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The points of a loreset, and starting the practice of one point. */
public class ExamPracticeModel {

    /**
     * The method is named getExamSites but calls the API's getTestSite endpoint.
     */
    public Observable<ExamSitesEntity> getExamSites(String key, String sign, String time, String userId, String loresetId) {
        return RetrofitUtil.getDemoApi().getTestSite(key, sign, time, userId, loresetId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * pointId and subjectIds go to the server as given. The result is a newly created paper
     * entity, like the other start calls.
     */
    public Observable<CreateCustomExamEntity> startPointExam(String key, String sign, String time, String userId, String pointId, String subjectIds) {
        return RetrofitUtil.getDemoApi().startPointExam(key, sign, time, userId, pointId, subjectIds)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
