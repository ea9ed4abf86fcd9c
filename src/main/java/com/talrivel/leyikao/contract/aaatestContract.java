/*
 * aaatestContract has an empty presenter and model. Its view uses a raw BaseViewI and adds
 * showAllData for AllSubjectEntity.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.AllSubjectEntity;

public interface aaatestContract {


    interface Presenter {

    }

    interface Model {


    }

    interface View extends BaseViewI {

        void showAllData(AllSubjectEntity bean);
    }
}
