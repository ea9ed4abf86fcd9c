/*
 * Wraps two independent server calls for free papers: starting one from a rule string, and
 * fetching the question types on offer. Each runs on the IO scheduler and is observed on the main
 * thread. Each takes key, sign and time that the caller has signed over the remaining arguments.
 */
package com.talrivel.leyikao.exam.model;

import com.talrivel.leyikao.exam.entity.CreateCustomExamEntity;
import com.talrivel.leyikao.exam.entity.QuestionType;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Free papers: starting one from its rules (custom JSON), and the question types to choose from. */
public class ExamFreeRecordModel {

    /**
     * custom is forwarded as one string, so any JSON must already be serialized by the caller.
     */
    public Observable<CreateCustomExamEntity> startExamFreeCustom(String key, String sign, String time, String userId, String custom) {
        return RetrofitUtil.getDemoApi().startExamFreeCustom(key, sign, time, userId, custom)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<QuestionType> getExamQuestionType(String key, String sign, String time, String userId) {
        return RetrofitUtil.getDemoApi().getExamQuestionType(key, sign, time, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
