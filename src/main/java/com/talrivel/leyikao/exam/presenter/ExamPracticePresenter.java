/*
 * Loads the knowledge points of a practice topic and starts a practice exam on a chosen point.
 * Both methods follow the same order: return with the network error view when offline, re-read the
 * stored user id into the field, show loading, reset and fill the shared ParameterUtils store,
 * sign the map, then subscribe. The userId field is set only by these calls, so it stays null
 * until one of them has run.
 */
package com.talrivel.leyikao.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.exam.contract.ExamPracticeContract;
import com.talrivel.leyikao.exam.model.ExamPracticeModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 专项练习的逻辑控制
 */

public class ExamPracticePresenter extends BasePresenter<ExamPracticeContract.View> implements
        ExamPracticeContract.Presenter {
    private Context mContext;

    private String userId;

    private ExamPracticeModel examPracticeModel;

    public ExamPracticePresenter(Context context) {
        mContext = context;
        examPracticeModel = new ExamPracticeModel();
    }

    @Override
    public void getExamPractice(String loresetId) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // The id is read only after the network check, so an offline call neither touches the
        // field nor shows loading.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY,
                Constant.USERDEFAULTID));
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("loresetId", loresetId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examPracticeModel.getExamSites(Address.AUTHORIZATION_CODE, ParameterUtils
                .getSign(params), params.get(Constant.TIME_STAMP), userId, loresetId)
                .subscribe(examListEntity -> {
                    // Both outcomes end with showContentView so the loading view is cleared. On
                    // failure the error is shown first, then the content.
                    if (examListEntity.isSuccess()) {
                        mView.showContentView();
                        mView.showDataSuccess(examListEntity);
                    } else {
                        mView.showDataError(examListEntity.getMessage());
                        mView.showContentView();
                    }
                }, throwable -> {
                    // A transport failure switches to the retry view instead of the content view;
                    // the throwable is only logged.
                    mView.showRetryView();
                    Log.e("qqqqqq", "获取科目专业下的知识点错误" + throwable.getMessage());
                }));

    }

    @Override
    public void startPointExam(String pointId, String subjectIds) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }

        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY,
                Constant.USERDEFAULTID));

        mView.showLoadingView();
        ParameterUtils.resetParams();
        // getParamsMap returns a TreeMap, which is sorted by key, so the order of the putParams
        // calls does not change what is signed.
        ParameterUtils.putParams("pointId", pointId);
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("subjectIds", subjectIds);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        Log.i("wtf", "subjectIds:" + subjectIds);
        addSubscription(examPracticeModel.startPointExam(Address.AUTHORIZATION_CODE, ParameterUtils
                .getSign(params), params.get(Constant.TIME_STAMP), userId, pointId,subjectIds)
                .subscribe(createCustomExamEntity -> {
                    // Unlike the other branches, success here goes to showPointExam, and both
                    // outcomes clear loading first.
                    if (createCustomExamEntity.isSuccess()) {
                        mView.showContentView();
                        mView.showPointExam(createCustomExamEntity);
                    } else {
                        mView.showContentView();
                        mView.showDataError(createCustomExamEntity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError(throwable.getMessage());
                }));

    }
}
