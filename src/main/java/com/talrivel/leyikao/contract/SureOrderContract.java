/*
 * Order-confirmation contract: gotoPay takes order number, pay way, fee, mobile and client IP as
 * strings, and the view gets both GoToPayEntity and PaySuccessEntity.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.GoToPayEntity;
import com.talrivel.leyikao.entity.PaySuccessEntity;

public interface SureOrderContract {

    interface Presenter {

        // 前往支付
        void gotoPay(String orderNo, String payWay, String paymentFee, String mobile, String clientIp);
    }


    interface View extends BaseViewI<PaySuccessEntity> {

        void showPayResult(GoToPayEntity entity);
    }
}
