/*
 * Loads a page of replies under a topic comment and posts a reply. Both calls forward the caller's
 * precomputed key, sign and timestamp, subscribe on the io scheduler and deliver on the main
 * thread.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.entity.AllCommentEntity;
import com.talrivel.leyikao.entity.TopicCommentEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The replies under a topic comment, and posting one. */
public class ClassCommentModel {

    public Observable<AllCommentEntity> getAllComment(String privateKey, String sign, String timestamps, String topicId, String rootId, int currentPage) {
        return RetrofitUtil.getDemoApi().getAllComment(privateKey, sign, timestamps, topicId, rootId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * targetId and rootId are longs here, while getAllComment takes rootId as a String, so an id
     * used for both calls must be given in each form.
     */
    public Observable<TopicCommentEntity> commentTopic(String privateKey, String sign, String timestamps, String userId, String topicId,
                                                       long targetId, String content, long rootId) {
        return RetrofitUtil.getDemoApi().commentTopic(privateKey, sign, timestamps, userId, topicId, targetId, content, rootId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
