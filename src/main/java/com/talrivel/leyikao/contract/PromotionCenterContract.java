/*
 * getPopularizeMainData is keyed by userId alone, and extension takes both a userId and a page.
 * The View takes PromotionDataEntity through its base, PublicEntity in setPopularizeMainData, and
 * ExtensionEntity in setExtension.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.ExtensionEntity;
import com.talrivel.leyikao.entity.PromotionDataEntity;
import com.talrivel.leyikao.entity.PublicEntity;

/** 推广中心: summary and courses to promote. */
public interface PromotionCenterContract {

    interface Presenter {
        void getPromotionCenterData(String currentPage);

        void getPopularizeMainData(String userId);

        void extension(String userId, String currentPage);
    }

    interface View extends BaseViewI<PromotionDataEntity> {
        void setPopularizeMainData(PublicEntity publicEntity);

        void setExtension(ExtensionEntity extensionEntity);
    }
}
