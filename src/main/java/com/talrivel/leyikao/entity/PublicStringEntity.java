/*
 * Carries success, message and an entity that is a plain string rather than an object. All three
 * keep Java defaults, false or null, unless set reflectively.
 */
package com.talrivel.leyikao.entity;

/** Envelope whose entity is a string. */
public class PublicStringEntity {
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
