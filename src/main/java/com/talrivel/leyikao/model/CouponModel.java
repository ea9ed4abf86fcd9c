/*
 * Loads the user's coupon and gift card pages and activates a gift card. Each method signs its own
 * values with a ParamSign, sends its sign and timestamp with Address.AUTHORIZATION_CODE, and
 * returns the API's Observable passed through ParamSign.io.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.entity.CouponEntity;
import com.talrivel.leyikao.entity.GiftCardEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;

/** The user's coupons and gift cards, and activating a gift card. */
public class CouponModel {

    public Observable<CouponEntity> getCouponList(String userId, String currentPage) {
        ParamSign p = new ParamSign("userId", userId, "currentPage", currentPage);
        return ParamSign.io(RetrofitUtil.getDemoApi().getCouponList(Address.AUTHORIZATION_CODE, p.sign, p.timestamp, userId, currentPage));
    }

    public Observable<GiftCardEntity> getGiftCardList(String userId, String currentPage) {
        ParamSign p = new ParamSign("userId", userId, "currentPage", currentPage);
        return ParamSign.io(RetrofitUtil.getDemoApi().getGiftCardList(Address.AUTHORIZATION_CODE, p.sign, p.timestamp, userId, currentPage));
    }

    public Observable<GiftCardEntity> activationCard(String userId, String id, String code, String codePwd) {
        // All four values, including the card code and its password, go into the signed pairs as
        // well as into the request itself.
        ParamSign p = new ParamSign("userId", userId, "id", id, "code", code, "codePwd", codePwd);
        return ParamSign.io(RetrofitUtil.getDemoApi().activationCard(Address.AUTHORIZATION_CODE, p.sign, p.timestamp, userId, id, code, codePwd));
    }
}
