/*
 * Carries one page of the user's exam records. A success flag and message wrap a page object,
 * which holds the list of records. Each record has an id, type code, name, creation time as text,
 * question count, status and marking codes. The fields are private with getters only, so they are
 * filled from outside the class or stay at their defaults.
 */
package com.talrivel.leyikao.exam.entity;

import java.util.List;

/** A page of the user's exam records (api/exam/record/history). */
public class ExamMyHistoryEntity {
    private boolean success;
    private String message;
    private PageBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public PageBean getEntity() {
        return entity;
    }

    public static class PageBean {
        private List<EntityBean> list;

        public List<EntityBean> getList() {
            return list;
        }
    }

    /** type 1 real paper, 2 point practice, 3 wrong questions, 4 free paper. */
    public static class EntityBean {
        private int id;
        private int type;
        private String examName;
        private String createTime;
        private int questionCount;
        /**
         * status and marking are raw int codes with no constants defined here, so their meaning
         * lives with the code that reads them; both read 0 when unset.
         */
        private int status;
        private int marking;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getExamName() {
            return examName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public int getStatus() {
            return status;
        }

        public int getMarking() {
            return marking;
        }
    }
}
