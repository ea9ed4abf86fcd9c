/*
 * Loads the list data for one article id and reports it to the view, following the
 * check-connectivity, sign, request and dispatch sequence. The id is sent twice: inside the signed
 * map as articleId and as a plain model argument.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.InformationListFragmentContract;
import com.talrivel.leyikao.entity.InformationListEntity;
import com.talrivel.leyikao.model.InformationListFragmentModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class InformationListFragmentPresenter extends BasePresenter<InformationListFragmentContract.View> implements
        InformationListFragmentContract.Presenter {


    private final Context mContext;
    private final InformationListFragmentModel informationListModel;
    public InformationListFragmentPresenter(Context mContext) {
        this.mContext = mContext;
        informationListModel = new InformationListFragmentModel();
    }

    @Override
    public void getInformationList(String id) {
        if (!NetWorkUtils.isNetworkConnected(mContext)){
            mView.showNetErrorView();
            return;
        }
        // Reset clears the shared ParameterUtils set so the signature covers articleId without
        // entries left by another request.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("articleId", id);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(params);
        addSubscription(informationListModel.getInformationListData(Address.AUTHORIZATION_CODE
                , sign, params.get(Constant.TIME_STAMP), id).subscribe(new Consumer<InformationListEntity>() {
            @Override
            public void accept(InformationListEntity entity) throws Exception {
                // An unsuccessful reply only reports its message; the current view state is left
                // as it was.
                if (entity.isSuccess()){
                    mView.showContentView();
                    mView.showDataSuccess(entity);
                }else {
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A request error logs and switches to the retry view without showing any message
                // to the user.
                Log.e("zqerror", "查询学业信息异常:" + throwable.getMessage());
                mView.showRetryView();
            }
        }));
    }
}
