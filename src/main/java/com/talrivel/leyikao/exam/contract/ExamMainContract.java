/*
 * Declares a View typed on ExamMainEntity that adds no methods, and a Presenter with one
 * argument-less getExamData request.
 */
package com.talrivel.leyikao.exam.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.exam.entity.ExamMainEntity;

public interface ExamMainContract {
    interface View extends BaseViewI<ExamMainEntity> {
    }
    interface Presenter {
        void getExamData();
    }
}
