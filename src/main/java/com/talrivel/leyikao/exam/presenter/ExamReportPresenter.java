/*
 * Loads the report of one exam record and restarts that record's paper in two ways, startAgainExam
 * and startNumAgainExam, which share one response handler. The user id and the parameter map come
 * from static helpers on ExamBeginPresenter. The map is signed by ParameterUtils, and its
 * timestamp entry is sent alongside. Only getExamReport checks the network first.
 */
package com.talrivel.leyikao.exam.presenter;

import android.content.Context;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.exam.contract.ExamReportContract;
import com.talrivel.leyikao.exam.entity.CreateCustomExamEntity;
import com.talrivel.leyikao.exam.model.ExamRecordModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;

import java.util.TreeMap;

import io.reactivex.Observable;

/**
 * The report of an exam record and starting the paper again.
 */
public class ExamReportPresenter extends BasePresenter<ExamReportContract.View> implements ExamReportContract.Presenter {
    private final Context mContext;
    private final ExamRecordModel model = new ExamRecordModel();

    public ExamReportPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getExamReport(String examRecordId) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        String userId = ExamBeginPresenter.userId(mContext);
        // The pairs are given as key, value in turn. Pair order doesn't change the signature,
        // because a TreeMap keeps its entries sorted by key, so "examRecordId" then "userId" here
        // and "userId" then "examRecordId" below give the same map.
        TreeMap<String, String> p = ExamBeginPresenter.params("examRecordId", examRecordId, "userId", userId);
        addSubscription(model.getExamReport(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), examRecordId, userId)
                .subscribe(entity -> {
                    mView.showContentView();
                    // A success with a null entity counts as an error, so showDataSuccess never
                    // receives an empty report.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showRetryView()));
    }

    @Override
    public void startAgainExam(String examRecordId) {
        String userId = ExamBeginPresenter.userId(mContext);
        TreeMap<String, String> p = ExamBeginPresenter.params("userId", userId, "examRecordId", examRecordId);
        again(model.startAgainExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), userId, examRecordId));
    }

    /**
     * Same signed parameters as startAgainExam; only the model endpoint differs.
     */
    @Override
    public void startNumAgainExam(String examRecordId) {
        String userId = ExamBeginPresenter.userId(mContext);
        TreeMap<String, String> p = ExamBeginPresenter.params("userId", userId, "examRecordId", examRecordId);
        again(model.startNumAgainExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), userId, examRecordId));
    }

    /**
     * Shared by both restart calls: success hands the new paper to showExam, a refusal shows the
     * server's message, and a thrown failure shows a fixed retry-later text. No loading or content
     * view is switched here.
     */
    private void again(Observable<CreateCustomExamEntity> call) {
        addSubscription(call.subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.showExam(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("重新考试失败,请稍后再试")));
    }
}
