/*
 * Holds a list of homework records and a separately stored total. Each homework record can
 * reference an exam paper, and that paper lists name-and-url entries. The only path through the
 * data runs HomeworkListBean, then HomeworkBean, then ExamPaper, then DatumList, and every field
 * is plain mutable state with no derived values, checks or copies. Unset int fields read 0,
 * doubles read 0.0, the boolean reads false, and every String, List and nested object reads null.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

public class HomeworkListBean {

    /**
     * The list reference is stored and returned as is, so changes made through getList, or to the
     * caller's list after setList, are visible on both sides.
     */
    private List<HomeworkBean> list;
    /**
     * total is a stored int, not the list size: the list can hold 10 entries while total reads 37,
     * and nothing here reconciles the two.
     */
    private int total;

    public List<HomeworkBean> getList() {
        return list;
    }

    public void setList(List<HomeworkBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One homework record. Its id fields (userId, catalogId, examId, lorePointId, id) are plain
     * ints, so an absent id and an id of 0 look the same.
     */
    public static class HomeworkBean {

        /**
         * subjectIds, classIds and classesIds are each held as a single String; any splitting into
         * separate ids has to happen outside this class.
         */
        private String subjectIds;
        private int useType;
        private int userId;
        private int catalogId;
        private String classIds;
        private int examId;
        private String name;
        /**
         * score and userScore are separate stored ints; userScore is never computed from score or
         * accuracy here.
         */
        private int score;
        private int examTime;
        private int answerTime;
        private int type;
        private int mode;
        private int errorMode;
        private int marking;
        private int marked;
        private int questionCount;
        /**
         * errorQuestionNum, rightNum and questionCount are each set independently, and nothing
         * here keeps errorQuestionNum plus rightNum equal to questionCount.
         */
        private int errorQuestionNum;
        private int rightNum;
        private int stateType;
        private String classesIds;
        /**
         * Null until setExamPaper runs, so a caller chaining getExamPaper().getName() must test
         * for null first.
         */
        private ExamPaper examPaper;
        private int lorePointId;
        private int id;
        private int status;
        private String createTime;
        private String updateTime;
        private int userScore;
        /**
         * accuracy is a stored double, not derived from the counts: rightNum 8 with questionCount
         * 10 does not make accuracy 0.8 unless a caller sets it.
         */
        private double accuracy;

        public int getErrorQuestionNum() {
            return errorQuestionNum;
        }

        public void setErrorQuestionNum(int errorQuestionNum) {
            this.errorQuestionNum = errorQuestionNum;
        }

        public void setSubjectIds(String subjectIds) {
            this.subjectIds = subjectIds;
        }

        public void setUseType(int useType) {
            this.useType = useType;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setCatalogId(int catalogId) {
            this.catalogId = catalogId;
        }

        public void setClassIds(String classIds) {
            this.classIds = classIds;
        }

        public void setExamId(int examId) {
            this.examId = examId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setExamTime(int examTime) {
            this.examTime = examTime;
        }

        public void setAnswerTime(int answerTime) {
            this.answerTime = answerTime;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setErrorMode(int errorMode) {
            this.errorMode = errorMode;
        }

        public void setMarking(int marking) {
            this.marking = marking;
        }

        public void setMarked(int marked) {
            this.marked = marked;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public void setRightNum(int rightNum) {
            this.rightNum = rightNum;
        }

        public void setStateType(int stateType) {
            this.stateType = stateType;
        }

        public void setClassesIds(String classesIds) {
            this.classesIds = classesIds;
        }

        /**
         * Stores the reference, so later edits to that ExamPaper object show through this record.
         */
        public void setExamPaper(ExamPaper examPaper) {
            this.examPaper = examPaper;
        }

        public void setLorePointId(int lorePointId) {
            this.lorePointId = lorePointId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserScore(int userScore) {
            this.userScore = userScore;
        }

        public void setAccuracy(double accuracy) {
            this.accuracy = accuracy;
        }

        public String getSubjectIds() {
            return subjectIds;
        }

        public int getUseType() {
            return useType;
        }

        public int getUserId() {
            return userId;
        }

        public int getCatalogId() {
            return catalogId;
        }

        public String getClassIds() {
            return classIds;
        }

        public int getExamId() {
            return examId;
        }

        public String getName() {
            return name;
        }

        public int getScore() {
            return score;
        }

        public int getExamTime() {
            return examTime;
        }

        public int getAnswerTime() {
            return answerTime;
        }

        public int getType() {
            return type;
        }

        public int getMode() {
            return mode;
        }

        public int getErrorMode() {
            return errorMode;
        }

        public int getMarking() {
            return marking;
        }

        public int getMarked() {
            return marked;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public int getRightNum() {
            return rightNum;
        }

        public int getStateType() {
            return stateType;
        }

        public String getClassesIds() {
            return classesIds;
        }

        public ExamPaper getExamPaper() {
            return examPaper;
        }

        public int getLorePointId() {
            return lorePointId;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getUserScore() {
            return userScore;
        }

        public double getAccuracy() {
            return accuracy;
        }

        /**
         * Paper details attached to a homework record: price fields, usage counts, a begin and end
         * time kept as strings, and a list of name-and-url entries.
         */
        public static class ExamPaper {

            private String subjectIds;
            private int useType;
            private String name;
            private int examTypeId;
            private int score;
            private int answerTime;
            private int answerNum;
            private int marking;
            private int sort;
            private String classIds;
            private String classesIds;
            private String depict;
            private int status;
            private int createUserId;
            private int useCount;
            /**
             * price and memberPrice are plain ints with no unit given in the code; nothing here
             * compares them or picks one over the other.
             */
            private int price;
            private int memberPrice;
            /**
             * memberPaper is an int rather than a boolean, so any int value is accepted, not only
             * 0 and 1.
             */
            private int memberPaper;
            private int examNum;
            /**
             * average is stored, not computed from examNum or score.
             */
            private double average;
            private int questionCount;
            /**
             * year is a plain int; nothing here checks its range.
             */
            private int year;
            private String createTime;
            private String updateTime;
            private String schoolName;
            /**
             * taskType and taskExamPaperId are stored with no link to examTypeId or id, and
             * nothing checks that taskExamPaperId refers to an existing paper.
             */
            private int taskType;
            private int taskExamPaperId;
            /**
             * Null until setDatumList runs; the getter returns the same list reference that was
             * set.
             */
            private List<DatumList> datumList;

            private int sale;
            /**
             * beginTime and endTime are raw strings. Nothing here parses, orders or compares them,
             * so an endTime earlier than beginTime is accepted.
             */
            private String beginTime;
            private String endTime;

            private boolean newest;
            private int stick;

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setDatumList(List<DatumList> datumList) {
                this.datumList = datumList;
            }

            public List<DatumList> getDatumList() {
                return datumList;
            }

            public String getDepict() {
                return depict;
            }

            public void setDepict(String depict) {
                this.depict = depict;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getStatus() {
                return status;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setCreateUserId(int createUserId) {
                this.createUserId = createUserId;
            }

            public int getCreateUserId() {
                return createUserId;
            }

            /**
             * The id field is declared below the methods that use it. Java allows fields anywhere
             * in the class body, so setId and getId above work unchanged, and moving the
             * declaration changes nothing.
             */
            private int id;

            public void setSubjectIds(String subjectIds) {
                this.subjectIds = subjectIds;
            }

            public String getSubjectIds() {
                return subjectIds;
            }

            public void setUseType(int useType) {
                this.useType = useType;
            }

            public int getUseType() {
                return useType;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }

            public void setExamTypeId(int examTypeId) {
                this.examTypeId = examTypeId;
            }

            public int getExamTypeId() {
                return examTypeId;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getScore() {
                return score;
            }

            public void setAnswerTime(int answerTime) {
                this.answerTime = answerTime;
            }

            public int getAnswerTime() {
                return answerTime;
            }

            public void setAnswerNum(int answerNum) {
                this.answerNum = answerNum;
            }

            public int getAnswerNum() {
                return answerNum;
            }

            public void setMarking(int marking) {
                this.marking = marking;
            }

            public int getMarking() {
                return marking;
            }

            public void setSale(int sale) {
                this.sale = sale;
            }

            public int getSale() {
                return sale;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getPrice() {
                return price;
            }

            public void setMemberPaper(int memberPaper) {
                this.memberPaper = memberPaper;
            }

            public int getMemberPaper() {
                return memberPaper;
            }

            public void setMemberPrice(int memberPrice) {
                this.memberPrice = memberPrice;
            }

            public int getMemberPrice() {
                return memberPrice;
            }

            public void setYear(int year) {
                this.year = year;
            }

            public int getYear() {
                return year;
            }

            public void setUseCount(int useCount) {
                this.useCount = useCount;
            }

            public int getUseCount() {
                return useCount;
            }

            public void setExamNum(int examNum) {
                this.examNum = examNum;
            }

            public int getExamNum() {
                return examNum;
            }

            public void setAverage(double average) {
                this.average = average;
            }

            public double getAverage() {
                return average;
            }

            public void setQuestionCount(int questionCount) {
                this.questionCount = questionCount;
            }

            public int getQuestionCount() {
                return questionCount;
            }

            public void setStick(int stick) {
                this.stick = stick;
            }

            public int getStick() {
                return stick;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public int getSort() {
                return sort;
            }

            public void setClassIds(String classIds) {
                this.classIds = classIds;
            }

            public String getClassIds() {
                return classIds;
            }

            public void setNewest(boolean newest) {
                this.newest = newest;
            }

            /**
             * The boolean getter is named getNewest, not isNewest, so code that resolves the
             * accessor by name must use the get- form.
             */
            public boolean getNewest() {
                return newest;
            }

            public int getTaskType() {
                return taskType;
            }

            public void setTaskType(int taskType) {
                this.taskType = taskType;
            }

            public int getTaskExamPaperId() {
                return taskExamPaperId;
            }

            public void setTaskExamPaperId(int taskExamPaperId) {
                this.taskExamPaperId = taskExamPaperId;
            }

            public void setClassesIds(String classesIds) {
                this.classesIds = classesIds;
            }

            public String getClassesIds() {
                return classesIds;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            /**
             * One name-and-url pair. url is an unvalidated String, and either value may be null.
             */
            public static class DatumList {

                private String name;
                private String url;

                public void setName(String name) {
                    this.name = name;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
