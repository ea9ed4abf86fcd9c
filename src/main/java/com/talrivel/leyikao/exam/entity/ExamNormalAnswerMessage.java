/*
 * Public fields for one answer: type values, index, a single answer String, a multi list,
 * position, and question and exam record ids.
 */
package com.talrivel.leyikao.exam.entity;

import java.util.List;

public class ExamNormalAnswerMessage {
    public int type;
    public int typeValue;
    public int index;
    public String answer;
    public List<String> multi;
    public int position;
    public int questionId;
    public int examRecordId;
}
