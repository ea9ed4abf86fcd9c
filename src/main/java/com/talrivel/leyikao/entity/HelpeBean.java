/*
 * Wraps a single help entry's text behind the usual success flag and message.
 */
package com.talrivel.leyikao.entity;

/** One help entry; its HTML text is entity.context. */
public class HelpeBean {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        /**
         * Needs an HTML-aware view to show; as plain text the tags would show up literally.
         */
        private String context;

        public String getContext() {
            return context;
        }
    }
}
