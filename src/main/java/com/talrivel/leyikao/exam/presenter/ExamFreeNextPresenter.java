/*
 * Drives the second step of building a free paper. getExamQuestionType loads the question types
 * with their counts, and startExamFreeCustom sends the user's finished rules as one custom string
 * and gets a paper back. Both check the network, show loading, sign a fresh ParameterUtils map and
 * pass the same values to ExamFreeRecordModel. They share the user id read once at construction.
 */
package com.talrivel.leyikao.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.exam.contract.ExamFreeNextContract;
import com.talrivel.leyikao.exam.model.ExamFreeRecordModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 自由组卷第二步的逻辑控制: the question types with their counts, then the paper from the finished rules.
 */
public class ExamFreeNextPresenter extends BasePresenter<ExamFreeNextContract.View> implements
        ExamFreeNextContract.Presenter {
    private final Context mContext;
    private final ExamFreeRecordModel examFreeRecordModel;
    /**
     * Read once from preferences when the presenter is created, so both requests send this value
     * even if the stored id changes later.
     */
    private final String userId;

    public ExamFreeNextPresenter(Context context) {
        mContext = context;
        examFreeRecordModel = new ExamFreeRecordModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    @Override
    public void startExamFreeCustom(String custom) {
        // Offline, only the network error view appears and nothing is sent.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        mView.showLoadingView();
        // The signature is computed from this map, while the model gets the values as separate
        // arguments, so the two must hold the same custom and userId.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("custom", custom);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examFreeRecordModel.startExamFreeCustom(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, custom)
                .subscribe(entity -> {
                    // The content view is restored before either branch, so a refused paper leaves
                    // the rules screen in place with a message instead of a retry view.
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.showExam(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    // A thrown failure also goes through showDataError, using the exception's
                    // message, unlike the question-type load.
                    mView.showContentView();
                    mView.showDataError(throwable.getMessage());
                }));
    }

    @Override
    public void getExamQuestionType() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examFreeRecordModel.getExamQuestionType(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId)
                .subscribe(questionType -> {
                    mView.showContentView();
                    if (questionType.isSuccess()) {
                        mView.showDataSuccess(questionType);
                    } else {
                        mView.showDataError(questionType.getMessage());
                    }
                }, throwable -> {
                    // A failed type load is logged and replaced by the retry view.
                    Log.e("zqerror", "获取题型数据异常:" + throwable.getMessage());
                    mView.showRetryView();
                }));
    }
}
