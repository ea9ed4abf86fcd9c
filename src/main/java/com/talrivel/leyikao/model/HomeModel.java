/*
 * Feeds the home screen with two calls. The subject call signs its own userId through ParamSign,
 * while the banner call forwards a sign the caller made. Both go through ParamSign.io, so the work
 * runs on the io thread and the results arrive on the main thread.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.entity.ChooseBannerEntity;
import com.talrivel.leyikao.entity.UserSubjectBean;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;

public class HomeModel {

    /** The user's current subject (ids, checked id, name). */
    public Observable<UserSubjectBean> getUserSubjectData(String userId) {
        // Only userId is signed, and a null userId is left out of the sign but still passed to the
        // service.
        ParamSign p = new ParamSign("userId", userId);
        return ParamSign.io(RetrofitUtil.getDemoApi().getUserSubjectData(Address.AUTHORIZATION_CODE, p.sign, p.timestamp, userId));
    }

    public Observable<ChooseBannerEntity> getBanner(String privateKey, String sign, String timestamps) {
        return ParamSign.io(RetrofitUtil.getDemoApi().getBanner(privateKey, sign, timestamps));
    }
}
