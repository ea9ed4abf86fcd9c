/*
 * Collects the settings of a free paper through setters; the class and its nested beans are
 * Serializable, so they can travel in an Intent or Bundle. The shown getters are getCompose,
 * ComposeBean's getValue and TypeBean's getNumber.
 */
package com.talrivel.leyikao.exam.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The rules of a free paper, sent as JSON (custom): name, subject ids, source (1 wrong questions,
 * 2 never answered, 3 any), minutes, and compose (value 1 per type, 2 random count, 3 all).
 */
public class CustomQuestionEntity implements Serializable {
    private String examName;
    private String subject;
    private String source;
    private String answerTime;
    /**
     * How questions are picked: value is the mode code, number goes with the random mode, and type
     * lists per-type counts.
     */
    private ComposeBean compose;

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public ComposeBean getCompose() {
        return compose;
    }

    public void setCompose(ComposeBean compose) {
        this.compose = compose;
    }

    public static class ComposeBean implements Serializable {
        /**
         * Mode code as a string, using the codes listed in the class comment.
         */
        private String value;
        private String number;
        private List<TypeBean> type;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setType(List<TypeBean> type) {
            this.type = type;
        }

        /**
         * One question type id with the number of questions wanted of it.
         */
        public static class TypeBean implements Serializable {
            private int typeId;
            private String number;

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }
    }
}
