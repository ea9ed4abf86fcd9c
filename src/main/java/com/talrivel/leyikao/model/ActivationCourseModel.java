/*
 * Asks the server for the courses under a purchase record and activates chosen ones. Each method
 * builds a ParamSign from name and value pairs, sends its sign and timestamp with
 * Address.AUTHORIZATION_CODE and the plain values, and returns the API's Observable passed through
 * ParamSign.io. No state is kept between calls.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.entity.ActivationEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;

/** The courses of a bought package and their activation. */
public class ActivationCourseModel {

    public Observable<ActivationEntity> getActivationList(String userId, String recordId) {
        ParamSign p = new ParamSign("userId", userId, "recordId", recordId);
        return ParamSign.io(RetrofitUtil.getDemoApi().getActivationList(Address.AUTHORIZATION_CODE, p.sign, p.timestamp, userId, recordId));
    }

    public Observable<ActivationEntity> activationComb(String userId, String courseIds, String recordId) {
        ParamSign p = new ParamSign("courseIds", courseIds, "recordId", recordId, "userId", userId);
        return ParamSign.io(RetrofitUtil.getDemoApi().activationComb(Address.AUTHORIZATION_CODE, p.sign, p.timestamp, courseIds, recordId, userId));
    }
}
