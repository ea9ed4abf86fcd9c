/*
 * Pairs the presenter calls for reading, adding and removing third-party account bindings with the
 * view results they report.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.BindingEntity;

public interface BindingContract {

    interface Presenter {
        void queryUserBundling();

        void bindingWith(String platformName);

        void unBinding(String appType, String passWord);
    }

    interface View extends BaseViewI<BindingEntity> {
        void onBindingSuccess(String thirdName, String nickName);

        /**
         * The type argument tells the view which binding was removed.
         */
        void onUnBindingSuccess(BindingEntity entity, String type);
    }
}
