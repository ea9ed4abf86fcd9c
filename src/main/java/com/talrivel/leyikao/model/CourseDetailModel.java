/*
 * Wraps the course page's calls: its detail, a page of comments for a course or catalogue entry,
 * posting a rated comment, and placing a free order. Each call passes on the caller's key, sign
 * and timestamp unchanged. It then subscribes on RxJava's io scheduler and delivers results on the
 * Android main thread.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.CourseDetailEntity;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Course detail, comments and free orders; the presenters sign the requests. */
public class CourseDetailModel {

    public Observable<CourseDetailEntity.DetailEntity> getCourseDetail(String privateKey, String sign, String timestamps, String userId, String courseId) {
        return RetrofitUtil.getDemoApi().getCourseDetail(privateKey, sign, timestamps, userId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * currentPage is a String here, while the class and topic list calls take an int page.
     */
    public Observable<CourseDetailEntity.FeedBackEntity> getCourseComment(String privateKey, String sign, String timestamps,
                                                                         String courseId, String catalogId, String currentPage) {
        return RetrofitUtil.getDemoApi().getCourseComment(privateKey, sign, timestamps, courseId, catalogId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * quality, teach and feel are sent as Strings, and this method checks neither their range nor
     * their format.
     */
    public Observable<PublicEntity> commentCourse(String privateKey, String sign, String timestamps, String courseId, String catalogId,
                                                  String userId, String quality, String teach, String comment, String feel) {
        return RetrofitUtil.getDemoApi().commentCourse(privateKey, sign, timestamps, courseId, catalogId, userId, quality, teach, comment, feel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * shopData and orderForm are forwarded as strings the caller has already built; nothing here
     * assembles or checks them, and the reply is a plain PublicEntity.
     */
    public Observable<PublicEntity> createFreeOrder(String privateKey, String sign, String timestamps, String userId,
                                                    String payType, String shopData, String orderForm) {
        return RetrofitUtil.getDemoApi().createFreeOrder(privateKey, sign, timestamps, userId, payType, shopData, orderForm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
