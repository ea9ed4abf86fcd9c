package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.CourseDetailEntity;
import com.talrivel.leyikao.entity.PlayCodeInfoEntity;
import com.talrivel.leyikao.entity.PlayInfoEntity;

public interface CourseDirPlayContract {

    interface Presenter {
        /** Loads the catalogue of a course (of each course of a package). */
        void getCourseDirectory(String courseId, String buyCourseId);

        /** Asks whether a section may be played; the answer carries the play sign. */
        void checkPlay(String courseId, String catalogId, String buyCourseId, String prevCatalogId);

        void getVideoPlayCode(String palySign);
    }

    interface View extends BaseViewI<CourseDetailEntity> {
        void showCourseDirData(CourseDetailEntity.DirectoryEntity entities);

        void checkPlaySuccess(PlayInfoEntity entity);

        void onPlayCodeSuccess(PlayCodeInfoEntity entity);

        void childOnResume();
    }
}
