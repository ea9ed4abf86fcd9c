/*
 * The reply holds a page count and a list of replies. Each reply has its id, content and time, its
 * author, and the user it answers, both of them as TopicDetailsEntity.UserBean.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** One page of the replies under a comment (api/topic/reply/getTopicReplyList with rootId). */
public class AllCommentEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        /**
         * The total number of pages. Paging can compare it with the current page to stop asking
         * for more.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() { return pages; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private String content;
            private String createTime;
            private TopicDetailsEntity.UserBean user;
            /**
             * The user this reply answers, kept apart from user, who is the author.
             */
            private TopicDetailsEntity.UserBean targetUser;

            public int getId() { return id; }
            public String getContent() { return content; }
            public String getCreateTime() { return createTime; }
            public TopicDetailsEntity.UserBean getUser() { return user; }
            public TopicDetailsEntity.UserBean getTargetUser() { return targetUser; }
        }
    }
}
