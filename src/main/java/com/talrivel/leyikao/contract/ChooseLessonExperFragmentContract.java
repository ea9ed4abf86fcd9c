/*
 * Declares the request for one page of the teacher list, whose result reaches the view as
 * ExperListEntity data.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.ExperListEntity;

/** The paged teacher list. */
public interface ChooseLessonExperFragmentContract {
    interface Presenter {
        void getExperListData(String pageNo);
    }

    interface View extends BaseViewI<ExperListEntity> {
    }
}
