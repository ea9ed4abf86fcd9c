/*
 * Fetches the user's exam counts for the exam tab on the IO scheduler and hands the result to the
 * main thread, where views may be touched.
 */
package com.talrivel.leyikao.exam.model;

import com.talrivel.leyikao.exam.entity.MyExamCountEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The exam tab's figures for the user. */
public class ExamMainModel {

    public Observable<MyExamCountEntity> getExamData(String key, String sign, String time, String userId) {
        return RetrofitUtil.getDemoApi().getExamData(key, sign, time, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
