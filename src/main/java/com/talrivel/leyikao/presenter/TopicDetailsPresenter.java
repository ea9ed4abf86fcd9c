/*
 * Loads a topic and its comment pages, and sends comments, likes and reports for it. Each method
 * checks the network through offline, then resets and fills the shared signed parameters. It
 * passes the same values to TopicDetailsModel after the key, sign and timestamp, and routes
 * success to a dedicated view callback and failure to showDataError. getTopicDetailsComment also
 * sets isMore and ends each load with applyResult; isMore is written before applyResult, so it is
 * current when applyResult runs. userId is fixed at construction.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.TopicDetailsContract;
import com.talrivel.leyikao.model.TopicDetailsModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * A topic, its paged comments, commenting, liking and reporting. TopicDetailsModel's parameters
 * keep older names; they are filled in DemoApi's order (privateKey, sign, timestamps, then fields).
 * isMore tells the view whether another comment page exists.
 */
public class TopicDetailsPresenter extends BasePresenter<TopicDetailsContract.View> implements TopicDetailsContract.Presenter {
    /**
     * Written only by getTopicDetailsComment's reply; it is false until a first successful page
     * arrives.
     */
    public boolean isMore;
    private final Context mContext;
    private final TopicDetailsModel model;
    private final String userId;

    public TopicDetailsPresenter(Context mContext) {
        this.mContext = mContext;
        model = new TopicDetailsModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    /**
     * Besides the message it calls applyResult, so the view gets the same end signal with or
     * without a request. Callers return before the parameters are touched.
     */
    private boolean offline() {
        if (NetWorkUtils.isNetworkConnected(mContext)) return false;
        mView.showDataError("当前无网络");
        mView.applyResult();
        return true;
    }

    /** classId is not sent; the comments are the topic's. */
    @Override
    public void getTopicDetailsComment(String classId, String topicId, final int pageNum) {
        if (offline()) return;
        ParameterUtils.resetParams();
        ParameterUtils.putParams("topicId", topicId);
        // pageNum is signed as text but passed to the model as an int; both come from the same
        // value.
        ParameterUtils.putParams("currentPage", String.valueOf(pageNum));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getTopicDetailsComment(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                topicId, pageNum).subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                // More pages remain while the reported page count exceeds the current page. With
                // pages 3, page 2 sets true and page 3 sets false.
                isMore = entity.getEntity().getPages() > pageNum;
                // A null or empty list on page 1 calls onEmpty. On a later page nothing is added,
                // and only the closing calls below run.
                if (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty()) {
                    if (pageNum == 1) mView.onEmpty();
                } else {
                    mView.showDataSuccess(entity);
                }
                // The content view is shown only on this success path; a failed reply leaves the
                // view as it is and only shows the message.
                mView.showContentView();
            } else {
                mView.showDataError(entity.getMessage());
            }
            // Runs after either branch, so every reply ends the load.
            mView.applyResult();
        }, e -> {
            // A thrown error shows no message: it only restores content and ends the load, and the
            // cause is logged.
            mView.showContentView();
            mView.applyResult();
            Log.e("zqerror", "获取话题评论列表异常:" + e.getMessage());
        }));
    }

    @Override
    public void getTopicDetails(String topicId) {
        if (offline()) return;
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("topicId", topicId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getTopicDetails(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, topicId).subscribe(entity -> {
            // Success also needs a non-null entity; a successful reply with no entity shows its
            // message as an error.
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.onDetailsSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, e -> {
            Log.e("zqerror", "获取话题详情异常:" + e.getMessage());
            mView.showDataError("获取话题详情异常:" + e.getMessage());
        }));
    }

    @Override
    public void commentTopic(String topicId, long targetId, String content, long rootId) {
        if (offline()) return;
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("topicId", topicId);
        // Both ids are longs, turned into text for signing and passed as longs to the model.
        ParameterUtils.putParams("targetId", String.valueOf(targetId));
        ParameterUtils.putParams("content", content);
        ParameterUtils.putParams("rootId", String.valueOf(rootId));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.commentTopic(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, topicId, targetId, content, rootId).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.onCommentSuccess(entity.getMessage());
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, e -> mView.showDataError("话题评论异常:" + e.getMessage())));
    }

    @Override
    public void likeTopic(String topicId) {
        if (offline()) return;
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("topicId", topicId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.likeTopic(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, topicId).subscribe(entity -> {
            // As with the details, a success without an entity is shown as an error with the
            // reply's message.
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.onLikeSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, e -> mView.showDataError("话题点赞异常:" + e.getMessage())));
    }

    /** type: the report reason's kind; content: its text. */
    @Override
    public void topicReport(String type, String topicId, String content) {
        if (offline()) return;
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // These puts follow a different order from the model's arguments, but the TreeMap sorts by
        // name, so the sign is unaffected. The model receives userId, content, topicId, type.
        ParameterUtils.putParams("content", content);
        ParameterUtils.putParams("topicId", topicId);
        ParameterUtils.putParams("type", type);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.topicReport(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, content, topicId, type).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.onReportSuccess(entity.getMessage());
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, e -> mView.showDataError("话题举报异常:" + e.getMessage())));
    }
}
