/*
 * Models the home page's course sections as four lists that share one row type, each row wrapping
 * one course in dataTypeMap. A course carries id, name, type key, summary, two prices, a member
 * value as an int, an initial buy number, a profile with a buy count, an image with a large mobile
 * URL, and teachers with their own images. Unlike sibling entities, it defines its own image and
 * profile types instead of reusing FreeLiveEntity's. Fields have only getters and keep Java
 * defaults unless set reflectively.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** /api/index/indexDataTwo: the home course sections. */
public class StudyNewEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        /**
         * All four lists use HotCourseListBean as the row type, so one row reader serves every
         * section.
         */
        private List<HotCourseListBean> choiceCourseList;
        private List<HotCourseListBean> hotCourseList;
        private List<HotCourseListBean> ilcCourseList;
        private List<HotCourseListBean> irpCourseList;
        public List<HotCourseListBean> getChoiceCourseList() { return choiceCourseList; }
        public List<HotCourseListBean> getHotCourseList() { return hotCourseList; }
        public List<HotCourseListBean> getIlcCourseList() { return ilcCourseList; }
        public List<HotCourseListBean> getIrpCourseList() { return irpCourseList; }

        /** A section row: the course sits in dataTypeMap. */
        public static class HotCourseListBean {
            private DataTypeMapBean dataTypeMap;
            public DataTypeMapBean getDataTypeMap() { return dataTypeMap; }
        }

        public static class ChoiceCourseListBean {
            private DataTypeMapBean dataTypeMap;
            public DataTypeMapBean getDataTypeMap() { return dataTypeMap; }
        }

        /**
         * Adds a createTime beside the same dataTypeMap course.
         */
        public static class HotLiveCourseListBean {
            private DataTypeMapBean dataTypeMap;
            private String createTime;
            public DataTypeMapBean getDataTypeMap() { return dataTypeMap; }
            public String getCreateTime() { return createTime; }
        }

        public static class DataTypeMapBean {
            private int id;
            private String courseName;
            private String courseTypeKey;
            private String summary;
            private double realPrice;
            /**
             * Two prices held apart as doubles. Nothing here compares or derives one from the
             * other.
             */
            private double orPrice;
            /**
             * An int, not a boolean, so an absent value reads 0.
             */
            private int memberCourse;
            private int initBuyNum;
            private CourseProfileBean courseProfile;
            private ImageMapBean imageMap;
            private List<TeacherListBean> teacherList;
            public int getId() { return id; }
            public String getCourseName() { return courseName; }
            public String getCourseTypeKey() { return courseTypeKey; }
            public String getSummary() { return summary; }
            public double getRealPrice() { return realPrice; }
            public double getOrPrice() { return orPrice; }
            public int getMemberCourse() { return memberCourse; }
            public int getInitBuyNum() { return initBuyNum; }
            public CourseProfileBean getCourseProfile() { return courseProfile; }
            /**
             * Reaching the picture takes imageMap, then mobileUrlMap, then large. Either of the
             * first two may be null, so check each step.
             */
            public ImageMapBean getImageMap() { return imageMap; }
            public List<TeacherListBean> getTeacherList() { return teacherList; }
        }

        /**
         * Its buyCount is held apart from the course's initBuyNum. Nothing here combines the two.
         */
        public static class CourseProfileBean {
            private int buyCount;
            public int getBuyCount() { return buyCount; }
        }

        /**
         * Teachers use the same ImageMapBean, so a teacher's picture is read through the same
         * chain as a course picture.
         */
        public static class TeacherListBean {
            private String teacherName;
            private ImageMapBean imageMap;
            public String getTeacherName() { return teacherName; }
            public ImageMapBean getImageMap() { return imageMap; }
        }

        public static class ImageMapBean {
            private MobileUrlMapBean mobileUrlMap;
            public MobileUrlMapBean getMobileUrlMap() { return mobileUrlMap; }
        }

        public static class MobileUrlMapBean {
            private String large;
            public String getLarge() { return large; }
        }
    }
}
