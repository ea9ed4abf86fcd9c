package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.LikeTopicEntity;
import com.talrivel.leyikao.entity.TopicDetailsEntity;
import com.talrivel.leyikao.entity.TopicEntity;

/**
 * 主题详情
 */
public interface TopicDetailsContract {

    /**
     * Id types are mixed. topicId and postCommentId are long in commentTopic but String in the
     * other methods, and pageNum is an int here.
     */
    interface Presenter {

        /**
         * 加载主题详情页评论数据
         *
         * @param topicId 主题id
         * @param userId 用户id
         * @param pageNum 页码数
         *                <p>
         */
        void getTopicDetailsComment(String topicId,String userId,int pageNum);

        /**
         * 论题详情
         *
         * @param webinarId 主题直播id
         *                  <p>
         */
        void getTopicDetails(String webinarId);

        /**
         * 论题评论
         *
         * @param content          回复内容
         * @param topicId          回复录制主题
         * @param postCommentReply 被回复评论Id
         * @param postCommentId    评论Id
         */
        void commentTopic(String content, long topicId,  String postCommentReply,
                          long postCommentId);

        /**
         * 论题点赞
         *
         * @param webinarId 待操作录制主题Id
         */
        void likeTopic(String webinarId);

        /**
         * 论题举报
         *
         * @param wbnNarId       举报录制主题Id
         * @param content        举报内容
         * @param reportClassify 举报原因
         */
        void topicReport(String wbnNarId, String content, String reportClassify);
    }

    /**
     * Comment pages arrive as TopicDetailsEntity through BaseViewI. Topic details, likes, reports
     * and comments each have their own callback.
     */
    interface View extends BaseViewI<TopicDetailsEntity> {

        /**
         * This is separate from error handling, so an empty result can be shown differently from a
         * failure.
         */
        void onEmpty();

        void onDetailsSuccess(TopicEntity entity);

        void onLikeSuccess(LikeTopicEntity entity);

        /**
         * Report and comment success deliver only a String, not an entity.
         */
        void onReportSuccess(String entity);

        void onCommentSuccess(String entity);
    }

}
