package com.talrivel.leyikao.exam.entity;

/**
 * A newly created exam record: entity is its id.
 */
public class CreateCustomExamEntity {
    private boolean success;
    private String message;
    private int entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getEntity() {
        return entity;
    }
}
