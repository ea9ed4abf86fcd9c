/*
 * Maps one page of the user's courses. Each ListBean row has a type key and an order number, with
 * the course details in a RecommendEntity.EntityBean.CourseMapListBean.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** api/course/myCourseList: one page of the courses the user holds. */
public class MyCourseEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        /**
         * 0 when the answer omits it.
         */
        private int pageNum;
        private List<ListBean> list;
        public int getPageNum() { return pageNum; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            /**
             * Sits on the row, not inside course, so the type can be read even when course is
             * null.
             */
            private String courseTypeKey;
            private String orderNo;
            /**
             * Typed with RecommendEntity's nested bean, so that class's fields decide what a held
             * course exposes here.
             */
            private RecommendEntity.EntityBean.CourseMapListBean course;
            public String getCourseTypeKey() { return courseTypeKey; }
            public String getOrderNo() { return orderNo; }
            public RecommendEntity.EntityBean.CourseMapListBean getCourse() { return course; }
        }
    }
}
