/*
 * Neither call takes arguments. The View adds no callbacks to its base, which is typed on a
 * BaseBean wrapping an Integer.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.BaseBean;

/** 申请成为推广员: the promoter count, and the application. */
public interface PrePromotionCenterContract {

    interface Presenter {
        void openExtension();

        void openAgentUser();
    }

    interface View extends BaseViewI<BaseBean<Integer>> {
    }
}
