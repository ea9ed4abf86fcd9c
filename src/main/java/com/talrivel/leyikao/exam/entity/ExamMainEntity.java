package com.talrivel.leyikao.exam.entity;

/** Result type of the older exam home contract (ExamMainContract); nothing reads its content. */
public class ExamMainEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
