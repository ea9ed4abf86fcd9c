/*
 * cancellation sends the account and the password. showResult, the View's only own callback,
 * carries no data.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.PublicEntity;

public interface LoginOutContract {

    interface Presenter {
        void cancellation(String account, String pwd);
    }

    interface View extends BaseViewI<PublicEntity> {
        void showResult();
    }
}
