package com.talrivel.leyikao.exam.entity;

/** The subject ids chosen for exams (api/exam/selectExamSubject, /api/exam/saveExamSelectSubject). */
public class ExamSelectSubject {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
