/*
 * Maps a live course's catalog as a list of chapter EntityBeans, each with its lesson
 * ChildCourseCatalogListBeans. Chapters extend the adapter library's AbstractExpandableItem, which
 * keeps its own sub-item list and expanded state. The parsed childCourseCatalogList is a separate
 * field, so a chapter expands to show its lessons only after they are added as sub-items. Chapters
 * report level 0 and item type 0, and lessons report item type 1.
 */
package com.talrivel.leyikao.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** api/course/loadLiveCatalog: the chapters of a live course and their lessons. */
public class LiveCourseDetailCatalogEntity {
    private boolean success;
    private String message;
    /**
     * The chapter list sits directly in entity; null or empty means no chapters.
     */
    private List<EntityBean> entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<EntityBean> getEntity() { return entity; }

    /** A lesson's material; null when the lesson has none to enter. */
    public static class MaterialBean {
        private String materialTypeKey;
        /**
         * Read only after a null check on the material itself, since a lesson may have none.
         */
        public String getMaterialTypeKey() { return materialTypeKey; }
    }

    /** A chapter row (LiveCourseDetailCatalogAdapter.TYPE_CHAPTER). */
    public static class EntityBean extends AbstractExpandableItem<EntityBean.ChildCourseCatalogListBean> implements MultiItemEntity {
        private int id;
        private int courseId;
        private String catalogName;
        private String lessonStartTime;
        private String lessonEndTime;
        /** 1 live now, 2 not started, 3 ended. */
        private int livePlayState;
        private int replay;
        /**
         * Chapters carry a material of their own too, so a chapter row can have something to enter
         * without any lessons.
         */
        private MaterialBean material;
        /**
         * Parsed data only; it is not the list that AbstractExpandableItem expands until its items
         * are added as sub-items.
         */
        private List<ChildCourseCatalogListBean> childCourseCatalogList;
        public int getId() { return id; }
        public int getCourseId() { return courseId; }
        public String getCatalogName() { return catalogName; }
        public String getLessonStartTime() { return lessonStartTime; }
        public String getLessonEndTime() { return lessonEndTime; }
        public int getLivePlayState() { return livePlayState; }
        public int getReplay() { return replay; }
        public MaterialBean getMaterial() { return material; }
        public List<ChildCourseCatalogListBean> getChildCourseCatalogList() { return childCourseCatalogList; }
        /**
         * Level 0 puts chapters at the top of the expandable tree; the adapter's expand logic uses
         * it to tell chapters from nested rows.
         */
        @Override public int getLevel() { return 0; }
        /**
         * 0 must match the type the adapter registers for chapter rows, or chapters get the wrong
         * layout.
         */
        @Override public int getItemType() { return 0; }

        /** A lesson row (LiveCourseDetailCatalogAdapter.TYPE_PROGRAM). */
        public static class ChildCourseCatalogListBean implements MultiItemEntity {
            private int id;
            private int courseId;
            private String catalogName;
            private String lessonStartTime;
            private String lessonEndTime;
            /**
             * The chapter field's comment gives the codes; nothing here says lessons use the same
             * ones.
             */
            private int livePlayState;
            private int replay;
            /**
             * The only lesson field with a setter, so the order can be rewritten after parsing.
             */
            private int sort;
            private MaterialBean material;
            public int getId() { return id; }
            public int getCourseId() { return courseId; }
            public String getCatalogName() { return catalogName; }
            public String getLessonStartTime() { return lessonStartTime; }
            public String getLessonEndTime() { return lessonEndTime; }
            public int getLivePlayState() { return livePlayState; }
            public int getReplay() { return replay; }
            public int getSort() { return sort; }
            public void setSort(int sort) { this.sort = sort; }
            public MaterialBean getMaterial() { return material; }
            /**
             * 1 must match the type the adapter registers for lesson rows.
             */
            @Override public int getItemType() { return 1; }
        }
    }
}
