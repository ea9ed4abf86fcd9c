/*
 * Fetches text for a protocol view from one of two sources. getProtocol signs an empty parameter
 * set and asks the registration model for the protocol. getHelper signs a fixed id and asks the
 * profile model for a help entry. Both send the resulting text to the same showContent method, or
 * an error message to the view, and neither checks connectivity first.
 */
package com.talrivel.leyikao.presenter;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.ProtocolContract;
import com.talrivel.leyikao.entity.HelpeBean;
import com.talrivel.leyikao.entity.ProtocolBean;
import com.talrivel.leyikao.model.MeFragmentModel;
import com.talrivel.leyikao.model.RegisterAccountModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ProtocolPresenter extends BasePresenter<ProtocolContract.View> implements ProtocolContract.Presenter {
    private RegisterAccountModel registerAccountModel;
    private MeFragmentModel meFragmentModel;

    public ProtocolPresenter() {
        registerAccountModel = new RegisterAccountModel();
        meFragmentModel=new MeFragmentModel();
    }

    @Override
    public void getProtocol() {
        ParameterUtils.resetParams();
        // noParams follows resetParams here, the pattern used for requests that send no fields
        // besides key, signature and timestamp.
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(registerAccountModel.getProtocol(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribe(new Consumer<ProtocolBean>() {
                    @Override
                    public void accept(ProtocolBean protocolBean) throws Exception {
                        // A successful reply shows its entity text; a failed one shows only its
                        // message.
                        if (protocolBean.isSuccess()) {
                            mView.showContent(protocolBean.getEntity());
                        }else {
                            mView.showDataError(protocolBean.getMessage());
                        }
                    }
                }, e -> mView.showDataError("获取数据异常")));
    }

    @Override
    public void getHelper() {
        ParameterUtils.resetParams();
        // The id "67" is signed here and passed again to getHelper below, so both literals must
        // match for the sent value to be the signed one.
        ParameterUtils.putParams("id","67");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(meFragmentModel.getHelper(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),"67")
                .subscribe(new Consumer<HelpeBean>() {
                    @Override
                    public void accept(HelpeBean helpeBean) {
                        if (helpeBean.isSuccess()) {
                            // Only the entity's context text is shown, through the same
                            // showContent that the protocol request uses.
                            mView.showContent(helpeBean.getEntity().getContext());
                        }else {
                            mView.showDataError(helpeBean.getMessage());
                        }
                    }
                }, e -> mView.showDataError("获取数据异常")));
    }
}
