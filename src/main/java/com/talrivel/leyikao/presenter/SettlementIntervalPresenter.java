/*
 * Loads one settlement period for a view: the header record by id and a paged list of its detail
 * entries. Both methods follow the same path. When offline they return early with the
 * network-error view. Otherwise they rebuild the class-level ParameterUtils parameters, sign them,
 * and send the sign, the map's timestamp and the raw arguments through SettlementIntervalModel.
 * The response or the throwable then goes to mView. Because ParameterUtils is called statically
 * and so shared, the reset, put and getParamsMap steps must run in that order within one call.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.SettlementIntervalContract;
import com.talrivel.leyikao.entity.BaseBean;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.entity.InComeListBean;
import com.talrivel.leyikao.model.SettlementIntervalModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * Description：查询该结算周期下的明细列表
 */

public class SettlementIntervalPresenter extends BasePresenter<SettlementIntervalContract.View> implements SettlementIntervalContract.Presenter{

    /**
     * Created once in the constructor and reused for every request from this presenter.
     */
    private final SettlementIntervalModel settlementIntervalModel;
    /**
     * Used here only for the connectivity check before each request.
     */
    private final Context mContext;

    public SettlementIntervalPresenter(Context mContext) {
        this.mContext=mContext;
        this.settlementIntervalModel=new SettlementIntervalModel();
    }

    @Override
    public void settlementInfoList(String settlementId, String currentPage) {
        // Offline calls stop here, so no request or subscription is made and the view only gets
        // its network-error state.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // Reset first so parameters from an earlier request on the shared ParameterUtils do not
        // enter this sign; the values put here are the same strings passed as request arguments
        // below.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("settlementId",settlementId);
        ParameterUtils.putParams("currentPage",currentPage);
        // Parsed before the request, so a non-numeric page throws NumberFormatException here with
        // nothing sent; the int is kept for the page-1 check inside the callback.
        final int currentPageNum=Integer.valueOf(currentPage);
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The timestamp is read from the same map that was passed to getSign, so the sent
        // timestamp and the signed map agree.
        addSubscription(settlementIntervalModel.settlementInfoList(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                settlementId,
                currentPage).subscribe(new Consumer<BaseBean<InComeListBean>>() {
            @Override
            public void accept(@NonNull BaseBean<InComeListBean> entity) {
                // A success flag with a null entity is handled like a failure and shown as the
                // server message.
                if (entity.isSuccess() && null != entity.getEntity()){
                    mView.showContentView();
                    // An empty or null list means different things by page: with currentPage "1"
                    // the view gets the empty state, while with currentPage "3" it gets
                    // applyResult instead of the empty view.
                    if (currentPageNum == 1) {
                        if (null != entity.getEntity().getList() && !entity.getEntity().getList().isEmpty()) {
                            mView.showSettlementListData(entity);
                        } else {
                            mView.showEmptyView("没有累计结算的明细");
                        }
                    }else {
                        if (null != entity.getEntity().getList() && !entity.getEntity().getList().isEmpty()) {
                            mView.showSettlementListData(entity);
                        } else {
                            mView.applyResult();
                        }
                    }
                }else {
                    mView.showDataError(entity.getMessage());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) {
                // Unlike an unsuccessful response, a thrown error also switches back to the
                // content view after reporting the message.
                mView.showDataError("获取结算周期下列表异常:" + throwable.getMessage());
                Log.e("zqerror", "获取结算周期下列表异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }

    @Override
    public void findSettlementById(String settlementId) {
        // Same offline and parameter steps as settlementInfoList, with settlementId as the only
        // signed field.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("settlementId",settlementId);
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(settlementIntervalModel.findSettlementById(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                settlementId).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity publicEntity) throws Exception {
                // The whole PublicEntity goes to the view on success; no check on its contents is
                // made here.
                if (publicEntity.isSuccess()){
                    mView.showDataSuccess(publicEntity);
                }else {
                    mView.showDataError(publicEntity.getMessage());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("结算周期:上部数据获取异常:" + throwable.getMessage());
                Log.e("zqerror", "结算周期:上部数据获取异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }
}
