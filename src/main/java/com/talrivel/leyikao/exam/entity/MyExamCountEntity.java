package com.talrivel.leyikao.exam.entity;

/**
 * The exam tab's figures for the user (api/exam/examIndexUserData), all as text; custom is the
 * rule JSON of the user's last free paper, or null.
 */
public class MyExamCountEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private String totalCount;
        private String examCount;
        private String averageScore;
        /** A percent, e.g. "85.5". */
        private String averagePrecision;
        private String rank;
        private String custom;

        public String getTotalCount() {
            return totalCount;
        }

        public String getExamCount() {
            return examCount;
        }

        public String getAverageScore() {
            return averageScore;
        }

        public String getAveragePrecision() {
            return averagePrecision;
        }

        public String getRank() {
            return rank;
        }

        public String getCustom() {
            return custom;
        }
    }
}
