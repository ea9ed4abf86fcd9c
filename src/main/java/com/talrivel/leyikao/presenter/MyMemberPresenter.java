/*
 * Serves the membership screens with three separate requests: the memberships on offer, the user's
 * own membership, and a page of the user's purchase records. Each request checks the network
 * first, rebuilds the shared ParameterUtils map, signs it and calls MyMemberModel. Each passes a
 * successful reply to its own view callback and a failed one's message to showDataError. Only the
 * list request uses the network-error and retry views. The other two report offline and request
 * failures only as messages through showDataError.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.MyMemberContract;
import com.talrivel.leyikao.model.MyMemberModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import java.util.TreeMap;

/** Memberships on sale, the user's memberships and the purchase records. */
public class MyMemberPresenter extends BasePresenter<MyMemberContract.View> implements MyMemberContract.Presenter {
    private final Context mContext;
    private final MyMemberModel myMemberModel = new MyMemberModel();

    public MyMemberPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * Reads the stored user id as text for queryMyMember and userMemberBuyRecord; the list query
     * sends no user id.
     */
    private String userId() {
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void queryUserMemberList() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        // The list query has no fields of its own, so noParams is called in place of putParams
        // before the map is read for the sign and TIME_STAMP.
        ParameterUtils.noParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(myMemberModel.queryUserMemberList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    // The content view is shown before success is checked, so the loading state
                    // ends on both outcomes.
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> {
                    // The failure is logged with its message before the view switches to the retry
                    // state; the user sees no text for it.
                    Log.e("zqerror", "获取会员列表异常:" + e.getMessage());
                    mView.showContentView();
                    mView.showRetryView();
                }));
    }

    @Override
    public void queryMyMember() {
        // Unlike the list query, offline here yields only a message and no network-error view.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络已经断开,请检查网络");
            return;
        }
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(myMemberModel.queryMyMember(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    // A successful reply goes whole to showIsMember; deciding membership from it
                    // is left to the view.
                    if (entity.isSuccess()) {
                        mView.showIsMember(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> mView.showDataError("获取会员信息异常,请稍后重试")));
    }

    @Override
    public void userMemberBuyRecord(String currentPage) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络已经断开,请检查网络");
            return;
        }
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // The sign covers userId and currentPage, the same two values passed on to the model.
        addSubscription(myMemberModel.userMemberBuyRecord(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, currentPage)
                .subscribe(entity -> {
                    // The reply goes whole to userMemberBuyRecordResult. This presenter keeps no
                    // paging state, so the caller supplies each currentPage.
                    if (entity.isSuccess()) {
                        mView.userMemberBuyRecordResult(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> mView.showDataError("获取会员购买记录异常,请稍后重试")));
    }
}
