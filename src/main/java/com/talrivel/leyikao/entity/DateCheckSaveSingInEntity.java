package com.talrivel.leyikao.entity;

/** api/user/saveSignIn: the result of checking in today. */
public class DateCheckSaveSingInEntity {
    private boolean success;
    private String message;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
