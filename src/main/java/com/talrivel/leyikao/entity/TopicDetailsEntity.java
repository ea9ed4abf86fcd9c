/*
 * Models one page of topic comments: a page total plus comments, each with an id, text, creation
 * time, reply total, author and a short reply list. The replies reuse AllCommentEntity's comment
 * item type, and the author is a small user bean declared at top level so other classes can share
 * it.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** One page of a topic's comments (api/topic/reply/getTopicReplyList), each with its first replies. */
public class TopicDetailsEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private int pages;
        private List<ListBean> list;

        /**
         * Total pages of the listing, not the size of this page's list.
         */
        public int getPages() { return pages; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private String content;
            private String createTime;
            /**
             * Kept apart from replyList, so it need not equal that list's size.
             */
            private int replyNum;
            private UserBean user;
            private List<AllCommentEntity.EntityBean.ListBean> replyList;

            public int getId() { return id; }
            public String getContent() { return content; }
            public String getCreateTime() { return createTime; }
            public int getReplyNum() { return replyNum; }
            public UserBean getUser() { return user; }
            public List<AllCommentEntity.EntityBean.ListBean> getReplyList() { return replyList; }
        }
    }

    public static class UserBean {
        private int id;
        private String nickname;
        private String avatar;

        public int getId() { return id; }
        public String getNickname() { return nickname; }
        public String getAvatar() { return avatar; }
    }
}
