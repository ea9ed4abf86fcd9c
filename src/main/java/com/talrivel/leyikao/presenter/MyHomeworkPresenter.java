/*
 * Pages the user's homework records filtered by a status, and opens one record to get its
 * questions. getMyHomeworkData and startExam share two helpers. userId reads the stored id with a
 * default, and params rebuilds the shared ParameterUtils map from key/value pairs before the
 * signed call to ExamRecordModel. Each successful list reply sets the public isLoad flag from the
 * page's size. startExam hands the record's type and id to the view through setExamQuestion.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.MyHomeworkContract;
import com.talrivel.leyikao.exam.model.ExamRecordModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * My homework: pages the homework records by state and opens a handed-in one.
 */
public class MyHomeworkPresenter extends BasePresenter<MyHomeworkContract.View> implements MyHomeworkContract.Presenter {
    /**
     * A page with at least this many items sets isLoad, so a full page of 10 leaves room for
     * another and a shorter page does not.
     */
    private static final int PAGE_SIZE = 10;
    private final Context mContext;
    private final ExamRecordModel model = new ExamRecordModel();
    /** True while the last page was full, so another page may follow. */
    public boolean isLoad;

    public MyHomeworkPresenter(Context context) {
        mContext = context;
    }

    private String userId() {
        // Falls back to Constant.USERDEFAULTID when no id is stored.
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    /**
     * Takes alternating keys and values. The loop stops when fewer than two items remain, so an
     * odd trailing key is dropped: ("a", "1", "b") puts only a=1.
     */
    private TreeMap<String, String> params(String... pairs) {
        ParameterUtils.resetParams();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            ParameterUtils.putParams(pairs[i], pairs[i + 1]);
        }
        return ParameterUtils.getParamsMap();
    }

    @Override
    public void getMyHomeworkData(String currentPage, String type) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showNetErrorView();
            return;
        }
        String userId = userId();
        TreeMap<String, String> p = params("userId", userId, "currentPage", currentPage, "status", type);
        addSubscription(model.getHomeworkList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), userId, currentPage, type)
                .subscribe(bean -> {
                    if (bean.isSuccess() && bean.getEntity() != null) {
                        // For example, a 10-item page gives true, while 7 items or a null list
                        // give false. isLoad is left unchanged by failed replies.
                        isLoad = bean.getEntity().getList() != null && bean.getEntity().getList().size() >= PAGE_SIZE;
                        // Only page "1" with no items shows the empty view; an empty later page
                        // keeps the list on screen. showDataSuccess runs after either branch, so
                        // the view still gets the reply.
                        if ("1".equals(currentPage) && (bean.getEntity().getList() == null || bean.getEntity().getList().isEmpty())) {
                            mView.showEmptyView("暂无作业");
                        } else {
                            mView.showContentView();
                        }
                        mView.showDataSuccess(bean);
                    } else {
                        // A failed reply shows the content, the server's message, and then
                        // applyResult, so paging is closed for this request.
                        mView.showContentView();
                        mView.showDataError(bean.getMessage());
                        mView.applyResult();
                    }
                }, throwable -> {
                    // A request failure also calls applyResult before offering a retry.
                    mView.applyResult();
                    mView.showRetryView();
                }));
    }

    @Override
    public void startExam(String examRecordId) {
        String userId = userId();
        TreeMap<String, String> p = params("userId", userId, "examRecordId", examRecordId);
        addSubscription(model.startExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), userId, examRecordId)
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        // Only a successful reply with an entity reaches the view; anything else
                        // shows the server's message.
                        mView.setExamQuestion(entity.getEntity().getType(), entity.getEntity().getId());
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("获取作业失败,请稍后重试")));
    }
}
