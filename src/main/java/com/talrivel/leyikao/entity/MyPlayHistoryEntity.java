/*
 * Models one page of the user's play records, where each record ties together a bought course, the
 * catalog section last played and the position reached, plus its update time. The course image
 * reuses FreeLiveEntity's image type rather than a local one. Fields have only getters, so they
 * keep Java defaults (false, 0 or null) unless set reflectively, and any nested object can be null
 * when absent.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** /api/play/record/findUserPlayRecordList: one page of the user's play records, newest first. */
public class MyPlayHistoryEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        /**
         * The page this answer holds. Other paged envelopes here give a total page count instead.
         */
        private int pageNum;
        private List<RecordBean> list;
        public int getPageNum() { return pageNum; }
        public List<RecordBean> getList() { return list; }
    }

    public static class RecordBean {
        private int buyCourseId;
        private String updateTime;
        private CourseBean buyCourse;
        private CatalogBean courseCatalog;
        /**
         * Holds strings, not numbers, so arithmetic on the position needs each part parsed. For
         * example, h "01", m "02" and s "03" make 3600 + 120 + 3 = 3723 seconds.
         */
        private DurationMapBean durationMap;
        public int getBuyCourseId() { return buyCourseId; }
        public String getUpdateTime() { return updateTime; }
        public CourseBean getBuyCourse() { return buyCourse; }
        public CatalogBean getCourseCatalog() { return courseCatalog; }
        public DurationMapBean getDurationMap() { return durationMap; }
    }

    /**
     * The course as the play record gives it. Its id sits beside the record's buyCourseId, and
     * nothing here keeps the two in step.
     */
    public static class CourseBean {
        private int id;
        private String courseName;
        private String courseTypeKey;
        private FreeLiveEntity.ImageMapBean imageMap;
        public int getId() { return id; }
        public String getCourseName() { return courseName; }
        public String getCourseTypeKey() { return courseTypeKey; }
        public FreeLiveEntity.ImageMapBean getImageMap() { return imageMap; }
    }

    public static class CatalogBean {
        private int id;
        private String catalogName;
        public int getId() { return id; }
        public String getCatalogName() { return catalogName; }
    }

    /** The position played, as hour, minute and second strings. */
    public static class DurationMapBean {
        private String h;
        private String m;
        private String s;
        public String getH() { return h; }
        public String getM() { return m; }
        public String getS() { return s; }
    }
}
