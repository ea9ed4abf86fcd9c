package com.talrivel.leyikao.entity;

/** api/user/totalSignInNum: the number of days the user has checked in. */
public class DateCheckTotalEntity {
    private boolean success;
    private String message;
    private int entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public int getEntity() { return entity; }
}
