/*
 * Loads the exam for a course's catalogue entry and saves an exam record for it. Both calls pass
 * on the caller's key, sign and timestamp, run the subscription on the io scheduler, and deliver
 * on the main thread.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.CourseExamEntity;
import com.talrivel.leyikao.entity.ExamForCourseEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseExamModel {
    public Observable<CourseExamEntity> getCourseExam(String privateKey, String sign, String timestamps, String courseId, String catalogId, String userId) {
        return RetrofitUtil.getDemoApi().getCourseExam(privateKey, sign, timestamps, courseId, catalogId, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * examRecordId is the only value beyond those of getCourseExam; it is sent with the same
     * course, catalogue and user ids.
     */
    public Observable<ExamForCourseEntity> saveCourseExam(String privateKey, String sign, String timestamps, String courseId, String catalogId, String userId, String examRecordId) {
        return RetrofitUtil.getDemoApi().saveCourseExam(privateKey, sign, timestamps, courseId, catalogId, userId, examRecordId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
