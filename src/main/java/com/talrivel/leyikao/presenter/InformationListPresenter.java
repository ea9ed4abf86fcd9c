/*
 * Loads the category list for information articles and pages through the articles of one category,
 * feeding results and empty or retry states to the view. Both requests share the connectivity
 * check, the reset-put-sign sequence on the shared ParameterUtils set and registration through
 * addSubscription. getDataList also records in the public isLoad field whether another page may
 * follow, which callers can read after a reply arrives.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.InformationListContract;
import com.talrivel.leyikao.entity.InformationDataListEntity;
import com.talrivel.leyikao.entity.InformationTypeListEntity;
import com.talrivel.leyikao.model.InformationListModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.util.TimeUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class InformationListPresenter extends BasePresenter<InformationListContract.View> implements
        InformationListContract.Presenter {

    private final Context mContext;
    private final InformationListModel informationListModel;
    /**
     * Set only in the getDataList success path; stays false until the first successful page
     * arrives.
     */
    public boolean isLoad;
    private final String userId;

    public InformationListPresenter(Context mContext) {
        this.mContext = mContext;
        informationListModel = new InformationListModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getTypeList() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // Unlike the other requests, the key and timestamp are written straight into the map
        // before signing, so the signature covers them and the timestamp sent is the one just
        // generated.
        ParameterUtils.resetParams();
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        params.put(Constant.PRIVATEKEY, Address.AUTHORIZATION_CODE);
        params.put(Constant.TIME_STAMP, TimeUtils.getCurrentTimeString());
        String sign = ParameterUtils.getSign(params);
        addSubscription(informationListModel.getTypeList(Address.AUTHORIZATION_CODE
                , sign, params.get(Constant.TIME_STAMP))
                .subscribe(new Consumer<InformationTypeListEntity>() {
                    @Override
                    public void accept(InformationTypeListEntity entity) throws Exception {
                        // A failed reply reports its message but leaves the view state unchanged.
                        if (entity.isSuccess()) {
                            mView.showContentView();
                            mView.showTypeListSuccess(entity);
                        } else {
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "查询学业信息异常:" + throwable.getMessage());
                        mView.showRetryView();
                    }
                }));
    }

    /**
     * page must be decimal text, because the reply handler parses it with Integer.parseInt for
     * both the isLoad check and the first-page check.
     */
    @Override
    public void getDataList(String page, String typeId, int currentPage) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", page);
        ParameterUtils.putParams("typeId", typeId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(params);
        addSubscription(informationListModel.getDataList(Address.AUTHORIZATION_CODE
                , sign, params.get(Constant.TIME_STAMP), page, typeId)
                .subscribe(new Consumer<InformationDataListEntity>() {
                    @Override
                    public void accept(InformationDataListEntity entity) throws Exception {
                        if (entity.isSuccess()) {
                            // isLoad compares the reply's total with the requested page number:
                            // total 5 with page "3" gives true, total 3 with page "3" gives false.
                            // It is set before the list is checked, so an empty page can still
                            // leave isLoad true.
                            if (entity.getEntity().getTotal() > Integer.parseInt(page)) {
                                //可以加载更多
                                isLoad = true;
                            } else {
                                //不可以加载更多
                                isLoad = false;
                            }
                            // The first page decides between the empty view with its message and
                            // the content view; a later page with no items calls applyResult and
                            // keeps the list already shown.
                            if (Integer.parseInt(page) == 1) {
                                if (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty()) {
                                    mView.showEmptyView("暂无此类型资讯");
                                } else {
                                    mView.showContentView();
                                    mView.showDataListSuccess(entity);
                                }
                            } else {
                                if (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty()) {//没有更多数据
                                    mView.applyResult();
                                } else {
                                    mView.showContentView();
                                    mView.showDataListSuccess(entity);
                                }
                            }
                        } else {
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from the request end in the retry view with only a log line and
                        // no message.
                        Log.e("zqerror", "查询学业信息异常:" + throwable.getMessage());
                        mView.showRetryView();
                    }
                }));
    }
}
