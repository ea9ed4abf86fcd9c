/*
 * Backs the explanation and self-marking screen. getExamQuestion loads one page of an exam
 * record's questions, examMarkScore saves each score the user gives, and examMark submits the
 * marking for the record. Each call builds a signed map through ExamBeginPresenter.params and
 * sends the same values to ExamRecordModel, and none checks the network first. A successful
 * examMark also posts a PageUpdateEvent on the default EventBus.
 */
package com.talrivel.leyikao.exam.presenter;

import android.content.Context;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.exam.contract.ExamSelfEvalContract;
import com.talrivel.leyikao.exam.entity.PageUpdateEvent;
import com.talrivel.leyikao.exam.model.ExamRecordModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.ParameterUtils;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Explanations and self-marking: pages the answered questions, keeps each self-given score and
 * finishes the marking.
 */
public class ExamSelfEvalPresenter extends BasePresenter<ExamSelfEvalContract.View> implements ExamSelfEvalContract.Presenter {
    private final Context mContext;
    private final ExamRecordModel model = new ExamRecordModel();

    public ExamSelfEvalPresenter(Context context) {
        mContext = context;
    }

    /** Keeps a score: id of the question record, type 1 whole question / 2 sub-question, its 1-based index. */
    @Override
    public void examMarkScore(String id, String type, String index, String score) {
        String userId = ExamBeginPresenter.userId(mContext);
        // Every argument is already a string and goes both into the signed map and unchanged into
        // the model call.
        TreeMap<String, String> p = ExamBeginPresenter.params("userId", userId, "id", id, "type", type, "index", index, "score", score);
        addSubscription(model.examMarkScore(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), userId, id, type, index, score)
                .subscribe(entity -> {
                    // A saved score produces no callback to the view; only a refusal or a thrown
                    // failure is reported.
                    if (!entity.isSuccess()) {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("评分保存失败,请检查网络")));
    }

    @Override
    public void getExamQuestion(int type, int examRecordId, int currentPage) {
        String userId = ExamBeginPresenter.userId(mContext);
        // The ints are turned into strings the same way for the map and for the call, e.g.
        // currentPage 2 becomes "2" in both, so the signature and the sent values agree.
        TreeMap<String, String> p = ExamBeginPresenter.params("userId", userId, "type", String.valueOf(type),
                "examRecordId", String.valueOf(examRecordId), "currentPage", String.valueOf(currentPage));
        addSubscription(model.getExamQuestion(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), userId,
                String.valueOf(type), String.valueOf(examRecordId), String.valueOf(currentPage))
                .subscribe(entity -> {
                    // A null entity is handled like a refusal. On success setExamQuestion is
                    // called without showContentView, while the failure path restores the content
                    // view before the message.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setExamQuestion(entity);
                    } else {
                        mView.showContentView();
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showRetryView()));
    }

    @Override
    public void examMark(String examRecordId) {
        String userId = ExamBeginPresenter.userId(mContext);
        TreeMap<String, String> p = ExamBeginPresenter.params("userId", userId, "examRecordId", examRecordId);
        addSubscription(model.examMark(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), userId, examRecordId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // Posted before showDataSuccess, so event subscribers are notified first;
                        // a refusal posts nothing.
                        EventBus.getDefault().post(new PageUpdateEvent());
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("提交评分失败,请检查网络")));
    }
}
