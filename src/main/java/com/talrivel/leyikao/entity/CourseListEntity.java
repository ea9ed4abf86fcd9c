/*
 * Models one page of the full course list. Its rows reuse CourseDetailEntity's profile, image and
 * teacher beans, so list and detail screens read the same shapes. Unlike the other paged replies,
 * EntityBean carries a total rather than a page count. Only getters exist, and unset fields stay
 * null or 0.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** One page of api/course/getAllCourseList. */
public class CourseListEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        /**
         * An item total rather than a page count. Paging code that needs pages must convert it: 45
         * items at a page size of 20 make 3 pages.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() { return total; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private String courseName;
            private String courseTypeKey;
            private double realPrice;
            /**
             * A separate number from courseProfile's buyCount; nothing here combines the two.
             */
            private int initBuyNum;
            private CourseDetailEntity.DetailEntity.EntityBean.CourseProfileBean courseProfile;
            private CourseDetailEntity.DetailEntity.EntityBean.ImageMapBean imageMap;
            private List<CourseDetailEntity.DetailEntity.EntityBean.TeacherListBeanX> teacherList;

            public int getId() { return id; }
            public String getCourseName() { return courseName; }
            public String getCourseTypeKey() { return courseTypeKey; }
            public double getRealPrice() { return realPrice; }
            public int getInitBuyNum() { return initBuyNum; }
            public CourseDetailEntity.DetailEntity.EntityBean.CourseProfileBean getCourseProfile() { return courseProfile; }
            public CourseDetailEntity.DetailEntity.EntityBean.ImageMapBean getImageMap() { return imageMap; }
            public List<CourseDetailEntity.DetailEntity.EntityBean.TeacherListBeanX> getTeacherList() { return teacherList; }
        }
    }
}
