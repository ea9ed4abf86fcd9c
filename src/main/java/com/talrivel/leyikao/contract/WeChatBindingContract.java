/*
 * Contract for WeChat binding. The presenter saves or updates a binding from account id, user id
 * and openId, and it sends a binding message for an openid. The view is typed to PublicEntity.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.PublicEntity;

/**
 * <p>
 * 功能: 微信绑定
 */
public interface WeChatBindingContract {

    interface Presenter {
        // 绑定账号
        void saveOrUpdateAccount(String accountId, String userId, String openId);

        /**
         * 发送绑定信息
         *
         * @param openid 微信openid
         */
        void sendBindingMsg(String openid);
    }

    interface View extends BaseViewI<PublicEntity> {

    }

}
