package com.talrivel.leyikao.entity;

/** The user agreement: entity is its HTML text. */
public class ProtocolBean {
    private boolean success;
    private String message;
    private String entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getEntity() {
        return entity;
    }
}
