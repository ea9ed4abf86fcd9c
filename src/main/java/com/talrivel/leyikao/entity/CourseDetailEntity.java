/*
 * Groups the reply models used by course screens as static nested classes under an outer class
 * that holds no state. DetailEntity carries the course as sold, with its price, buy state and
 * teachers. DirectoryEntity and its CourseBean hold the catalogue, whose chapters and sections
 * also serve as rows of an expandable multi-type adapter through AbstractExpandableItem and
 * MultiItemEntity. Two smaller wrappers reuse those types for a single course or for its chapter
 * list, and FeedBackEntity holds a page of comments. The catalogue types are Serializable and have
 * setters, so screens can pass them along and renumber them.
 */
package com.talrivel.leyikao.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/** Course detail, catalogue and comment replies of the course endpoints. */
public class CourseDetailEntity {

    /** api/course/getCourseInfoById read as the intro tab. */
    public static class DetailEntity {
        private boolean success;
        private String message;
        private EntityBean entity;
        /**
         * These three values sit beside entity in the wrapper rather than inside it, so they are
         * read from DetailEntity itself.
         */
        private String consultationUrl;
        private String shareUrl;
        /**
         * Kept as a raw int; this class gives its values no meaning.
         */
        private int sealSwitch;

        public boolean isSuccess() { return success; }
        public String getMessage() { return message; }
        public EntityBean getEntity() { return entity; }
        public String getConsultationUrl() { return consultationUrl; }
        public String getShareUrl() { return shareUrl; }
        public int getSealSwitch() { return sealSwitch; }

        public static class EntityBean {
            private int id;
            private String courseName;
            private String courseTypeKey;
            private ImageMapBean imageMap;
            /**
             * A double that reads 0.0 when the reply omits it.
             */
            private double realPrice;
            /**
             * May be null when absent, so callers check it before reading free, buy or record.
             */
            private CourseBuyStatusBean courseBuyStatus;
            private String summary;
            private String details;
            private int memberCourse;
            private boolean packageX;
            private List<TeacherListBeanX> teacherList;
            /**
             * A separate number from courseProfile's buyCount; nothing in this class adds the two
             * together.
             */
            private int initBuyNum;
            private CourseProfileBean courseProfile;
            private int courseNum;
            private int useNum;

            public int getId() { return id; }
            public String getCourseName() { return courseName; }
            public String getCourseTypeKey() { return courseTypeKey; }
            public ImageMapBean getImageMap() { return imageMap; }
            public double getRealPrice() { return realPrice; }
            public CourseBuyStatusBean getCourseBuyStatus() { return courseBuyStatus; }
            public String getSummary() { return summary; }
            public String getDetails() { return details; }
            public int getMemberCourse() { return memberCourse; }
            public boolean isPackageX() { return packageX; }
            public List<TeacherListBeanX> getTeacherList() { return teacherList; }
            public int getInitBuyNum() { return initBuyNum; }
            public CourseProfileBean getCourseProfile() { return courseProfile; }
            public int getCourseNum() { return courseNum; }
            public int getUseNum() { return useNum; }

            /**
             * Both image beans are Serializable because Serializable rows hold them
             * (TeacherListBeanX here and the teacher row in ExperListEntity). A non-serializable
             * field inside would make serializing such a row fail at runtime.
             */
            public static class ImageMapBean implements Serializable {
                private MobileUrlMapBean mobileUrlMap;

                public MobileUrlMapBean getMobileUrlMap() { return mobileUrlMap; }

                public static class MobileUrlMapBean implements Serializable {
                    private String large;
                    private String small;

                    public String getLarge() { return large; }
                    public String getSmall() { return small; }
                }
            }

            /**
             * Unlike the image, teacher and profile beans, this one is not Serializable, so it
             * cannot travel inside a serialized object.
             */
            public static class CourseBuyStatusBean {
                private boolean free;
                private boolean buy;
                private boolean member;
                private boolean memberBut;
                private RecordBean record;

