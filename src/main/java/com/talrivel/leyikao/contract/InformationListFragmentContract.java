/*
 * The View declares no callbacks of its own, so its only typed path is the base typed on
 * InformationListEntity.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.InformationListEntity;

/** One article by id. */
public interface InformationListFragmentContract {

    interface Presenter {
        void getInformationList(String id);
    }

    interface View extends BaseViewI<InformationListEntity> {
    }
}
