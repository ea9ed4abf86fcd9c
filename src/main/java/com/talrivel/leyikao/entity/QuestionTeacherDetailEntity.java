/*
 * Holds one question in full: text, image string, type, time and teacher; a thumb count and flag;
 * attend count, fee and flag; its asker as the shared Q&A user type; and a list of follow-up
 * additions, each a text and a time. Fields have only getters and keep Java defaults unless set
 * reflectively.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** api/qa/findQuestionById: one question as seen by the user, with its follow-ups. */
public class QuestionTeacherDetailEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private int id;
        /**
         * Sits beside userMap.id, and nothing here keeps the two in step.
         */
        private int userId;
        private String context;
        /**
         * Images come as one string, not a list. This class does not split it.
         */
        private String imageStr;
        private String typeName;
        private String createTime;
        private String teacherName;
        private int thumbNum;
        private boolean thumb;
        private int attendNum;
        /**
         * A double, so an absent fee and a fee of 0.0 read the same.
         */
        private double attendFee;
        private boolean attender;
        private QuestionListEntity.EntityBean.ListBean.UserMapBean userMap;
        private List<AddBean> addList;

        public int getId() { return id; }
        public int getUserId() { return userId; }
        public String getContext() { return context; }
        public String getImageStr() { return imageStr; }
        public String getTypeName() { return typeName; }
        public String getCreateTime() { return createTime; }
        public String getTeacherName() { return teacherName; }
        public int getThumbNum() { return thumbNum; }
        public boolean isThumb() { return thumb; }
        public int getAttendNum() { return attendNum; }
        public double getAttendFee() { return attendFee; }
        public boolean isAttender() { return attender; }
        public QuestionListEntity.EntityBean.ListBean.UserMapBean getUserMap() { return userMap; }
        public List<AddBean> getAddList() { return addList; }

        public static class AddBean {
            private String addContext;
            private String createTime;

            public String getAddContext() { return addContext; }
            public String getCreateTime() { return createTime; }
        }
    }
}