                public boolean isFree() { return free; }
                public boolean isBuy() { return buy; }
                public boolean isMember() { return member; }
                public boolean isMemberBut() { return memberBut; }
                public RecordBean getRecord() { return record; }

                /**
                 * Describes an order for the course through its id and number; status is a raw int
                 * that is given no meaning here.
                 */
                public static class RecordBean {
                    private int id;
                    private String orderNo;
                    private int status;

                    public int getId() { return id; }
                    public String getOrderNo() { return orderNo; }
                    public int getStatus() { return status; }
                }
            }

            /**
             * CourseListEntity rows reuse this bean, so a field change here changes those lists
             * too.
             */
            public static class TeacherListBeanX implements Serializable {
                private int id;
                private String teacherName;
                /**
                 * An int flag rather than a boolean; ExperListEntity documents 1 and 0 for its
                 * field of the same name.
                 */
                private int isQuestion;
                private ImageMapBean imageMap;

                public int getId() { return id; }
                public String getTeacherName() { return teacherName; }
                public int getIsQuestion() { return isQuestion; }
                public ImageMapBean getImageMap() { return imageMap; }
            }

            /**
             * CourseListEntity rows also reuse this bean.
             */
            public static class CourseProfileBean implements Serializable {
                private int buyCount;

                public int getBuyCount() { return buyCount; }
            }
        }
    }

    /** The catalogue as the player and its tabs use it: one entry per course (several for a package). */
    public static class DirectoryEntity implements Serializable {
        private boolean success;
        private String message;
        private List<EntityBean> entity;

        public boolean isSuccess() { return success; }
        /**
         * Unlike the other reply wrappers, this one has setters, so code can build a catalogue or
         * change it after it is loaded.
         */
        public void setSuccess(boolean success) { this.success = success; }
        public String getMessage() { return message; }
        public void setMessage(String message) { this.message = message; }
        public List<EntityBean> getEntity() { return entity; }
        public void setEntity(List<EntityBean> entity) { this.entity = entity; }

        public static class EntityBean implements Serializable {
            private int id;
            private CourseBean course;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public CourseBean getCourse() { return course; }
            public void setCourse(CourseBean course) { this.course = course; }

            /**
             * CourseBean nests itself twice: packageCourseList holds further courses and course
             * holds one more. Either may be null, so a walk over them must stop at null rather
             * than assume a fixed depth.
             */
            public static class CourseBean implements Serializable {
                private int id;
                private String courseName;
                private String courseTypeKey;
                private List<CatalogListBean> catalogList;
                private List<CourseBean> packageCourseList;
                private CourseBean course;

                public int getId() { return id; }
                public String getCourseName() { return courseName; }
                public String getCourseTypeKey() { return courseTypeKey; }
                public List<CatalogListBean> getCatalogList() { return catalogList; }
                public void setCatalogList(List<CatalogListBean> catalogList) { this.catalogList = catalogList; }
                public List<CourseBean> getPackageCourseList() { return packageCourseList; }
                public CourseBean getCourse() { return course; }

