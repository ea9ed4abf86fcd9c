/*
 * Forwards the caller's signing fields for two study requests, one reading the user's studies and
 * one adding subjects, and puts each through ParamSign.io.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.LearningEntity;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;

public class LearningModel {

    /** 我的学业 */
    public Observable<LearningEntity> myAcademic(String privateKey, String sign, String timestamps, String userId) {
        return ParamSign.io(RetrofitUtil.getDemoApi().myAcademic(privateKey, sign, timestamps, userId));
    }

    /** 添加学习科目 */
    public Observable<PublicEntity> userAddSubject(String privateKey, String sign, String timestamps, String subjectIds, String userId) {
        // subjectIds is passed as a single string, however the caller joined the ids.
        return ParamSign.io(RetrofitUtil.getDemoApi().userAddSubject(privateKey, sign, timestamps, subjectIds, userId));
    }
}
