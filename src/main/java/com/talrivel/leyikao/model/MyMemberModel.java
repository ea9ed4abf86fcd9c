/*
 * Three pass-through membership requests. Each forwards the caller's signing fields unchanged and
 * returns the service Observable, set to run on the io scheduler and deliver on the Android main
 * thread. Only queryUserMemberList sends no user id, so it carries nothing beyond the three
 * signing fields.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.UserMemberBuyRecord;
import com.talrivel.leyikao.entity.UserMemberEntity;
import com.talrivel.leyikao.entity.UserMemberListEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Memberships on sale, the user's memberships and their purchase records. */
public class MyMemberModel {

    public Observable<UserMemberListEntity> queryUserMemberList(String privateKey, String sign, String timestamps) {
        return RetrofitUtil.getDemoApi().queryUserMemberList(privateKey, sign, timestamps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserMemberEntity> queryMyMember(String privateKey, String sign, String timestamps, String userId) {
        return RetrofitUtil.getDemoApi().queryMyMember(privateKey, sign, timestamps, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Purchase records come one page at a time, selected by currentPage.
     */
    public Observable<UserMemberBuyRecord> userMemberBuyRecord(String privateKey, String sign, String timestamps, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().userMemberBuyRecord(privateKey, sign, timestamps, userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