                /** A chapter: it may carry material itself and holds its sections. */
                public static class CatalogListBean extends AbstractExpandableItem<CatalogListBean.SubCatalogListBean>
                        implements MultiItemEntity, Serializable {
                    private int id;
                    private String catalogName;
                    private int materialId;
                    private String materialTypeKey;
                    private String questionIds;
                    private String url;
                    /**
                     * Nothing in this class assigns catalogIndex except its setter; it holds
                     * whatever position a caller assigns and defaults to 0.
                     */
                    private int catalogIndex;
                    /**
                     * These are the raw sections. They become expandable children only once they
                     * are added to the child list kept by AbstractExpandableItem, and nothing in
                     * this class adds them.
                     */
                    private List<SubCatalogListBean> subCatalogList;

                    public int getId() { return id; }
                    public String getCatalogName() { return catalogName; }
                    public int getMaterialId() { return materialId; }
                    public String getMaterialTypeKey() { return materialTypeKey; }
                    public String getQuestionIds() { return questionIds; }
                    /** A handout's file address. */
                    public String getUrl() { return url; }
                    public int getCatalogIndex() { return catalogIndex; }
                    public void setCatalogIndex(int catalogIndex) { this.catalogIndex = catalogIndex; }
                    public List<SubCatalogListBean> getSubCatalogList() { return subCatalogList; }

                    @Override
                    public int getItemType() { return 0; }

                    @Override
                    public int getLevel() { return 0; }

                    /** A section of a chapter. */
                    public static class SubCatalogListBean implements MultiItemEntity, Serializable {
                        /**
                         * Sections do not extend AbstractExpandableItem, so they are leaves with
                         * no children of their own.
                         */
                        private int id;
                        private String catalogName;
                        private int materialId;
                        private String materialTypeKey;
                        private String questionIds;
                        private String url;
                        private int catalogIndex;
                        /**
                         * Set only through its setter, like catalogIndex, and defaults to 0. A
                         * section whose indices were never assigned therefore reads as position 0
                         * of chapter 0.
                         */
                        private int parentCatalogIndex;

                        public int getId() { return id; }
                        public String getCatalogName() { return catalogName; }
                        public int getMaterialId() { return materialId; }
                        public String getMaterialTypeKey() { return materialTypeKey; }
                        public String getQuestionIds() { return questionIds; }
                        public String getUrl() { return url; }
                        public int getCatalogIndex() { return catalogIndex; }
                        public void setCatalogIndex(int catalogIndex) { this.catalogIndex = catalogIndex; }
                        public int getParentCatalogIndex() { return parentCatalogIndex; }
                        public void setParentCatalogIndex(int parentCatalogIndex) { this.parentCatalogIndex = parentCatalogIndex; }

                        @Override
                        public int getItemType() { return 1; }
                    }
                }
            }
        }
    }

    /** api/course/getCourseCatalogByCourseId: the chapters of one course. */
    public static class DirectoryNewCatalogEntity {
        private boolean success;
        private String message;
        /**
         * Reuses DirectoryEntity's chapter type, so the chapters from this reply can be put
         * straight into a CourseBean with setCatalogList.
         */
        private List<DirectoryEntity.EntityBean.CourseBean.CatalogListBean> entity;

        public boolean isSuccess() { return success; }
        public String getMessage() { return message; }
        public List<DirectoryEntity.EntityBean.CourseBean.CatalogListBean> getEntity() { return entity; }
    }

    /** api/course/getCourseInfoById read as a course with its package courses. */
    public static class DirectoryNewCourseEntity {
        private boolean success;
        private String message;
        /**
         * A single CourseBean, so its packageCourseList and nested course come back in the same
         * shape as in DirectoryEntity.
         */
        private DirectoryEntity.EntityBean.CourseBean entity;

        public boolean isSuccess() { return success; }
        public String getMessage() { return message; }
        public DirectoryEntity.EntityBean.CourseBean getEntity() { return entity; }
    }

    /** api/comment/listComment: one page of comments. */
    public static class FeedBackEntity {
        private boolean success;
        private String message;
        private EntityBean entity;

        public boolean isSuccess() { return success; }
        public String getMessage() { return message; }
        public EntityBean getEntity() { return entity; }

        public static class EntityBean {
            /**
             * Reported by the reply and not derived from list, so the two may differ.
             */
            private int size;
            private List<ListBean> list;

            public int getSize() { return size; }
            public List<ListBean> getList() { return list; }

            public static class ListBean {
                private int id;
                private String userName;
                private String comment;
                /**
                 * Three separate integer scores; this class enforces no range on them.
                 */
                private int quality;
                private int teach;
                private int feel;
                private String createTime;

                public int getId() { return id; }
                public String getUserName() { return userName; }
                public String getComment() { return comment; }
                public int getQuality() { return quality; }
                public int getTeach() { return teach; }
                public int getFeel() { return feel; }
                public String getCreateTime() { return createTime; }

                @Override
                public boolean equals(Object o) {
                    return o instanceof ListBean && ((ListBean) o).id == id;
                }

                @Override
                public int hashCode() { return id; }
            }
        }
    }
}
