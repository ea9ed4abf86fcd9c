/*
 * Requests a new paper built from the user's wrong answers, running the call on the IO scheduler
 * and delivering the result on the Android main thread.
 */
package com.talrivel.leyikao.exam.model;

import com.talrivel.leyikao.exam.entity.CreateCustomExamEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Starts a paper of the user's wrong questions. */
public class ExamErrorTestModel {

    /**
     * The request goes out when the returned Observable is subscribed, not when this method
     * returns.
     */
    public Observable<CreateCustomExamEntity> startErrorExam(String key, String sign, String time, String userId, String mode, String subjectIds) {
        return RetrofitUtil.getDemoApi().startErrorExam(key, sign, time, userId, mode, subjectIds)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
