package com.talrivel.leyikao.exam.entity;

/** The user's majors as read for free papers (api/user/myAcademic). */
public class FreeCustomSubjectEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
