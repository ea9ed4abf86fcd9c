/*
 * Loads the paged comments of a topic thread and posts new comments to it. getAllComment signs
 * topicId, rootId and the page, and sets the public isMore flag from the reply's page count. Every
 * path in it calls applyResult, including offline, error and empty, so the view's loading state is
 * always released. commentTopic signs the stored user id with the topic, target, content and root
 * fields, then reports either the success message or the error. userId is read once in the
 * constructor, so a later change to the stored id is not seen by an existing presenter.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.ClassCommentContract;
import com.talrivel.leyikao.entity.AllCommentEntity;
import com.talrivel.leyikao.entity.TopicCommentEntity;
import com.talrivel.leyikao.model.ClassCommentModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ClassCommentPresenter extends BasePresenter<ClassCommentContract.View>
        implements ClassCommentContract.Presenter {
    /**
     * Starts true so the view may ask for the next page before any reply arrives. After a
     * successful reply it is true only when the pages exceed the requested page; for example, 3
     * pages after page 3 gives false.
     */
    public boolean isMore = true;
    private Context mContext;
    private ClassCommentModel model;
    private String userId;

    public ClassCommentPresenter(Context mContext) {
        this.mContext = mContext;
        model = new ClassCommentModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getAllComment(String topicIdCode, String rootIdCode, final int pageNum) {

        // Offline: shows a message and ends the load with applyResult, without sending a request.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("当前无网络");
            mView.applyResult();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("topicId", topicIdCode);
        ParameterUtils.putParams("rootId", rootIdCode);
        ParameterUtils.putParams("currentPage", String.valueOf(pageNum));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();


        addSubscription(model.getAllComment(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), topicIdCode, rootIdCode, pageNum).subscribe(
                new Consumer<AllCommentEntity>() {
                    @Override
                    public void accept(AllCommentEntity allCommentEntity) throws Exception {
                        if (allCommentEntity.isSuccess()) {
                            // This path reads getEntity().getPages() and getList().size() with no
                            // null checks. A successful reply must therefore carry both an entity
                            // and a list.
                            if (allCommentEntity.getEntity().getPages() > pageNum) {
                                isMore = true;
                            } else {
                                isMore = false;
                            }
                            // An empty list ends the load on any page without an empty view. The
                            // two branches do the same thing; only the page condition differs.
                            if (allCommentEntity.getEntity().getList().size() == 0 && pageNum == 1) {
                                mView.applyResult();
                            } else if (allCommentEntity.getEntity().getList().size() == 0 && pageNum != 1) {
                                mView.applyResult();
                            } else {
                                // A non-empty page is delivered first, then the content view is
                                // shown, then the load is ended.
                                mView.showDataSuccess(allCommentEntity);
                                mView.showContentView();
                                mView.applyResult();
                            }

                        } else {
                            mView.showDataError(allCommentEntity.getMessage());
                            mView.applyResult();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A request error shows the raw exception message and still ends the load.
                        mView.showDataError(e.getMessage());
                        mView.applyResult();
                        Log.e("zqerror", "获取话题全部评论列表异常" + e.getMessage());
                    }
                }));
    }

    /**
     * targetId and rootId are signed as their decimal string forms but passed to the model as
     * longs.
     */
    @Override
    public void commentTopic(final String topicId, long targetId, String content, long rootId) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("当前无网络");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("topicId", topicId);
        ParameterUtils.putParams("targetId", String.valueOf(targetId));
        ParameterUtils.putParams("content", content);
        ParameterUtils.putParams("rootId", String.valueOf(rootId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.commentTopic(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap
                .get(Constant.TIME_STAMP), userId, topicId, targetId, content, rootId).subscribe(
                new Consumer<TopicCommentEntity>() {
                    @Override
                    public void accept(TopicCommentEntity topicCommentEntity) throws Exception {
                        if (topicCommentEntity.isSuccess()) {
                            // On success the view gets the server message text, not the entity.
                            mView.onCommentSuccess(topicCommentEntity.getMessage());
                        } else {
                            mView.showDataError(topicCommentEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A request error shows the message with a prefix and also returns the
                        // view to content.
                        mView.showDataError("话题评论异常:" + e.getMessage());
                        mView.showContentView();
                        Log.e("zqerror", "话题评论异常:" + e.getMessage());
                    }
                }));
    }
}
