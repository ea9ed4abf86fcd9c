/*
 * A generic holder of success, a message and an entity of type T, with a getter and setter for
 * each. The class is Serializable, so serialising a bean also needs its entity to be Serializable.
 */
package com.talrivel.leyikao.entity;

import java.io.Serializable;

/** The server's envelope around an entity of type T. */
public class BaseBean<T> implements Serializable {
    private boolean success;
    private String message;
    private T entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getEntity() {
        return entity;
    }

    public void setEntity(T entity) {
        this.entity = entity;
    }
}
