/*
 * Gathers the network calls behind a class page: its details, a page of its topics, joining it,
 * its course's detail, and the user's own topic lists. Every method passes the caller's key, sign
 * and timestamp to the matching API call unchanged. It then subscribes on RxJava's io scheduler
 * and observes on the Android main thread, so callbacks may update views. No state is kept between
 * calls.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.AddClassEntity;
import com.talrivel.leyikao.entity.ClassDetailEntity;
import com.talrivel.leyikao.entity.ClassTopicListEntity;
import com.talrivel.leyikao.entity.CourseDetailEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** A class, its topics, joining it, its course; and the user's own topic lists. */
public class ClassDetailsModel {

    public Observable<ClassDetailEntity> getClassDetails(String privateKey, String sign, String timestamps, String userId, String classId) {
        return RetrofitUtil.getDemoApi().getClassDetails(privateKey, sign, timestamps, userId, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ClassTopicListEntity> getClassTopicList(String privateKey, String sign, String timestamps, String classId, int currentPage) {
        return RetrofitUtil.getDemoApi().getClassTopicList(privateKey, sign, timestamps, classId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Makes the same API call with the same arguments as ClassAllListModel.addClass, so joining
     * from the list or from this page sends identical parameters.
     */
    public Observable<AddClassEntity> addClass(String privateKey, String sign, String timestamps, String userId, String classId) {
        return RetrofitUtil.getDemoApi().addClass(privateKey, sign, timestamps, userId, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same call and return type as CourseDetailModel.getCourseDetail.
     */
    public Observable<CourseDetailEntity.DetailEntity> getCourseDetail(String privateKey, String sign, String timestamps, String userId, String courseId) {
        return RetrofitUtil.getDemoApi().getCourseDetail(privateKey, sign, timestamps, userId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** which: 1 published, 2 commented, 3 liked by the user. */
    public Observable<ClassTopicListEntity> getMyTopic(String privateKey, String sign, String timestamps, String userId, String which, int currentPage) {
        // which is forwarded as given, and no check here limits it to 1, 2 or 3.
        return RetrofitUtil.getDemoApi().getMyTopic(privateKey, sign, timestamps, userId, which, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
