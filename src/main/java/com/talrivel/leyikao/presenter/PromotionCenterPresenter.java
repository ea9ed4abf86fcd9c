/*
 * Loads promotion-center data for the view through three requests. getPromotionCenterData fetches
 * a combined entity by user id and page without signing. It then chooses among content, load-more,
 * empty and error states from two nested success flags and the list size. getPopularizeMainData
 * and extension sign their parameters through the shared ParameterUtils map and pass results to
 * dedicated view setters. The combined request uses the user id read from preferences at
 * construction, while the other two take it as an argument.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.PromotionCenterContract;
import com.talrivel.leyikao.entity.PromotionDataEntity;
import com.talrivel.leyikao.model.PromotionCenterModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class PromotionCenterPresenter extends BasePresenter<PromotionCenterContract.View> implements PromotionCenterContract.Presenter {
    private final PromotionCenterModel promotionCenterModel;
    private final Context mContext;
    private final String userId;
    private boolean isLoadMore;

    public PromotionCenterPresenter(Context mContext) {
        this.mContext = mContext;
        promotionCenterModel = new PromotionCenterModel();
        // The user id is read once here, so a later change in preferences does not reach this
        // presenter.
        this.userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getPromotionCenterData(String currentPage) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        addSubscription(promotionCenterModel.getPromotionData(userId, currentPage)
                .subscribe(new Consumer<PromotionDataEntity>() {
                    @Override
                    public void accept(PromotionDataEntity entity) throws Exception {
                        // The branches below run in order and the first match wins. Example: both
                        // flags true, an empty list and page 2 reach the load-more branch, which
                        // hands over the entity and calls applyResult; the same reply with page 1
                        // falls through to the empty view.
                        boolean dataSuccess = isDataSuccess(entity);
                        int page = entity.getCurrentPage();
                        // The size counts as zero when the inner entity or its list is null, so
                        // missing data is handled as an empty page.
                        int listSize = entity.getExtensionEntity().getEntity() != null && entity.getExtensionEntity().getEntity().getList() != null ? entity.getExtensionEntity().getEntity().getList().size() : 0;
                        if (dataSuccess && listSize != 0) { //设置推广中心页面
                            mView.showContentView();
                            mView.showDataSuccess(entity);
                        } else if (dataSuccess && page != 1) { //加载更多
                            mView.showDataSuccess(entity);
                            mView.applyResult();
                        } else if (dataSuccess) { //没有数据
                            mView.showDataSuccess(entity);
                            mView.showEmptyView("没有相应的推广课程,请稍后再来");
                        } else if (!entity.getPublicEntity().isSuccess()) {
                            mView.showDataSuccess(entity);
                            mView.showDataError(entity.getPublicEntity().getMessage());
                        } else if (!entity.getExtensionEntity().isSuccess()) {
                            mView.showDataError(entity.getExtensionEntity().getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.showContentView();
                        mView.showDataError("获取推广中心数据异常,请稍后重试");
                        Log.e("zqerror", "获取推广中心数据异常:" + e.getMessage());
                    }
                }));
    }

    /**
     * 判断数据是否获取成功
     */
    private boolean isDataSuccess(PromotionDataEntity entity) {
        // True only when the extension part and the public part both report success.
        return entity.getExtensionEntity().isSuccess() && entity.getPublicEntity().isSuccess();
    }

    @Override
    public void getPopularizeMainData(String userId) {
        // This userId is the argument, not the field, and it is both signed and sent as the
        // request value.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);

        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(promotionCenterModel.getPopularizeMainData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.setPopularizeMainData(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }

                }, e -> {
                    mView.showDataError("获取推广中心数据异常,请稍后重试");
                    Log.e("zqerror", "获取推广中心数据异常:" + e.getMessage());
                }));
    }

    @Override
    public void extension(String userId, String currentPage) {
        ParameterUtils.resetParams();
        // currentPage and userId go into the signed map and are passed again to the model with the
        // same values.
        ParameterUtils.putParams("currentPage", currentPage);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(promotionCenterModel.extension(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, currentPage)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // A non-empty list shows content and hands the page to setExtension.
                        if (entity.getEntity().getList().size() > 0) {
                            mView.showContentView();
                            mView.setExtension(entity);
                        } else {
                            // The empty view appears only for page "1". Any empty page, first or
                            // later, then restores content and calls applyResult, so a later empty
                            // page produces only those two calls.
                            if (currentPage.equals("1")) {
                                mView.showEmptyView("没有相应的推广课程,请稍后再来");
                            }
                            mView.showContentView();
                            mView.applyResult();
                        }

                    } else {
                        // A failed reply shows content, then the retry view, then the reply's
                        // message, in that order.
                        mView.showContentView();
                        mView.showRetryView();
                        mView.showDataError(entity.getMessage());
                    }

                }, e -> {
                    mView.showContentView();
                    mView.showDataError("获取推广中心数据异常,请稍后重试");
                    Log.e("zqerror", "获取推广中心数据异常:" + e.getMessage());
                }));
    }
}
