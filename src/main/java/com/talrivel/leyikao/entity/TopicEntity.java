/*
 * Models one topic for display and sharing: a success flag, a message, and an entity holding the
 * topic and its share address. The topic holds a title, content, an image string, a creation time,
 * reply, like and share counts as strings, a view count as an int, its author's nickname and
 * avatar, and its class. The class has an id, a name and an image map borrowed from the
 * course-detail model. Every level is Serializable so the whole response can travel in an Intent
 * or Bundle, which works only if the borrowed ImageMapBean is Serializable as well.
 */
package com.talrivel.leyikao.entity;

import java.io.Serializable;

/** api/topic/topicInfo: one topic with its class and author, and the topic's share address. */
public class TopicEntity implements Serializable {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean implements Serializable {
        private TopicBean topic;
        private String shareUrl;

        public TopicBean getTopic() { return topic; }
        public String getShareUrl() { return shareUrl; }

        public static class TopicBean implements Serializable {
            private int id;
            private String title;
            private String content;
            /**
             * A single string, not a list, and any splitting is left to callers.
             */
            private String topicImages;
            private String createTime;
            /**
             * These three counts are strings while lookNum is an int, so arithmetic on them needs
             * parsing first.
             */
            private String replyNum;
            private String likeNum;
            private String shareNum;
            private int lookNum;
            private CreateUserBean createUser;
            private ClassesBean classes;

            public int getId() { return id; }
            public String getTitle() { return title; }
            public String getContent() { return content; }
            public String getTopicImages() { return topicImages; }
            public String getCreateTime() { return createTime; }
            public String getReplyNum() { return replyNum; }
            public String getLikeNum() { return likeNum; }
            public String getShareNum() { return shareNum; }
            public int getLookNum() { return lookNum; }
            public CreateUserBean getCreateUser() { return createUser; }
            public ClassesBean getClasses() { return classes; }

            public static class CreateUserBean implements Serializable {
                private String nickname;
                private String avatar;

                public String getNickname() { return nickname; }
                public String getAvatar() { return avatar; }
            }

            public static class ClassesBean implements Serializable {
                private int id;
                private String name;
                private CourseDetailEntity.DetailEntity.EntityBean.ImageMapBean imageMap;

                public int getId() { return id; }
                public String getName() { return name; }
                public CourseDetailEntity.DetailEntity.EntityBean.ImageMapBean getImageMap() { return imageMap; }
            }
        }
    }
}
