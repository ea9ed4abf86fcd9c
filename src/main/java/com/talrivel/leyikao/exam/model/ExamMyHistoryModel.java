/*
 * Pages through the user's exam records and restarts one of them. Both are Retrofit calls
 * scheduled on IO and observed on the main thread. startAgainExam yields a CreateCustomExamEntity,
 * the same type the other start calls return.
 */
package com.talrivel.leyikao.exam.model;

import com.talrivel.leyikao.exam.entity.CreateCustomExamEntity;
import com.talrivel.leyikao.exam.entity.ExamMyHistoryEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The user's exam records, and taking one again. */
public class ExamMyHistoryModel {

    /**
     * currentPage, order and type are strings, so the caller formats any numbers itself.
     */
    public Observable<ExamMyHistoryEntity> getExamHistory(String key, String sign, String time, String userId, String currentPage, String order, String type) {
        return RetrofitUtil.getDemoApi().getExamHistory(key, sign, time, userId, currentPage, order, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CreateCustomExamEntity> startAgainExam(String key, String sign, String time, String userId, String examRecordId) {
        return RetrofitUtil.getDemoApi().startAgainExam(key, sign, time, userId, examRecordId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
