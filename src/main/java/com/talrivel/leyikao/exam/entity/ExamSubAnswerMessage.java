package com.talrivel.leyikao.exam.entity;

import java.util.List;

/**
 * Posted when a sub-question's answer changes: position is the 0-based question, index the
 * 1-based sub-question.
 */
public class ExamSubAnswerMessage {
    public int position;
    public int index;
    public int type;
    public String answer;
    public List<String> multi;
    public int examRecordId;
    public int questionId;
}
