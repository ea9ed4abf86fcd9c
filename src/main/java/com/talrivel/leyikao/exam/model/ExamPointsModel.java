/*
 * Loads the knowledge-point sets for a user. Unlike the other models, it builds and signs the
 * request parameters itself through the shared ParameterUtils state instead of taking key, sign
 * and time from the caller.
 */
package com.talrivel.leyikao.exam.model;

import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.exam.entity.ExamPointsBean;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

/** The knowledge-point sets of the given subjects. */
public class ExamPointsModel {

    public Observable<ExamPointsBean> selectLoreset(String userId, String subjectIds) {
        // Resetting first drops parameters left by any earlier request, which would otherwise
        // change the sign.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // A null subjectIds is left out of the signed parameters, but it is still passed to the
        // API call as null.
        if (subjectIds != null) {
            ParameterUtils.putParams("subjectIds", subjectIds);
        }
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().selectLoreset(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP), userId, subjectIds)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
