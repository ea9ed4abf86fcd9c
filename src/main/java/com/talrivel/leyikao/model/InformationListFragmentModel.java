/*
 * Forwards one signed article request and schedules it, so the call runs on the io scheduler and
 * its result arrives on the Android main thread.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.InformationListEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** One article; the presenter signs the request. */
public class InformationListFragmentModel {

    /**
     * The service method it calls is getFindInfo, keyed by articleId.
     */
    public Observable<InformationListEntity> getInformationListData(String privateKey, String sign, String timestamps, String articleId) {
        return RetrofitUtil.getDemoApi().getFindInfo(privateKey, sign, timestamps, articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
