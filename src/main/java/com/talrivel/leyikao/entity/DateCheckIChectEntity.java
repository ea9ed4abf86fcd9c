package com.talrivel.leyikao.entity;

/** api/user/processingCheckIn: today's check-in, processed once a day. */
public class DateCheckIChectEntity {
    private boolean success;
    private String message;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
