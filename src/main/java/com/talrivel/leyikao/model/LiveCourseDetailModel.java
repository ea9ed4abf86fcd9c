/*
 * Three requests behind a live course's detail screen, each forwarding the caller's signing
 * fields. Each returns the service Observable moved to the io scheduler, with results delivered on
 * the Android main thread. The detail call takes its ids as ints, while the two play calls take
 * every id as a string.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.LiveCourseDetailEntity;
import com.talrivel.leyikao.entity.PlayCodeInfoEntity;
import com.talrivel.leyikao.entity.PlayInfoEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Live course detail and the two play calls; the presenter signs the requests. */
public class LiveCourseDetailModel {

    /**
     * userId and courseId are ints here, unlike the String ids of the play calls.
     */
    public Observable<LiveCourseDetailEntity> getLiveDetailData(String privateKey, String sign, String timestamps, int userId, int courseId) {
        return RetrofitUtil.getDemoApi().getLiveDetailData(privateKey, sign, timestamps, userId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Besides courseId and catalogId, it sends userId, buyCourseId and prevCatalogId, all as
     * strings in the order the service takes them.
     */
    public Observable<PlayInfoEntity> getVideoPlaySign(String privateKey, String sign, String timestamps, String courseId, String catalogId,
                                                       String userId, String buyCourseId, String prevCatalogId) {
        return RetrofitUtil.getDemoApi().getVideoPlaySign(privateKey, sign, timestamps, courseId, catalogId, userId, buyCourseId, prevCatalogId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * palySign is passed as spelled and is the only field besides the three signing ones.
     */
    public Observable<PlayCodeInfoEntity> getVideoPlayCode(String privateKey, String sign, String timestamps, String palySign) {
        return RetrofitUtil.getDemoApi().getVideoPlayCode(privateKey, sign, timestamps, palySign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
