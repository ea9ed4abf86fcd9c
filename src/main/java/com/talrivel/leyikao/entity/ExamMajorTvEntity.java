/*
 * Holds a result flag, a message and a list of top-level subject records, each of which can carry
 * a list of child subject records. Every field is private with a matching getter and setter, and
 * no setter validates, copies or derives anything. The typed nesting stops after two levels,
 * because the child type stores its own children as an untyped Object rather than a typed list.
 * Until a setter runs, int fields read 0, booleans read false and references read null.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/**
 * The outer holder: a reader checks isSuccess and getMessage, then walks getEntity, which stays
 * null if setEntity was never called.
 */
public class ExamMajorTvEntity {

    private boolean success;
    /**
     * message is independent of success; nothing here requires a message for either value of the
     * flag.
     */
    private String message;
    /**
     * Top-level records are kept in whatever order the setter received them; nothing here sorts
     * them or removes duplicates.
     */
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list reference itself, so adding to or removing from the returned list
     * changes this object's contents.
     */
    public List<EntityBean> getEntity() {
        return entity;
    }

    /**
     * Keeps the caller's list without copying it, so later changes the caller makes to that list
     * show through getEntity.
     */
    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    /**
     * One top-level subject record. Many fields are typed Object, so they accept any value, and a
     * reader must test with instanceof before casting.
     */
    public static class EntityBean {
        private int id;
        private int status;
        /**
         * Timestamps are kept as raw strings; nothing here parses them or checks their format.
         */
        private String createTime;
        private String updateTime;
        private Object imageJson;
        private Object imageMap;
        private int createUserId;
        private Object createUser;
        private Object subjectIds;
        private Object subjectList;
        private Object tenantId;
        private String subjectName;
        private String depict;
        /**
         * parentId is a plain int, so an unset parent reads 0, the same as an explicit 0; this
         * class cannot tell the two cases apart.
         */
        private int parentId;
        /**
         * placeKeys is a String in this type but an Object in ChildSubjectListBean, so code that
         * moves values between the two levels has to handle that difference.
         */
        private String placeKeys;
        private Object queryIds;
        private Object parentIds;
        private Object notIds;
        private Object placeKey;
        private Object courseList;
        /**
         * count is stored, not computed, and is not tied to the size of childSubjectList; count
         * can read 5 while the list holds 2 entries.
         */
        private int count;
        /**
         * This is the only typed nesting in the file: each parent holds ChildSubjectListBean
         * entries.
         */
        private List<ChildSubjectListBean> childSubjectList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public Object getImageJson() {
            return imageJson;
        }

        public void setImageJson(Object imageJson) {
            this.imageJson = imageJson;
        }

        public Object getImageMap() {
            return imageMap;
        }

