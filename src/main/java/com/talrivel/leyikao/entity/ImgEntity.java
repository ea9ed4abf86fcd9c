package com.talrivel.leyikao.entity;

/** Answer of an image upload: entity is the stored image's URL (several joined by commas). */
public class ImgEntity {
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
