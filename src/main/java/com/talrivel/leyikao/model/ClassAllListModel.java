package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.AddClassEntity;
import com.talrivel.leyikao.entity.ClassAllEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Class list and joining; the presenters sign the requests. */
public class ClassAllListModel {

    public Observable<ClassAllEntity> getClassAllList(String privateKey, String sign, String timestamps, String className, int currentPage) {
        return RetrofitUtil.getDemoApi().getAllClassList(privateKey, sign, timestamps, className, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The step where a local copy could answer instead; none is kept, so the server's page passes through. */
    public Observable<ClassAllEntity> getLocalClassAllList(Observable<ClassAllEntity> remote, String page, String userId) {
        return remote;
    }

    public Observable<AddClassEntity> addClass(String privateKey, String sign, String timestamps, String userId, String classId) {
        return RetrofitUtil.getDemoApi().addClass(privateKey, sign, timestamps, userId, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
