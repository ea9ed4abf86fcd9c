/*
 * Asks the server whether a newer version exists for the given version info, version number and
 * apkType. The request runs on Schedulers.io() and the result returns on the Android main thread.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.VersionCheckEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VersionCheckModel {
    /**
     * 更新版本查询
     * */
    public Observable<VersionCheckEntity> checkVersion(String versionInfo, String versionNumber, String apkType) {
        return RetrofitUtil.getDemoApi().checkVersion(versionInfo,versionNumber,apkType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
