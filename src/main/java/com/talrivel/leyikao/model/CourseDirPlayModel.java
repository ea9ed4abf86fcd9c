/*
 * Wraps the calls for a course's catalogue, the courses inside a package, and video playback.
 * Every method passes the caller's key, sign and timestamp unchanged, with the remaining values in
 * the same order as its own parameters. It subscribes on RxJava's io scheduler and delivers
 * results on the Android main thread.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.CourseDetailEntity;
import com.talrivel.leyikao.entity.PlayCodeInfoEntity;
import com.talrivel.leyikao.entity.PlayInfoEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Catalogue and play requests; the presenters sign them. */
public class CourseDirPlayModel {

    /**
     * Sends buyCourseId alongside courseId and userId, so one call carries both course ids.
     */
    public Observable<CourseDetailEntity.DirectoryNewCatalogEntity> getCourseDirectory(String privateKey, String sign, String timestamps,
                                                                                       String courseId, String buyCourseId, String userId) {
        return RetrofitUtil.getDemoApi().getCourseDirectory(privateKey, sign, timestamps, courseId, buyCourseId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns DirectoryNewCourseEntity, not the DirectoryNewCatalogEntity of getCourseDirectory,
     * though both take courseId and userId.
     */
    public Observable<CourseDetailEntity.DirectoryNewCourseEntity> getPackageCourseLit(String privateKey, String sign, String timestamps,
                                                                                       String courseId, String userId) {
        return RetrofitUtil.getDemoApi().getPackageCourseLit(privateKey, sign, timestamps, courseId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both catalogId and prevCatalogId are sent, so the request names the section to play and a
     * previous one together.
     */
    public Observable<PlayInfoEntity> getVideoPlaySign(String privateKey, String sign, String timestamps, String courseId, String catalogId,
                                                       String userId, String buyCourseId, String prevCatalogId) {
        return RetrofitUtil.getDemoApi().getVideoPlaySign(privateKey, sign, timestamps, courseId, catalogId, userId, buyCourseId, prevCatalogId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * palySign is the only value besides the signing triple, and it is passed on by position.
     */
    public Observable<PlayCodeInfoEntity> getVideoPlayCode(String privateKey, String sign, String timestamps, String palySign) {
        return RetrofitUtil.getDemoApi().getVideoPlayCode(privateKey, sign, timestamps, palySign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
