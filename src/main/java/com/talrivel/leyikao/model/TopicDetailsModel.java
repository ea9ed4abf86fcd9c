/*
 * Wraps the topic detail screen's requests: paged comments, the topic itself, posting a comment,
 * liking and reporting. Each method passes its arguments in declared order to the same-named
 * RetrofitUtil.getDemoApi() call. It returns that Observable with the network work on
 * Schedulers.io() and delivery on the Android main thread. Nothing is cached or shared between
 * calls.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.LikeTopicEntity;
import com.talrivel.leyikao.entity.TopicCommentEntity;
import com.talrivel.leyikao.entity.TopicDetailsEntity;
import com.talrivel.leyikao.entity.TopicEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TopicDetailsModel {
    /***
     * 获取话题评论列表
     * */
    public Observable<TopicDetailsEntity> getTopicDetailsComment(String sessionId, String pageIndex,
                                                                           String timeSort,
                                                                           String topicId,
                                                                           int pageSize
    ) {
        // pageSize is an int while pageIndex is a String. Both go to the API unchanged, so the
        // caller sets the paging bounds.
        return RetrofitUtil.getDemoApi().getTopicDetailsComment(sessionId, pageIndex, timeSort, topicId, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /***
     * 获取话题信息
     * */
    public Observable<TopicEntity> getTopicDetails(String key, String sessionId, String
            hotSort, String topicId, String timeSort) {
        return RetrofitUtil.getDemoApi().getTopicDetails( key, sessionId, hotSort, topicId, timeSort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /***
     * 评论
     * */
    public Observable<TopicCommentEntity> commentTopic(String content, String imageIds, String key, String sessionId, String topicId, long
            parentId, String parentUserId, long skillModuleId) {
        // parentId and skillModuleId are longs, so a caller with no value must still pass a
        // number; this method does not substitute one.
        return RetrofitUtil.getDemoApi().commentTopic(content, imageIds, key, sessionId, topicId, parentId, parentUserId, skillModuleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /***
     * 点赞
     * */
    public Observable<LikeTopicEntity> likeTopic(String key, String sessionId, String type, String topicId, String
            parentId) {
        // type, topicId and parentId are forwarded as strings, whereas commentTopic takes parentId
        // as a long.
        return RetrofitUtil.getDemoApi().likeTopic(key, sessionId, type, topicId, parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /***
     * 举报
     * */
    public Observable<TopicCommentEntity> topicReport(String sessionId, String key, String admirationId, String admirationType, String
            content, String  imageIds, String title) {
        // The parameters start with sessionId and then key, the reverse of the other methods here,
        // and the API call matches them by position.
        return RetrofitUtil.getDemoApi().topicReport(sessionId, key, admirationId, admirationType, content, imageIds, title)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