        public void setImageMap(Object imageMap) {
            this.imageMap = imageMap;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public Object getCreateUser() {
            return createUser;
        }

        public void setCreateUser(Object createUser) {
            this.createUser = createUser;
        }

        public Object getSubjectIds() {
            return subjectIds;
        }

        public void setSubjectIds(Object subjectIds) {
            this.subjectIds = subjectIds;
        }

        public Object getSubjectList() {
            return subjectList;
        }

        public void setSubjectList(Object subjectList) {
            this.subjectList = subjectList;
        }

        public Object getTenantId() {
            return tenantId;
        }

        public void setTenantId(Object tenantId) {
            this.tenantId = tenantId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getDepict() {
            return depict;
        }

        public void setDepict(String depict) {
            this.depict = depict;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getPlaceKeys() {
            return placeKeys;
        }

        public void setPlaceKeys(String placeKeys) {
            this.placeKeys = placeKeys;
        }

        public Object getQueryIds() {
            return queryIds;
        }

        public void setQueryIds(Object queryIds) {
            this.queryIds = queryIds;
        }

        public Object getParentIds() {
            return parentIds;
        }

        public void setParentIds(Object parentIds) {
            this.parentIds = parentIds;
        }

        public Object getNotIds() {
            return notIds;
        }

        public void setNotIds(Object notIds) {
            this.notIds = notIds;
        }

        public Object getPlaceKey() {
            return placeKey;
        }

        public void setPlaceKey(Object placeKey) {
            this.placeKey = placeKey;
        }

        public Object getCourseList() {
            return courseList;
        }

        public void setCourseList(Object courseList) {
            this.courseList = courseList;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Returns the stored list itself, as getEntity does, and returns null until
         * setChildSubjectList is called.
         */
        public List<ChildSubjectListBean> getChildSubjectList() {
            return childSubjectList;
        }

        public void setChildSubjectList(List<ChildSubjectListBean> childSubjectList) {
            this.childSubjectList = childSubjectList;
        }

        /**
         * Uses the same field names as EntityBean but not all of the same types. placeKeys and
         * childSubjectList are Object here, so any grandchild level exists only as an untyped
         * value.
         */
        public static class ChildSubjectListBean {
            private int id;
            private int status;
            private String createTime;
            private String updateTime;
            private Object imageJson;
            private Object imageMap;
            private int createUserId;
            private Object createUser;
            private Object subjectIds;
            private Object subjectList;
            private Object tenantId;
            private String subjectName;
            private String depict;
            private int parentId;
            private Object placeKeys;
            private Object queryIds;
            private Object parentIds;
            private Object notIds;
            private Object placeKey;
            private Object courseList;
            private int count;
            /**
             * Untyped, so a reader must check and cast any deeper children; nothing in this file
             * builds a third typed level.
             */
            private Object childSubjectList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public Object getImageJson() {
                return imageJson;
            }

            public void setImageJson(Object imageJson) {
                this.imageJson = imageJson;
            }

            public Object getImageMap() {
                return imageMap;
            }

            public void setImageMap(Object imageMap) {
                this.imageMap = imageMap;
            }

            public int getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(int createUserId) {
                this.createUserId = createUserId;
            }

            public Object getCreateUser() {
                return createUser;
            }

            public void setCreateUser(Object createUser) {
                this.createUser = createUser;
            }

            public Object getSubjectIds() {
                return subjectIds;
            }

            public void setSubjectIds(Object subjectIds) {
                this.subjectIds = subjectIds;
            }

            public Object getSubjectList() {
                return subjectList;
            }

            public void setSubjectList(Object subjectList) {
                this.subjectList = subjectList;
            }

            public Object getTenantId() {
                return tenantId;
            }

            public void setTenantId(Object tenantId) {
                this.tenantId = tenantId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public String getDepict() {
                return depict;
            }

            public void setDepict(String depict) {
                this.depict = depict;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            /**
             * Returns whatever was set, with no conversion. To treat the value as a list, the
             * caller must check its type and cast it.
             */
            public Object getChildSubjectList() {
                return childSubjectList;
            }

            public void setChildSubjectList(Object childSubjectList) {
                this.childSubjectList = childSubjectList;
            }

            public Object getPlaceKeys() {
                return placeKeys;
            }

            public void setPlaceKeys(Object placeKeys) {
                this.placeKeys = placeKeys;
            }

            public Object getQueryIds() {
                return queryIds;
            }

            public void setQueryIds(Object queryIds) {
                this.queryIds = queryIds;
            }

            public Object getParentIds() {
                return parentIds;
            }

            public void setParentIds(Object parentIds) {
                this.parentIds = parentIds;
            }

            public Object getNotIds() {
                return notIds;
            }

            public void setNotIds(Object notIds) {
                this.notIds = notIds;
            }

            public Object getPlaceKey() {
                return placeKey;
            }

            public void setPlaceKey(Object placeKey) {
                this.placeKey = placeKey;
            }

            public Object getCourseList() {
                return courseList;
            }

            public void setCourseList(Object courseList) {
                this.courseList = courseList;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
