package com.talrivel.leyikao.entity;

/**
 * One blank answer row of the explanations: the text and, for the user's answers, right or wrong.
 */
public class AnswerEntity {
    private String answer;
    private boolean isTrue;
    private boolean show;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isTrue() {
        return isTrue;
    }

    public void setTrue(boolean isTrue) {
        this.isTrue = isTrue;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
