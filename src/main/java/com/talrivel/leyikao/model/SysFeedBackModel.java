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
        // DemoApi's order: privateKey, sign, timestamps (carried by contentStatus, builderIds,
        // platformName), then userId, feedBackEmail, context.
        return RetrofitUtil.getDemoApi().putSysFeedback(contentStatus, builderIds, platformName,
                sessionId, phone, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
