/*
 * Carries one page of topics. The same shape serves every topic listing, so a row holds both the
 * topic and the name and image of its class. EntityBean gives the page count and the rows, and
 * UserBean describes the author of each row. Fields have getters only and default to null, false
 * or 0 when unset.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** One page of topics: a class's, the hot ones, or the user's (api/topic/myTopicList). */
public class ClassTopicListEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private int pages;
        private List<ListBean> list;

        public int getPages() { return pages; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private String title;
            private String content;
            /**
             * Held as a single String rather than a list.
             */
            private String topicImages;
            private String createTime;
            /** 1: anyone may read it; otherwise only a logged-in user. */
            private int lookPermission;
            private int replyNum;
            private int likeNum;
            private int classesId;
            private String className;
            private String classImage;
            private UserBean createUser;

            public int getId() { return id; }
            public String getTitle() { return title; }
            public String getContent() { return content; }
            public String getTopicImages() { return topicImages; }
            public String getCreateTime() { return createTime; }
            /**
             * A reply that omits the field reads as 0, which the field's rule counts as readable
             * only by a logged-in user.
             */
            public int getLookPermission() { return lookPermission; }
            public int getReplyNum() { return replyNum; }
            public int getLikeNum() { return likeNum; }
            public int getClassesId() { return classesId; }
            public String getClassName() { return className; }
            public String getClassImage() { return classImage; }
            public UserBean getCreateUser() { return createUser; }
        }
    }

    /**
     * Declared at the outer level rather than inside ListBean, so it is named
     * ClassTopicListEntity.UserBean; createUser is of this type.
     */
    public static class UserBean {
        private String nickname;
        private String avatar;

        public String getNickname() { return nickname; }
        public String getAvatar() { return avatar; }
    }
}
