/*
 * Loads the current user's personal data and checks whether the user is an agent, passing each
 * result to the Me screen's view. Both requests sign a single userId parameter, send it through
 * MeFragmentModel and register the subscription with addSubscription. The user id is read from
 * preferences when the presenter is built and read again on every getUserInfo. checkAgentUser uses
 * whatever value the field last held, so it only sees a change of user after getUserInfo has run.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.MeFragmentContract;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.model.MeFragmentModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class MeFragmentPresenter extends BasePresenter<MeFragmentContract.View> implements MeFragmentContract.Presenter {
    private final Context mContext;
    private final MeFragmentModel meFragmentModel;
    /**
     * Cached user id. getUserInfo refreshes it; checkAgentUser does not.
     */
    private int userId;

    public MeFragmentPresenter(Context mContext) {
        this.mContext = mContext;
        meFragmentModel = new MeFragmentModel();
        userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY);  //获取用户的ID
    }

    @Override
    public void getUserInfo() {
        // With no network only an error message is sent, and the view is not switched to any other
        // state.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络连接错误,请检查网络");
            return;
        }
        // Read again so that a user who logged in after construction is the one requested, not the
        // id cached in the constructor.
        userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY);
        ParameterUtils.resetParams();
        // The id is signed as its decimal string, and the same String.valueOf text is sent, so the
        // sign and the request agree.
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(
                meFragmentModel.getPersonalData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP),
                        String.valueOf(userId))
                        .subscribe(new Consumer<PublicEntity>() {
                            @Override
                            public void accept(PublicEntity entity) throws Exception {
                                // A server-side failure is shown with the response's own message.
                                // A thrown error below is shown with a fixed prefix plus the
                                // exception message.
                                if (entity.isSuccess()) {
                                    mView.showDataSuccess(entity);
                                } else {
                                    mView.showDataError(entity.getMessage());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Errors here are logged and passed to the view, as in checkAgentUser.
                                Log.e("zqerror", "获取个人数据异常:" + throwable.getMessage());
                                mView.showDataError("获取个人数据异常:" + throwable.getMessage());
                            }
                        })
        );
    }


    @Override
    public void checkAgentUser() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("获取推广员状态错误,没有网络连接");
            return;
        }
        // Uses the cached field without reading preferences again. If getUserInfo has not run
        // since the user changed, the old id is signed and sent.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(
                meFragmentModel.checkAgentUser(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP),
                        String.valueOf(userId))
                        .subscribe(bean -> {
                            // Only a successful bean is forwarded. A failure response passes its
                            // message to showDataError, the same way the personal data request
                            // does.
                            if (bean.isSuccess()) {
                                mView.showCheckAgentSuccess(bean);
                            } else {
                                mView.showDataError(bean.getMessage());
                            }
                        }, throwable -> {
                            Log.e("zqerror", "校验推广员状态异常:" + throwable.getMessage());
                            mView.showDataError("校验推广员状态异常:" + throwable.getMessage());
                        })
        );

    }
}
