/*
 * Contract for app version checking: checkVersion takes no arguments, and the view is bound to
 * VersionCheckEntity.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.VersionCheckEntity;

public interface VersionCheckContract {

    interface Presenter {

        /**
         * app版本升级
         */
        void checkVersion();

    }

    interface View extends BaseViewI<VersionCheckEntity> {


    }

}
