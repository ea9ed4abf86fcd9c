/*
 * Loads a course's directory for a given course type. The View is typed on the directory entity
 * and also has an empty state.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.CourseDetailEntity;

public interface DownloadedNewContract {

    interface Presenter {
        void getCourseDirectory(String courseId, String courseTypeKey);
    }

    interface View extends BaseViewI<CourseDetailEntity.DirectoryEntity> {
        void showCommentEmptyView();
    }
}
