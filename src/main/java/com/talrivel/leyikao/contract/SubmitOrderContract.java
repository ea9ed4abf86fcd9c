package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.CreatOrderEntity;
import com.talrivel.leyikao.entity.GoToPayEntity;
import com.talrivel.leyikao.entity.PayAgainEnity;
import com.talrivel.leyikao.entity.PaySuccessEntity;
import com.talrivel.leyikao.entity.QueryPayTypeEntity;
import com.talrivel.leyikao.entity.RefreshPriceEntity;
import com.talrivel.leyikao.entity.SubmitOrderEntity;

/**
 * <p>
 *     提交订单
 *     getOrderData         提交订单
 *     queryPayTypeList     支付方式
 *     createAppOrder       创建订单
 *
 * </p>
 */
public interface SubmitOrderContract {

    /**
     * Every argument is a String, including paymentFee and the isDiy flag. The gotoPay signature
     * matches SureOrderContract.gotoPay, so change both together.
     */
    interface Presenter {

        /**
         * 提交订单
         *
         * @param goodsId   课程id
         *                  <p>
         */
        void getOrderData(String goodsId);

        /**
         * 刷新商品金额
         *
         * @param userId    用户id
         * @param goodsId 直播课程id
         * @param isDiy     是否分享立减
         */
        void getCommodityPrice(String userId, String goodsId, String isDiy);

        /**
         * 支付方式
         * <p>
         */
        void queryPayTypeList();

        /**
         * @param subjectId 科目id
         * @param goodsId   商品id
         * @param couponId  优惠券id
         * @param userId    用户id
         */
        void createAppOrder(String subjectId, String goodsId, String couponId, String userId);

        /**
         * 前往支付
         *
         * @param orderNo     订单号
         * @param payWay      支付方式
         * @param paymentFee  订单金额
         * @param mobile      手机号
         * @param clientIp    支付客户端
         */
        void gotoPay(String orderNo, String payWay, String paymentFee, String mobile, String clientIp);

        /**
         * 查询订单是否支付成功
         *
         * @param orderNo 订单号
         *                <p>
         */
        void queryOrderData(String orderNo);
    }

    /**
     * Generic results are SubmitOrderEntity. Payment, pay-type, order creation, repeat payment and
     * price refresh each use their own callback below.
     */
    interface View extends BaseViewI<SubmitOrderEntity> {

        /**
         * 前往支付回调
         *
         * @param entity 返回数据
         */
        void showPayResult(GoToPayEntity entity);

        /**
         * 查询订单回调
         *
         * @param entity 返回数据
         */
        void showPaySuccess(PaySuccessEntity entity);

        /**
         * 支付方式查询成功
         *
         * @param entity 返回数据
         */
        void showPayType(QueryPayTypeEntity entity);

        /**
         * 创建订单成功
         *
         * @param entity 返回数据
         */
        void showCreatOrderData(CreatOrderEntity entity);


        /**
         * Takes PayAgainEnity data. No presenter method in this contract names it as its result.
         */
        void showPayAgain(PayAgainEnity entity);

        /**
         * Carries RefreshPriceEntity. getCommodityPrice is the presenter method documented as
         * refreshing the goods price.
         */
        void showRefreshPriceData(RefreshPriceEntity entity);
    }
}
