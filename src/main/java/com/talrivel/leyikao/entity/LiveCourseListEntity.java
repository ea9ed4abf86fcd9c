/*
 * Maps one page of live courses. Each ListBean row combines its own fields with a profile typed
 * RecommendEntity.EntityBean.CourseProfileBean, a FreeLiveEntity.ImageMapBean picture and a list
 * of FreeLiveEntity.TeacherBean teachers. All of these are read-only and may be null when the
 * answer omits them.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** api/course/liveCourseList: one page of live courses. */
public class LiveCourseListEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        /**
         * 0 when absent.
         */
        private int pageNum;
        private List<ListBean> list;
        public int getPageNum() { return pageNum; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private String courseName;
            /**
             * A double, so format it for display rather than comparing it exactly.
             */
            private double realPrice;
            private int initBuyNum;
            private String liveBeginTime;
            private String liveEndTime;
            /**
             * Typed with RecommendEntity's nested bean; a change to that class changes this row's
             * profile too.
             */
            private RecommendEntity.EntityBean.CourseProfileBean courseProfile;
            private FreeLiveEntity.ImageMapBean imageMap;
            /**
             * Reuses the free-live teacher type, whose picture is reached through its own
             * ImageMapBean.
             */
            private List<FreeLiveEntity.TeacherBean> teacherList;
            public int getId() { return id; }
            public String getCourseName() { return courseName; }
            public double getRealPrice() { return realPrice; }
            public int getInitBuyNum() { return initBuyNum; }
            public String getLiveBeginTime() { return liveBeginTime; }
            public String getLiveEndTime() { return liveEndTime; }
            public RecommendEntity.EntityBean.CourseProfileBean getCourseProfile() { return courseProfile; }
            public FreeLiveEntity.ImageMapBean getImageMap() { return imageMap; }
            public List<FreeLiveEntity.TeacherBean> getTeacherList() { return teacherList; }
        }
    }
}
