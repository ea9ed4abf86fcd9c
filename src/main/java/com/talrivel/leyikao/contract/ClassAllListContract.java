/*
 * Declares the keyword search over paged classes and the join request; the list arrives as
 * ClassAllEntity data and a join result through onAddClassSuccess.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.AddClassEntity;
import com.talrivel.leyikao.entity.ClassAllEntity;

/** The class list: search, paging and joining a class. */
public interface ClassAllListContract {
    interface Presenter {
        void getClassAllList(String keyword, int pageNum);

        void addClass(String classId);
    }

    interface View extends BaseViewI<ClassAllEntity> {
        void onAddClassSuccess(AddClassEntity entity);
    }
}
