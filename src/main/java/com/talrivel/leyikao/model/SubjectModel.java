/*
 * Builds the request for the subject category list and the requests that save a user's chosen
 * categories, signing each one through the static ParameterUtils helper before calling
 * RetrofitUtil.getDemoApi(). Parameters are held in ParameterUtils rather than in a local map, so
 * each method must finish its reset, put, getParamsMap and getSign sequence before another request
 * starts building. That signing runs when the method is called, not when the Observable is
 * subscribed. Results are delivered on the Android main thread.
 */
package com.talrivel.leyikao.model;

import android.text.TextUtils;

import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.entity.SubjectBean;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class SubjectModel {
    /***
     * 获取选择一级列表
     * */
    public Observable<SubjectBean> getSubjectList() {
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The timestamp sent to the API is read from the same map that was handed to getSign, so
        // both come from one parameter set.
        return RetrofitUtil.getDemoApi().getSubjectList(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /***
     * 完善个人资料
     * */
    public Observable<PublicEntity> savePerfectSubject(String sessionId, String parentId, String categoris, String secondCategory) {
        // Clearing first keeps keys left over from an earlier request out of this signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("sessionId", sessionId);
        ParameterUtils.putParams("parentId", parentId);
        ParameterUtils.putParams("childIds", categoris);
        // threeIds joins the signed set only when secondCategory is non-empty. secondCategory
        // itself is passed to the API in every case, null or empty included.
        if (!TextUtils.isEmpty(secondCategory)){
            ParameterUtils.putParams("threeIds", secondCategory);
        }
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().savePerfectSubject(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), sessionId, parentId, categoris,secondCategory)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /***
     * 二级分类提交
     * */
    public Observable<PublicEntity> saveUserSubject(String sessionId, String parentId, String categoris, String secondCategory) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", sessionId);
        ParameterUtils.putParams("parentId", parentId);
        ParameterUtils.putParams("childIds", categoris);
        if (!TextUtils.isEmpty(secondCategory)){
            ParameterUtils.putParams("threeIds", secondCategory);
        }
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().saveUserSubject(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), sessionId, parentId, categoris,secondCategory)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
