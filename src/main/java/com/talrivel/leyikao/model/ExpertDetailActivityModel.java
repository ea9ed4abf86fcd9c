/*
 * Wraps three requests about one teacher, each taking the privateKey, sign and timestamps the
 * caller already computed and passing them on unchanged with the other fields. Each method returns
 * the service's Observable with the request moved to the RxJava io scheduler and its result
 * delivered on the Android main thread, so a presenter can subscribe and update views directly.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.CourseListEntity;
import com.talrivel.leyikao.entity.ExpertQuestionListEntity;
import com.talrivel.leyikao.entity.TeacherInfoEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** A teacher's details, questions and courses. */
public class ExpertDetailActivityModel {

    /**
     * Pages are chosen by currentPage, and userId is sent alongside teacherId in the same call.
     */
    public Observable<ExpertQuestionListEntity> getExperQuestionByTeacherId(String privateKey, String sign, String timestamps,
                                                                            String teacherId, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().getExperQuestionListData(privateKey, sign, timestamps, teacherId, userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<TeacherInfoEntity> getTeacherInfoData(String privateKey, String sign, String timestamps, String teacherId) {
        return RetrofitUtil.getDemoApi().getTeacherInfoData(privateKey, sign, timestamps, teacherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * teacherIds and isNotTypeKey go through as given, in the order the service method takes them.
     */
    public Observable<CourseListEntity> getCourseListData(String privateKey, String sign, String timestamps, String teacherIds,
                                                          String isNotTypeKey, String currentPage) {
        return RetrofitUtil.getDemoApi().getCourseListData(privateKey, sign, timestamps, teacherIds, isNotTypeKey, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
