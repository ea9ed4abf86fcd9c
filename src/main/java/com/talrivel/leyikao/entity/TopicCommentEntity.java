package com.talrivel.leyikao.entity;

/** Answer of a topic comment or report: success and message. */
public class TopicCommentEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
