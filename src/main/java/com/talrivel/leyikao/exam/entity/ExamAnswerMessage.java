/*
 * Public mutable carrier for one answer: a flag, question number and id, answer text and a finish
 * marker.
 */
package com.talrivel.leyikao.exam.entity;

public class ExamAnswerMessage {
    public int msgFlag;
    public int questionNum;
    public int questionId;
    public String answerContent;
    public boolean isFinish;
}
