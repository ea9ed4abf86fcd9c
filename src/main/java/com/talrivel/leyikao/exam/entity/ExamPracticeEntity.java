/*
 * Holds a response made of a message, a success flag, an exam record id and a list of EntityBean
 * items. Each EntityBean describes one node with ids, text and counts, plus a list of child
 * EntityBean nodes of the same type, so the items form a tree of any depth. Every member is a
 * plain field with a getter and setter; nothing is validated or copied. Reference fields start
 * null, and int and boolean fields start at 0 and false, until a setter runs.
 */
package com.talrivel.leyikao.exam.entity;

import java.util.List;

public class ExamPracticeEntity {

    private String message;
    private boolean success;
    /**
     * As an int, examRecordId reads 0 when never set, so an unset value and a real 0 look the
     * same.
     */
    private int examRecordId;
    /**
     * Stays null until setEntity runs; getEntity returns the stored list itself, so changes made
     * through it alter this object.
     */
    private List<EntityBean> entity;

    public int getExamRecordId() {
        return examRecordId;
    }

    public void setExamRecordId(int examRecordId) {
        this.examRecordId = examRecordId;
    }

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

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    /**
     * Static nested class, so it can be created without an enclosing ExamPracticeEntity; it refers
     * to itself through childLoresetPointList.
     */
    public static class EntityBean {

        private int id;
        /**
         * These fields are typed Object, so stored values come back untyped and callers must check
         * or cast before use.
         */
        private Object status;
        /**
         * Times are kept as Strings, and nothing here parses or checks their format.
         */
        private String createTime;
        private String updateTime;
        private Object imageJson;
        private Object imageMap;
        private Object createUserId;
        private Object createUser;
        private Object subjectIds;
        private Object subjectList;
        private Object tenantId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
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

        public Object getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(Object createUserId) {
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

        /**
         * Java lets these accessors use fields declared further down, at the end of the class.
         */
        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public int getLoresetId() {
            return loresetId;
        }

        public void setLoresetId(int loresetId) {
            this.loresetId = loresetId;
        }

        public String getTeachingNamePage() {
            return teachingNamePage;
        }

        public void setTeachingNamePage(String teachingNamePage) {
            this.teachingNamePage = teachingNamePage;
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

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        /**
         * fraction is held as a String, while frequency and questionCount are ints that default to
         * 0.
         */
        public String getFraction() {
            return fraction;
        }

        public void setFraction(String fraction) {
            this.fraction = fraction;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        /**
         * Returns the children list itself, which is null until set, so a walk over the tree has
         * to treat both null and an empty list as a leaf.
         */
        public List<EntityBean> getChildLoresetPointList() {
            return childLoresetPointList;
        }

        /**
         * Stores the given list without copying; a list that contains this node or one of its
         * ancestors would make a recursive walk loop forever.
         */
        public void setChildLoresetPointList(List<EntityBean> childLoresetPointList) {
            this.childLoresetPointList = childLoresetPointList;
        }

        private String pointName;
        private int loresetId;
        private String teachingNamePage;
        private String depict;
        /**
         * parentId is a separate int from id and defaults to 0 when never set.
         */
        private int parentId;
        private int frequency;
        private String fraction;
        private int questionCount;
        /**
         * Children use the same EntityBean type, so each child can carry its own children in turn.
         */
        private List<EntityBean> childLoresetPointList;
    }
}
