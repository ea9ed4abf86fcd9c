/*
 * Groups the order and payment requests: submitting an order, pricing a package with a shipping
 * address, creating an order, re-querying an unpaid order, listing payment types and starting
 * payment. Each method forwards its arguments to the matching RetrofitUtil.getDemoApi() call and
 * returns that Observable. The request runs on Schedulers.io() and results are observed on the
 * Android main thread. No state is kept between calls, so the caller sets the order in which these
 * steps happen.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.CreatOrderEntity;
import com.talrivel.leyikao.entity.GoToPayEntity;
import com.talrivel.leyikao.entity.PayAgainEnity;
import com.talrivel.leyikao.entity.QueryPayTypeEntity;
import com.talrivel.leyikao.entity.RefreshPriceEntity;
import com.talrivel.leyikao.entity.SubmitOrderEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SubmitOrderModel {
    /***
     * 提交订单
     * */
    public Observable<SubmitOrderEntity> getOrderData(String sessionId, String code, String mobile, String name
            , String remark, String payment, String type) {
        // The seven strings reach the API method by position. Swapping two arguments here changes
        // which field the server receives without any error.
        return RetrofitUtil.getDemoApi().getOrderData(sessionId, code, mobile, name
                , remark, payment, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 套餐立即支付和新增地址
     */
    public Observable<RefreshPriceEntity> getCommodityPrice(String addressNick, String corporationFlag,
                                                            String corporationName, String mailTel,
                                                            String mailAddress, String provinceId, String shipArea, String shipNick) {
        // The eight address and invoice fields are forwarded exactly as received, and the response
        // is a RefreshPriceEntity rather than an order.
        return RetrofitUtil.getDemoApi().getCommodityPrice(addressNick, corporationFlag, corporationName, mailTel,
                mailAddress, provinceId, shipArea, shipNick)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 生成订单
     */
    public Observable<CreatOrderEntity> createAppOrder(String sessionId, String receiptFlag, String receiptName, String shipNumber,
                                                          String provinceId, String city, String zoneCode, String detailAddress,
                                                          String useCoupon, String courseId) {
        return RetrofitUtil.getDemoApi().createAppOrder(sessionId, receiptFlag, receiptName, shipNumber,
                city, zoneCode, detailAddress,useCoupon)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 再次支付
     */
    public Observable<PayAgainEnity> queryOrderData(String orderInfoId, String showPrice, String sessionId, String userId) {
        return RetrofitUtil.getDemoApi().queryOrderData(orderInfoId, showPrice, sessionId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * paytypeFlag, sessionId and status are forwarded by position, and the returned payment types
     * are not filtered here.
     */
    public Observable<QueryPayTypeEntity> queryPayTypeList(String paytypeFlag,
                                                           String sessionId, String status) {
        return RetrofitUtil.getDemoApi().queryPayTypeList(paytypeFlag, sessionId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 去支付
     */
    public Observable<GoToPayEntity> gotoPay(String sessionId, String type, String other,
                                             String pay, String payWay, String paytypeFlag, String str, String orderId,
                                             String paySign, String string) {
        // All ten strings, including the generically named str, paySign and string, are passed
        // through in the same order without checks. Null values reach the API as given.
        return RetrofitUtil.getDemoApi().gotoPay(sessionId, type, other, pay, payWay, paytypeFlag, str, orderId, paySign, string)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
