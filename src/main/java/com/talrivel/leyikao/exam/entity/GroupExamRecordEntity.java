package com.talrivel.leyikao.exam.entity;

/** The rules (custom JSON) of the user's last free paper, or none (examApi/api/exam/custom/check). */
public class GroupExamRecordEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
