/*
 * Models the class detail reply as nested beans that can only be read. The outer wrapper carries
 * success and message. EntityBean pairs the class record with the user's membership flag, a share
 * address and a list of managers, and each manager is wrapped once more in MemberListBean. Every
 * field is private with only a getter, so unset values stay null, false or 0.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** api/classes/info: the class, whether the user has joined, its share address and managers. */
public class ClassDetailEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private ClassesBean classes;
        /**
         * A plain boolean, so a reply that leaves it out reads as false, that is, not joined.
         */
        private boolean joined;
        private String shareUrl;
        private List<MemberListBean> memberList;

        public ClassesBean getClasses() { return classes; }
        public boolean isJoined() { return joined; }
        public String getShareUrl() { return shareUrl; }
        public List<MemberListBean> getMemberList() { return memberList; }

        public static class ClassesBean {
            private int id;
            private String name;
            private String summary;
            private int courseId;
            private boolean free;
            /** 1: joined through its course; 2: open to anyone. */
            private int classesType;
            private int studentCount;
            private int topicCount;

            public int getId() { return id; }
            public String getName() { return name; }
            public String getSummary() { return summary; }
            public int getCourseId() { return courseId; }
            public boolean isFree() { return free; }
            /**
             * Returned as the raw number. Any value other than the two in the field's comment,
             * including the default 0, passes through unchanged.
             */
            public int getClassesType() { return classesType; }
            public int getStudentCount() { return studentCount; }
            public int getTopicCount() { return topicCount; }
        }

        public static class MemberListBean {
            /**
             * Each manager's profile sits one level down, so reading a nickname needs getMember()
             * to be non-null first.
             */
            private MemberBean member;

            public MemberBean getMember() { return member; }

            public static class MemberBean {
                private String nickname;
                private String avatar;

                public String getNickname() { return nickname; }
                public String getAvatar() { return avatar; }
            }
        }
    }
}
