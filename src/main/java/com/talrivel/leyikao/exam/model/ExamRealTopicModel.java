/*
 * Wraps three calls for past real papers: a paged, ordered list filtered by subjects and year;
 * starting a chosen paper; and placing a free order. Each runs on the IO scheduler and reports on
 * the main thread. Each expects key, sign and time signed by the caller over its other arguments.
 */
package com.talrivel.leyikao.exam.model;

import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.exam.entity.CreateCustomExamEntity;
import com.talrivel.leyikao.exam.entity.ExamListEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Past real papers: the list, starting one, joining a free one. */
public class ExamRealTopicModel {

    /**
     * Mind the argument order: userId comes last here, after year, while in the other two calls it
     * follows time.
     */
    public Observable<ExamListEntity> getExamListData(String key, String sign, String time, String currentPage, String order,
                                                      String subjectIds, String year, String userId) {
        return RetrofitUtil.getDemoApi().getExamListData(key, sign, time, currentPage, order, subjectIds, year, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CreateCustomExamEntity> startTrueExam(String key, String sign, String time, String userId, String examId) {
        return RetrofitUtil.getDemoApi().startTrueExam(key, sign, time, userId, examId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * shopData and orderForm are sent as plain strings; the reply is the same success-and-message
     * entity the save calls return.
     */
    public Observable<PublicEntity> createFreeOrder(String key, String sign, String time, String userId, String payType,
                                                    String shopData, String orderForm) {
        return RetrofitUtil.getDemoApi().createFreeOrder(key, sign, time, userId, payType, shopData, orderForm)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
