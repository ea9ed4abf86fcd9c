/*
 * Fetches one page of the teacher list. The caller supplies the key, sign and timestamp, the
 * subscription runs on RxJava's io scheduler, and results arrive on the Android main thread.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.ExperListEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The paged teacher list. */
public class ChooseLessonExperFragmentModel {

    public Observable<ExperListEntity> getExperListData(String privateKey, String sign, String timestamps, String currentPage) {
        return RetrofitUtil.getDemoApi().getExperListData(privateKey, sign, timestamps, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
