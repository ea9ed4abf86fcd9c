/*
 * Holds the free open lives as a list under entity, each with a name, open and end times, a play
 * status and an image reused from FreeLiveEntity. Fields keep Java defaults unless set
 * reflectively.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** /api/index/queryOpenCourseList: the free open lives of the home page. */
public class StudyNewFreeLiveEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<EntityBean> getEntity() { return entity; }

    public static class EntityBean {
        private String courseName;
        /**
         * Times are strings, so ordering or comparing them needs parsing first.
         */
        private String openTime;
        private String endTime;
        /**
         * An int whose absent value reads 0. This class gives no meaning to its values.
         */
        private int playStatus;
        private FreeLiveEntity.ImageMapBean imageMap;
        public String getCourseName() { return courseName; }
        public String getOpenTime() { return openTime; }
        public String getEndTime() { return endTime; }
        public int getPlayStatus() { return playStatus; }
        public FreeLiveEntity.ImageMapBean getImageMap() { return imageMap; }
    }
}
