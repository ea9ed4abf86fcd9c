/*
 * Lists the knowledge-point sets for the user's subjects, each with a string id, a name, its total
 * question count and how many the user has answered. The entity is a bare list rather than a
 * wrapper object, so callers must handle it being null or empty.
 */
package com.talrivel.leyikao.exam.entity;

import java.util.List;

/** The knowledge-point sets (loresets) of the user's subjects (api/exam/lore/selectLoreset). */
public class ExamPointsBean {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        private String id;
        private String loresetName;
        private int questionCount;
        /**
         * Read together with questionCount, e.g. 12 answered of 40 is 30 percent; nothing here
         * keeps it at or below questionCount.
         */
        private int userAnswerCount;

        public String getId() {
            return id;
        }

        public String getLoresetName() {
            return loresetName;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public int getUserAnswerCount() {
            return userAnswerCount;
        }
    }
}
