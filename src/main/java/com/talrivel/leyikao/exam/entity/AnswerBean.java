/*
 * Holds one question's answer using setters only, so its values are exposed only through its
 * fields. The top-level type chooses between the plain answer fields (options, special text,
 * blanks) and subAnswerList, which holds one entry per sub-question.
 */
package com.talrivel.leyikao.exam.entity;

import java.util.List;

/**
 * The user's answer to one question as sent to api/exam/record/saveQuestionRecord. type 1: plain
 * answer; type 2: answers of sub-questions by 1-based index.
 */
public class AnswerBean {
    private int type;
    private int typeValue;
    private List<String> answerOptList;
    private String specialAnswer;
    private List<String> answerBlankList;
    private List<SubAnswerListBean> subAnswerList;

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeValue(int typeValue) {
        this.typeValue = typeValue;
    }

    public void setAnswerOptList(List<String> answerOptList) {
        this.answerOptList = answerOptList;
    }

    public void setSpecialAnswer(String specialAnswer) {
        this.specialAnswer = specialAnswer;
    }

    public void setAnswerBlankList(List<String> answerBlankList) {
        this.answerBlankList = answerBlankList;
    }

    public void setSubAnswerList(List<SubAnswerListBean> subAnswerList) {
        this.subAnswerList = subAnswerList;
    }

    /**
     * One sub-question's answer, identified by its 1-based index; it has slots for options and
     * blanks but none for written text.
     */
    public static class SubAnswerListBean {
        private int index;
        private int type;
        private int typeValue;
        private List<String> answerOptList;
        private List<String> answerBlankList;

        public void setIndex(int index) {
            this.index = index;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypeValue(int typeValue) {
            this.typeValue = typeValue;
        }

        public void setAnswerOptList(List<String> answerOptList) {
            this.answerOptList = answerOptList;
        }

        public void setAnswerBlankList(List<String> answerBlankList) {
            this.answerBlankList = answerBlankList;
        }
    }
}
