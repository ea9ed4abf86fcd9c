/*
 * Declares the paged request for replies under one root comment and the reply request; a sent
 * reply is confirmed through onCommentSuccess.
 */
package com.talrivel.leyikao.contract;

import com.talrivel.leyikao.base.BaseViewI;
import com.talrivel.leyikao.entity.AllCommentEntity;

/** All replies under one topic comment, and replying there. */
public interface ClassCommentContract {
    interface Presenter {
        void getAllComment(String topicId, String rootId, int pageNum);

        /**
         * targetId is what the reply answers, rootId the comment it belongs under.
         */
        void commentTopic(String topicId, long targetId, String content, long rootId);
    }

    interface View extends BaseViewI<AllCommentEntity> {
        void onCommentSuccess(String message);
    }
}
