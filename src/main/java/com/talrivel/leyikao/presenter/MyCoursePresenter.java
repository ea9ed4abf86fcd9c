/*
 * Loads the signed-in user's courses one page at a time, and lets the view turn to recommended
 * courses when there are none. getMyCourseList and getRecommendCourseList each check the network
 * first. Each then builds a signed map in the shared ParameterUtils and calls MyCourseModel, and
 * routes the reply to the view's content, error, retry or result callbacks. An empty first page is
 * reported as showDataError with the Constant.REQ_RECOMMEND marker instead of an error text. This
 * presenter never calls getRecommendCourseList itself; that is left to the view.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.MyCourseContract;
import com.talrivel.leyikao.model.MyCourseModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * The user's courses page by page. An empty first page tells the view Constant.REQ_RECOMMEND, which
 * switches it to the recommended courses.
 */
public class MyCoursePresenter extends BasePresenter<MyCourseContract.View> implements MyCourseContract.Presenter {
    private final Context mContext;
    private final MyCourseModel model;

    public MyCoursePresenter(Context context) {
        this.mContext = context;
        model = new MyCourseModel();
    }

    @Override
    public void getMyCourseList(String currentPage) {
        // Offline, no request is made and the view switches to its network-error state.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The sign and TIME_STAMP come from the map holding only userId and currentPage, matching
        // the fields passed to the model.
        addSubscription(model.getMyCourseList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                userId, currentPage).subscribe(entity -> {
            // A failed reply and a successful one without an entity are both shown as errors with
            // the server's message, and the content view is not switched on for them.
            if (!entity.isSuccess() || entity.getEntity() == null) {
                mView.showDataError(entity.getMessage());
            } else if (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty()) {
                mView.showContentView();
                // currentPage is compared as text, so only exactly "1" counts as the first page.
                // For example, "1" with an empty list sends REQ_RECOMMEND, while "3" with an empty
                // list calls applyResult instead.
                if ("1".equals(currentPage)) {
                    mView.showDataError(Constant.REQ_RECOMMEND);
                } else {
                    mView.applyResult();
                }
            } else {
                mView.showContentView();
                mView.showDataSuccess(entity);
            }
        }, throwable -> mView.showRetryView()));
    }

    @Override
    public void getRecommendCourseList() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(model.getRecommendList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    // The content view is shown before success is checked, so the loading state
                    // ends whichever way the reply goes.
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.recommendCourseEntity(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showRetryView()));
    }
}
