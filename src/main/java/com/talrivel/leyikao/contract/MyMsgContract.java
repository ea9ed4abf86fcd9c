/*
 * Messages are paged by an int. A status change takes one id, a removal takes an ids string, and
 * onRemoveSuccess gets a message string back.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.MsgEntity;

public interface MyMsgContract {

    interface Presenter {
        void getMsgList(int page);

        void changeMsgStatus(String id);

        void removeMsg(String ids);
    }

    interface View extends BaseViewI<MsgEntity> {
        void onRemoveSuccess(String message);
    }
}
