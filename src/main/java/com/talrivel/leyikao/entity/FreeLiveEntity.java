/*
 * Maps one page of free lives: a success flag, then an EntityBean with a page number and a list of
 * ListBean lives, each with its teacher and picture. TeacherBean and ImageMapBean are static
 * nested types at top level, so the other entity files reuse them as FreeLiveEntity.TeacherBean
 * and FreeLiveEntity.ImageMapBean. Only getters exist, so fields stay at their Java defaults
 * unless filled by reflection.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** api/openCourse/queryOpenList: one page of the open (free) lives of a day. */
public class FreeLiveEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        /**
         * Stays 0 when the answer omits it.
         */
        private int pageNum;
        private List<ListBean> list;
        public int getPageNum() { return pageNum; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private String courseName;
            /**
             * Both times stay raw strings here; any parsing or comparison of them is left to the
             * reader of this bean.
             */
            private String openTime;
            private String endTime;
            /** 1 live now, 2 not started, 3 ended. */
            private int playStatus;
            private boolean reservation;
            private int replay;
            private int bespeakNum;
            private String studentCode;
            private ImageMapBean imageMap;
            private TeacherBean teacher;
            public int getId() { return id; }
            public String getCourseName() { return courseName; }
            public String getOpenTime() { return openTime; }
            public String getEndTime() { return endTime; }
            public int getPlayStatus() { return playStatus; }
            public boolean isReservation() { return reservation; }
            public int getReplay() { return replay; }
            public int getBespeakNum() { return bespeakNum; }
            public String getStudentCode() { return studentCode; }
            public ImageMapBean getImageMap() { return imageMap; }
            public TeacherBean getTeacher() { return teacher; }
        }
    }

    /**
     * Not Serializable, unlike the picture beans below, so it can't sit inside a Serializable
     * object graph.
     */
    public static class TeacherBean {
        private String teacherName;
        private ImageMapBean imageMap;
        public String getTeacherName() { return teacherName; }
        public ImageMapBean getImageMap() { return imageMap; }
    }

    /**
     * Serializable because LiveCourseDetailEntity, which is Serializable, holds this type in
     * fields; a non-serializable field type there would make Java serialization throw
     * NotSerializableException.
     */
    public static class ImageMapBean implements java.io.Serializable {
        private MobileUrlMapBean mobileUrlMap;
        public MobileUrlMapBean getMobileUrlMap() { return mobileUrlMap; }

        /**
         * Must stay Serializable too, since serializing ImageMapBean serializes this field with
         * it.
         */
        public static class MobileUrlMapBean implements java.io.Serializable {
            private String large;
            public String getLarge() { return large; }
        }
    }
}
