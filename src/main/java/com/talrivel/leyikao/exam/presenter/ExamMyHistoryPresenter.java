/*
 * Loads pages of the user's past exam records and restarts an exam from one record. The user id is
 * fixed when the presenter is built. Each request resets the shared ParameterUtils store, fills
 * it, signs the map, and passes the signature, the timestamp and each value to the model.
 * getExamHistory shows an empty first page as an empty state and an empty later page as the end of
 * the list. startAgainExam passes the newly created exam to the view.
 */
package com.talrivel.leyikao.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.exam.contract.ExamMyHistoryContract;
import com.talrivel.leyikao.exam.model.ExamMyHistoryModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 我的考试记录的逻辑控制
 */

public class ExamMyHistoryPresenter extends BasePresenter<ExamMyHistoryContract.View> implements
        ExamMyHistoryContract.Presenter {

    private final ExamMyHistoryModel examMyHistoryModel;
    private final Context mContext;
    private final String userId;

    public ExamMyHistoryPresenter(Context mContext) {
        this.mContext = mContext;
        examMyHistoryModel = new ExamMyHistoryModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY,
                Constant.USERDEFAULTID));
    }

    @Override
    public void getExamHistory(String currentPage, int order, int type) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        // The page is parsed before the request is sent, so a non-numeric currentPage throws
        // NumberFormatException and no request goes out. The parsed value is final so the callback
        // can capture it.
        final int parseInt = Integer.parseInt(currentPage);
        ParameterUtils.putParams("order", String.valueOf(order));
        ParameterUtils.putParams("type", String.valueOf(type));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examMyHistoryModel.getExamHistory(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId,
                currentPage, String.valueOf(order), String.valueOf(type))
                .subscribe(examMyHistoryEntity -> {
                    if (examMyHistoryEntity.isSuccess()) {
                        // The page number decides what an empty result means: "1" with no records
                        // shows the empty view with a hint to do some exams, while "3" with no
                        // records takes the applyResult path below.
                        if (parseInt == 1) {
                            if (examMyHistoryEntity.getEntity() == null || examMyHistoryEntity
                                    .getEntity()
                                    .getList().isEmpty()) {
                                mView.showEmptyView("没有考试记录,先去做几套题吧!");
                            } else {
                                mView.showContentView();
                                mView.showDataSuccess(examMyHistoryEntity);
                            }
                        } else {
                            if (examMyHistoryEntity.getEntity() == null || examMyHistoryEntity
                                    .getEntity().getList().isEmpty()) {
                                // On a later page nothing new is shown; applyResult is reported
                                // and the content view stays, so rows already on screen remain.
                                mView.applyResult();
                                mView.showContentView();
                            } else {
                                mView.showContentView();
                                mView.showDataSuccess(examMyHistoryEntity);
                            }
                        }
                    } else {
                        mView.showDataError(examMyHistoryEntity.getMessage());
                    }
                }, throwable -> {
                    // Connectivity is checked when the error arrives. Offline gives a no-network
                    // message, and any other failure shows the retry view.
                    Log.e("zqerror", "获取历史考试记录列表异常:" + throwable.getMessage());
                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        mView.showDataError("没有网络连接,请检查网络!");
                    } else {
                        mView.showRetryView();
                    }
                }));
    }

    @Override
    public void startAgainExam(String examRecordId) {
        // This method checks the network before sending and shows no loading view; getExamHistory
        // has no upfront check and leaves network failures to its error handler.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examMyHistoryModel.startAgainExam(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, examRecordId)
                .subscribe(createCustomExamEntity -> {
                    if (createCustomExamEntity.isSuccess()) {
                        mView.showExam(createCustomExamEntity);
                    } else {
                        mView.showDataError(createCustomExamEntity.getMessage());
                    }
                }, throwable -> mView.showDataError(throwable.getMessage())));
    }
}
