/*
 * Maps a live course's detail, with the consult and share addresses on the outer object and the
 * course itself in EntityBean. Every class in the tree is Serializable, including the reused
 * FreeLiveEntity.ImageMapBean, so Java serialization can write the whole object graph. No class
 * declares serialVersionUID, so the JVM computes one from each class's shape. Adding or removing a
 * field then makes older serialized copies fail to read back with InvalidClassException.
 */
package com.talrivel.leyikao.entity;

import java.io.Serializable;
import java.util.List;

/** api/course/liveInfo: a live course with its teachers, consult and share addresses. */
public class LiveCourseDetailEntity implements Serializable {
    private boolean success;
    private String message;
    /**
     * Both addresses live on the outer object, so passing only getEntity() along drops them.
     */
    private String consultationUrl;
    private String shareUrl;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public String getConsultationUrl() { return consultationUrl; }
    public String getShareUrl() { return shareUrl; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean implements Serializable {
        private int id;
        private String courseName;
        private String summary;
        private String details;
        /**
         * A double, so format it for display instead of comparing prices exactly.
         */
        private double realPrice;
        private int initBuyNum;
        private String liveBeginTime;
        private String liveEndTime;
        /**
         * Both flags default to false when absent, which reads as a paid course not yet bought.
         */
        private boolean free;
        private boolean buy;
        /**
         * Must stay a Serializable type, or writing this bean would throw
         * NotSerializableException.
         */
        private FreeLiveEntity.ImageMapBean imageMap;
        private List<TeacherListBean> teacherList;
        public int getId() { return id; }
        public String getCourseName() { return courseName; }
        public String getSummary() { return summary; }
        public String getDetails() { return details; }
        public double getRealPrice() { return realPrice; }
        public int getInitBuyNum() { return initBuyNum; }
        public String getLiveBeginTime() { return liveBeginTime; }
        public String getLiveEndTime() { return liveEndTime; }
        public boolean isFree() { return free; }
        public boolean isBuy() { return buy; }
        public FreeLiveEntity.ImageMapBean getImageMap() { return imageMap; }
        public List<TeacherListBean> getTeacherList() { return teacherList; }

        /**
         * Serializable because teacherList is a field of the Serializable EntityBean; the list's
         * elements get serialized with it.
         */
        public static class TeacherListBean implements Serializable {
            private String teacherName;
            private int userNum;
            private int questionNum;
            private FreeLiveEntity.ImageMapBean imageMap;
            public String getTeacherName() { return teacherName; }
            public int getUserNum() { return userNum; }
            public int getQuestionNum() { return questionNum; }
            public FreeLiveEntity.ImageMapBean getImageMap() { return imageMap; }
        }
    }
}
