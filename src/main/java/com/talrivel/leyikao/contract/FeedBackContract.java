/*
 * Sends feedback on one catalogue entry as four strings. The View adds nothing beyond its base,
 * which is typed on PublicEntity.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.PublicEntity;

public interface FeedBackContract {

    interface Presenter {
        void commentCourse(String courseId, String catalogId, String quality, String teach, String comment, String feel);
    }

    interface View extends BaseViewI<PublicEntity> {
    }
}
