/*
 * Models one page of answers to a question as a two-level tree. Each top-level answer has text,
 * time, its author as a user map and a child list of replies, and each reply names both its author
 * and the user it answers. The nested user class is public and reused by other Q&A entities, so
 * changing its fields changes theirs too. Fields have only getters and keep Java defaults unless
 * set reflectively.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** One page of a question's answers (api/qa/queryReplyListByQaId), each with its replies. */
public class QuestionListEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        /**
         * Total page count, not the number of rows in list.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() { return pages; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private String replyContext;
            private String createTime;
            private UserMapBean userMap;
            /**
             * ChildListBean holds no list of its own, so replies nest only one level. Who a reply
             * answers is given by its toUserMap instead.
             */
            private List<ChildListBean> childList;

            public int getId() { return id; }
            public String getReplyContext() { return replyContext; }
            public String getCreateTime() { return createTime; }
            public UserMapBean getUserMap() { return userMap; }
            public List<ChildListBean> getChildList() { return childList; }

            /** A user as the Q&A calls return it. */
            public static class UserMapBean {
                private int id;
                private String nickname;
                private String mobile;
                private String email;
                private String avatar;

                public int getId() { return id; }
                public String getNickname() { return nickname; }
                public String getMobile() { return mobile; }
                public String getEmail() { return email; }
                public String getAvatar() { return avatar; }
            }

            public static class ChildListBean {
                private int id;
                private String replyContext;
                private String createTime;
                private UserMapBean userMap;
                /**
                 * The user being replied to, held apart from the reply's own author in userMap.
                 */
                private UserMapBean toUserMap;

                public int getId() { return id; }
                public String getReplyContext() { return replyContext; }
                public String getCreateTime() { return createTime; }
                public UserMapBean getUserMap() { return userMap; }
                public UserMapBean getToUserMap() { return toUserMap; }
            }
        }
    }
}
