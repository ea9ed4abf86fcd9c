/*
 * Takes the user id and the course id as ints. The View adds no callbacks beyond its base, which
 * is typed on the catalogue entity.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.LiveCourseDetailCatalogEntity;

/** The catalogue of a live course. */
public interface LiveDetailNewCatalogFrgContract {

    interface Presenter {
        void getLiveCourseCatalog(int userId, int courseId);
    }

    interface View extends BaseViewI<LiveCourseDetailCatalogEntity> {
    }
}
