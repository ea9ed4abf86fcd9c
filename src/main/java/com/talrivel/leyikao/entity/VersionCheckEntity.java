/*
 * Carries the latest-version response: a success flag, a message, and the version string, its
 * description and the package address, with getters only.
 */
package com.talrivel.leyikao.entity;

/** The newest Android version: number, description and apk address. */
public class VersionCheckEntity {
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
         * A string, so comparing it with the installed version needs parsing or string rules
         * chosen by the caller.
         */
        private String anVersion;
        private String anDepict;
        private String anUrl;

        public String getAnVersion() {
            return anVersion;
        }

        public String getAnDepict() {
            return anDepict;
        }

        public String getAnUrl() {
            return anUrl;
        }
    }
}
