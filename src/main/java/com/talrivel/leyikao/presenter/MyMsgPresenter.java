/*
 * Lists the user's messages page by page, marks one message read, and deletes a chosen set, all
 * through MeFragmentModel. Unlike the signed presenters, it passes plain values straight to the
 * model and builds no parameter map. Only getMsgList checks the network before sending.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.contract.MyMsgContract;
import com.talrivel.leyikao.model.MeFragmentModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

/** Lists my messages page by page, marks one read, deletes the chosen ones. */
public class MyMsgPresenter extends BasePresenter<MyMsgContract.View> implements MyMsgContract.Presenter {
    private final Context mContext;
    private final MeFragmentModel model = new MeFragmentModel();

    public MyMsgPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void getMsgList(int page) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("无网络连接!请检查网络!");
            return;
        }
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // The int page is sent as text, with the stored user id.
        addSubscription(model.getMsgList(userId, String.valueOf(page)).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("获取消息异常:" + throwable.getMessage())));
    }

    @Override
    public void changeMsgStatus(String id) {
        addSubscription(model.changeMsgStatus(id).subscribe(entity -> {
            // A successful status change tells the view nothing; only failures reach
            // showDataError.
            if (!entity.isSuccess()) {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("更新消息异常:" + throwable.getMessage())));
    }

    @Override
    public void removeMsg(String ids) {
        // ids is passed on as one string just as the caller built it. A successful reply's message
        // goes to onRemoveSuccess.
        addSubscription(model.removeMsg(ids).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.onRemoveSuccess(entity.getMessage());
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("删除消息异常:" + throwable.getMessage())));
    }
}
