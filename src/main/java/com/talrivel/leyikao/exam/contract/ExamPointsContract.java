/*
 * Declares a View typed on ExamPointsBean with no extra methods, and a Presenter queried by
 * subject id.
 */
package com.talrivel.leyikao.exam.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.exam.entity.ExamPointsBean;

public interface ExamPointsContract {
    interface View extends BaseViewI<ExamPointsBean> {
    }

    interface Presenter {
        void selectLoreset(String subjectId);
    }
}
