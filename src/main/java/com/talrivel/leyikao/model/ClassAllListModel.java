package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.AddClassEntity;
import com.talrivel.leyikao.entity.ClassAllEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Class list and joining; the presenters sign the requests. */
public class ClassAllListModel {
    /** Last good page per user and page, answered when the network call fails. */
    private static final Map<String, ClassAllEntity> CACHE = new ConcurrentHashMap<>();

    public Observable<ClassAllEntity> getClassAllList(String privateKey, String sign, String timestamps, String className, int currentPage) {
        return RetrofitUtil.getDemoApi().getAllClassList(privateKey, sign, timestamps, className, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The network page, kept in the local cache; on failure the cached page if there is one. */
    public Observable<ClassAllEntity> getLocalClassAllList(Observable<ClassAllEntity> remote, String page, String userId) {
        String key = userId + "_" + page;
        return remote.doOnNext(e -> {
            if (e.isSuccess()) CACHE.put(key, e);
        }).onErrorResumeNext(t -> {
            ClassAllEntity cached = CACHE.get(key);
            return cached != null ? Observable.just(cached) : Observable.<ClassAllEntity>error(t);
        });
    }

    public Observable<AddClassEntity> addClass(String privateKey, String sign, String timestamps, String userId, String classId) {
        return RetrofitUtil.getDemoApi().addClass(privateKey, sign, timestamps, userId, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
