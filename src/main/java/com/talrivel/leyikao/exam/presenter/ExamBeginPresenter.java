/*
 * Drives the answering screen of an exam record by turning view requests into signed server calls
 * through ExamRecordModel and routing each reply to the view. Every call reads the user id from
 * preferences, rebuilds the shared request parameters with params, and takes sign and timestamp
 * from that map before subscribing. The two start calls check the network first and fall back to a
 * retry view on errors. saveQuestionRecord reports only failures, and a handed-in record also
 * posts a PageUpdateEvent. userId and params are package-level helpers that
 * ErrorCorrectionPresenter reuses.
 */
package com.talrivel.leyikao.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.exam.contract.ExamBeginContract;
import com.talrivel.leyikao.exam.entity.PageUpdateEvent;
import com.talrivel.leyikao.exam.model.ExamRecordModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Answering an exam record: starts it, pages its questions, loads the answer card, keeps each
 * answer and hands the record in. An in-class exercise starts and is handed in through the course
 * calls.
 */
public class ExamBeginPresenter extends BasePresenter<ExamBeginContract.View> implements ExamBeginContract.Presenter {
    private final Context mContext;
    private final ExamRecordModel model = new ExamRecordModel();

    public ExamBeginPresenter(Context context) {
        mContext = context;
    }

    /**
     * The id is stored as an int under Constant.USERIDKEY; when it is absent,
     * Constant.USERDEFAULTID is used, and the result is turned into a string for the request.
     */
    static String userId(Context context) {
        return String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    /** Resets the shared parameters to the given name/value pairs and returns them signed. */
    static TreeMap<String, String> params(String... pairs) {
        // Resetting first keeps parameters from an earlier call out of this sign. Because the
        // state is shared, the sign and timestamp must be taken from the returned map before the
        // next params call.
        ParameterUtils.resetParams();
        // Pairs are read two at a time. A pair with a null value is skipped and a trailing
        // unpaired name is ignored, so params("userId", "7", "images", null, "x") puts only
        // userId.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                ParameterUtils.putParams(pairs[i], pairs[i + 1]);
            }
        }
        return ParameterUtils.getParamsMap();
    }

    @Override
    public void startExam(String examRecordId) {
        // With no network the view shows its network-error state and no request is made.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        String userId = userId(mContext);
        TreeMap<String, String> p = params("userId", userId, "examRecordId", examRecordId);
        addSubscription(model.startExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), userId, examRecordId)
                .subscribe(entity -> {
                    // A success flag without an entity counts as failure, and the whole reply, not
                    // just its message, goes to showExamErrorData.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showExamErrorData(entity);
                    }
                }, throwable -> {
                    // A thrown error is logged and the view offers a retry instead of a message.
                    Log.e("zqerror", "开始考试异常:" + throwable.getMessage());
                    mView.showRetryView();
                }));
    }

    @Override
    public void getExamQuestion(int type, int examRecordId, int currentPage) {
        String userId = userId(mContext);
        // Numbers are converted with String.valueOf for signing and again in the same way for the
        // request, so signed and sent values agree; currentPage 2, for example, is signed and sent
        // as "2".
        TreeMap<String, String> p = params("userId", userId, "type", String.valueOf(type),
                "examRecordId", String.valueOf(examRecordId), "currentPage", String.valueOf(currentPage));
        addSubscription(model.getExamQuestion(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), userId,
                String.valueOf(type), String.valueOf(examRecordId), String.valueOf(currentPage))
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setExamQuestion(entity);
                    } else {
                        // A failed reply restores the content view and then shows the message,
                        // while a thrown error shows the retry view.
                        mView.showContentView();
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取试题异常:" + throwable.getMessage());
                    mView.showRetryView();
                }));
    }

    @Override
    public void getExamCard(int examRecordId) {
        String userId = userId(mContext);
        TreeMap<String, String> p = params("userId", userId, "examRecordId", String.valueOf(examRecordId));
        addSubscription(model.getExamCard(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), userId, String.valueOf(examRecordId))
                .subscribe(entity -> {
                    // Card failures, thrown errors included, show a message rather than the retry
                    // view.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setExamCard(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取答题卡异常:" + throwable.getMessage());
                    mView.showDataError("获取答题卡失败,请检查网络");
                }));
    }

    @Override
    public void saveQuestionRecord(String examRecordId, String questionRecordId, String userAnswer) {
        String userId = userId(mContext);
        TreeMap<String, String> p = params("userId", userId, "examRecordId", examRecordId, "questionRecordId", questionRecordId, "userAnswer", userAnswer);
        addSubscription(model.saveQuestionRecord(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), userId, examRecordId, questionRecordId, userAnswer)
                .subscribe(entity -> {
                    // A successful save is silent; only a failed reply or an error reaches the
                    // view.
                    if (!entity.isSuccess()) {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("答案保存失败,请检查网络")));
    }

    @Override
    public void saveExamRecord(String examRecordId, String examTime, String status) {
        String userId = userId(mContext);
        TreeMap<String, String> p = params("userId", userId, "examRecordId", examRecordId, "examTime", examTime, "status", status);
        addSubscription(model.saveExamRecord(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), userId, examRecordId, examTime, status)
                .subscribe(entity -> {
                    // The event is posted on the default EventBus before the view hears of
                    // success, and only when the reply carries an entity.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        EventBus.getDefault().post(new PageUpdateEvent());
                        mView.saveExamRecordSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("交卷失败,请检查网络")));
    }

    @Override
    public void getCourseExam(String courseId, String packCourseId, String catalogId) {
        // Same network guard as startExam.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        String userId = userId(mContext);
        TreeMap<String, String> p = params("courseId", courseId, "catalogId", catalogId, "userId", userId);
        // Signed over courseId, catalogId and userId only; params drops any null course value from
        // the sign.
        addSubscription(model.getNewCourseExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), courseId, catalogId, userId)
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showExamErrorData(entity);
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取随堂练习异常:" + throwable.getMessage());
                    mView.showRetryView();
                }));
    }

    @Override
    public void saveCourseExam(String courseId, String catalogId, String examRecordId) {
        String userId = userId(mContext);
        TreeMap<String, String> p = params("courseId", courseId, "catalogId", catalogId, "userId", userId, "examRecordId", examRecordId);
        addSubscription(model.saveCourseExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), courseId, catalogId, userId, examRecordId)
                .subscribe(entity -> {
                    // Unlike saveExamRecord, success here needs only the flag and not a non-null
                    // entity, and no PageUpdateEvent is posted.
                    if (entity.isSuccess()) {
                        mView.saveCourseExam(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("随堂练习交卷异常:" + throwable.getMessage())));
    }
}
