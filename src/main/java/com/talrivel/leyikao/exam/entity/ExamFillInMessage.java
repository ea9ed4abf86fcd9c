/*
 * Public fields carrying a list of FillInEntity items, a flag, question number and id, and card
 * entity and section objects.
 */
package com.talrivel.leyikao.exam.entity;

import java.util.List;

public class ExamFillInMessage {
    public int msgFlag;
    public List<FillInEntity> fillInEntityList;
    public int questionNum;
    public int questionId;
    public ExamCardEntity examCardEntity;
    public ExamCardSection examCardData;
}
