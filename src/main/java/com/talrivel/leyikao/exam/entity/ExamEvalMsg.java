/*
 * Four public int fields, read and written directly with no accessors or checks.
 */
package com.talrivel.leyikao.exam.entity;

public class ExamEvalMsg {
    public int type;
    public int questionId;
    public int self_score;
    public int index;
}
