/*
 * Sends a cancellation request for a user and device and reports the outcome to the view. Success
 * calls showResult, a server failure calls showDataError with the server message, and a thrown
 * error shows a fixed message. No connectivity check or request signing happens here; the model
 * receives the two ids directly as strings.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.contract.LoginOutContract;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.model.LoginOutModel;

import io.reactivex.functions.Consumer;

public class LoginOutPresenter extends BasePresenter<LoginOutContract.View> implements LoginOutContract.Presenter {
    private Context mContext;
    private LoginOutModel model;

    public LoginOutPresenter(Context mContext) {
        this.mContext = mContext;
        model = new LoginOutModel();
    }

    @Override
    public void cancellation(String userId, String deviceId) {
        addSubscription(model.cancellation(userId, deviceId).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity publicEntity) {
                if (publicEntity.isSuccess()) {
                    mView.showResult();
                } else {
                    mView.showDataError(publicEntity.getMessage());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                mView.showDataError("保存失败");
            }
        }));
    }
}
