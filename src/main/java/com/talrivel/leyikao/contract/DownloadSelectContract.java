package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.PlayCodeInfoEntity;

public interface DownloadSelectContract {

    interface Presenter {
        /** Play sign then play code of a section, whose material is then downloaded. */
        void getResDownloadCode(String courseId, String catalogId, String buyCourseId, String prevCatalogId);
    }

    interface View extends BaseViewI<PlayCodeInfoEntity> {
        void onCodeSuccess(PlayCodeInfoEntity entity);
    }
}
