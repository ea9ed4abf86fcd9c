package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.PublicEntity;

/** The user agreement (getProtocol) and the privacy policy (help entry, getHelper). */
public interface ProtocolContract {

    interface View extends BaseViewI<PublicEntity> {
        /** The text as HTML. */
        void showContent(String content);
    }

    interface Presenter {
        void getProtocol();

        void getHelper();
    }
}
