package com.talrivel.leyikao.entity;

/** Answer of api/topic/saveClassesTopic: success and message. */
public class PublishTopicEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
