/*
 * Carries the exam record returned when an exam starts. It holds the success and message envelope,
 * then id, type, mode, name, allowed time, time already spent and question count. The two times
 * use different units, so working out the remaining time needs a conversion.
 */
package com.talrivel.leyikao.exam.entity;

/**
 * An exam record as returned when it is started (api/exam/record/startExamination).
 */
public class ExamQusDetailsEntity {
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
        private int id;
        private int type;
        private int mode;
        private String name;
        /** Minutes allowed. */
        private int answerTime;
        /** Seconds already spent. */
        private int examTime;
        private int questionCount;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getMode() {
            return mode;
        }

        public String getName() {
            return name;
        }

        public int getAnswerTime() {
            return answerTime;
        }

        /**
         * Remaining seconds follow from answerTime * 60 - examTime, e.g. 90 minutes with 300
         * seconds spent gives 5400 - 300 = 5100 seconds; nothing here stops the result from going
         * negative.
         */
        public int getExamTime() {
            return examTime;
        }

        public int getQuestionCount() {
            return questionCount;
        }
    }
}
