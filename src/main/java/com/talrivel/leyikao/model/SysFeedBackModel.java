package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SysFeedBackModel {

    /**
     * 意见反馈
     *
     * @param sessionId     登录用户id
     * @param phone         联系方式
     * @param contentStatus 不想坚持 学习太难 其他问题
     * @param content       自己输入的文字
     * @param builderIds    上传照片的数组id
     */
    public Observable<PublicEntity> putSysFeedback(String sessionId, String contentStatus, String phone,
                                                   String content, String builderIds, String platformName) {
        // contentStatus comes before phone in both this signature and the API call, unlike the
        // order of the parameter docs. platformName is passed as given.
        return RetrofitUtil.getDemoApi().putSysFeedback(sessionId, contentStatus, phone, content,
                builderIds, platformName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
