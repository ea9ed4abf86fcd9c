/*
 * Asks the server for the newest app version without any form fields. It checks the network,
 * builds an empty signed parameter set and sends only the key, sign and timestamp through
 * VersionCheckModel. A success with a non-null entity goes to showDataSuccess; anything else shows
 * an error message.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.VersionCheckContract;
import com.talrivel.leyikao.model.VersionCheckModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;

import java.util.TreeMap;

/** Asks the server for the newest Android version. */
public class VersionCheckPresenter extends BasePresenter<VersionCheckContract.View> implements VersionCheckContract.Presenter {
    private final Context mContext;
    private final VersionCheckModel model = new VersionCheckModel();

    public VersionCheckPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void checkVersion() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("无网络连接!请检查网络!");
            return;
        }
        // noParams takes the place of resetParams here because no names are put before the map is
        // read.
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The model's three arguments are the key, the sign and the timestamp, in DemoApi's order.
        addSubscription(model.checkVersion(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    // Both checks are needed: a successful reply with a null entity is shown as an
                    // error with the reply's message.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("检查版本异常:" + throwable.getMessage())));
    }
}
