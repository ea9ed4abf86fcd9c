/*
 * Queries the settlement account state of a given agent. queryAgentUserAccount checks connectivity
 * and, if online, signs a map holding only agentId through the shared ParameterUtils. It then
 * sends the key, the signature, the map's timestamp and agentId through the model, and the reply
 * or error is routed to the view.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.PreSettlementAccountContract;
import com.talrivel.leyikao.entity.CheckAgentAccountEntity;
import com.talrivel.leyikao.model.PreSettlementAccountModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class PreSettlementAccountPresenter extends BasePresenter<PreSettlementAccountContract.View> implements PreSettlementAccountContract.Presenter {

    private final PreSettlementAccountModel preSettlementAccountModel;
    private final Context mContext;

    public PreSettlementAccountPresenter(Context mContext) {
        this.mContext = mContext;
        preSettlementAccountModel = new PreSettlementAccountModel();

    }

    @Override
    public void queryAgentUserAccount(String agentId) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // The shared map is reset so that no parameters from an earlier request enter this
        // signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("agentId", agentId);

        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // agentId goes into both the signed map and the request, so the value that was signed is
        // the value that is sent.
        addSubscription(preSettlementAccountModel.queryAgentUserAccount(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), agentId)
                .subscribe(new Consumer<CheckAgentAccountEntity>() {
                    @Override
                    public void accept(CheckAgentAccountEntity entity) throws Exception {
                        // On success the whole entity goes to the view; otherwise only its message
                        // is shown.
                        if (entity.isSuccess()) {
                            mView.showDataSuccess(entity);
                        } else {
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A thrown error shows a fixed message, logs the cause and restores the
                        // content view.
                        mView.showDataError("推广员查询结算状态异常,请稍后重试");
                        Log.e("zqerror", "推广员查询结算状态异常:" + e.getMessage());
                        mView.showContentView();
                    }
                }));
    }
}
