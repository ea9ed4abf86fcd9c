/*
 * Holds a list of recommended courses, each with id, name, type key, price, an initial buy number,
 * a profile with a buy count, an image and teachers. The image and teacher types are reused from
 * FreeLiveEntity, so those fields follow that class. Fields have only getters and keep Java
 * defaults unless set reflectively.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** api/course/queryRecommendedCourseList: the courses recommended to a guest. */
public class RecommendEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private List<CourseMapListBean> courseMapList;
        public List<CourseMapListBean> getCourseMapList() { return courseMapList; }

        public static class CourseMapListBean {
            private int id;
            private String courseName;
            private String courseTypeKey;
            private double realPrice;
            /**
             * Two separate counts, initBuyNum and courseProfile.buyCount, are held apart and never
             * combined here. courseProfile may be null while initBuyNum reads 0.
             */
            private int initBuyNum;
            private CourseProfileBean courseProfile;
            private FreeLiveEntity.ImageMapBean imageMap;
            private List<FreeLiveEntity.TeacherBean> teacherList;
            public int getId() { return id; }
            public String getCourseName() { return courseName; }
            public String getCourseTypeKey() { return courseTypeKey; }
            public double getRealPrice() { return realPrice; }
            public int getInitBuyNum() { return initBuyNum; }
            public CourseProfileBean getCourseProfile() { return courseProfile; }
            public FreeLiveEntity.ImageMapBean getImageMap() { return imageMap; }
            public List<FreeLiveEntity.TeacherBean> getTeacherList() { return teacherList; }
        }

        public static class CourseProfileBean {
            private int buyCount;
            public int getBuyCount() { return buyCount; }
        }
    }
}
