package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.PublicEntity;

/**
 * 功能: 系统意见反馈
 */
public interface SysFeedBackContract {

    /**
     * Content and contact are plain strings. How empty or null input is handled is left to the
     * implementation.
     */
    interface Presenter {
        /**
         * 系统意见保存
         *
         * @param content 反馈内容
         * @param contact 联系方式
         */
        void putSysFeedback(String content, String contact);
    }

    interface View extends BaseViewI<PublicEntity> {



    }

}
