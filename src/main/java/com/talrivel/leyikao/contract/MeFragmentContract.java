/*
 * showCheckAgentSuccess gets a BaseBean wrapping an Integer. updateUserInfo takes an Android
 * Message rather than an entity.
 */
package com.talrivel.leyikao.contract;

import android.os.Message;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.BaseBean;
import com.talrivel.leyikao.entity.PublicEntity;

public interface MeFragmentContract {

    interface Presenter {
        void getUserInfo();

        void checkAgentUser();
    }

    interface View extends BaseViewI<PublicEntity> {
        void showCheckAgentSuccess(BaseBean<Integer> bean);

        void updateUserInfo(Message message);
    }
}
