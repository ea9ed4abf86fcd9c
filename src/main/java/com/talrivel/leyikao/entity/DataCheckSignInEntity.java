/*
 * Holds the check-in days of one month as a list of beans with one field each. Only getters exist,
 * and entity is null when the reply carries no list.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** api/user/querySignInList: the user's check-ins in one month. */
public class DataCheckSignInEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<EntityBean> getEntity() { return entity; }

    public static class EntityBean {
        /** yyyy-MM-dd */
        private String signDate;
        /**
         * Returned as text rather than a date, so callers parse it with the pattern given on the
         * field.
         */
        public String getSignDate() { return signDate; }
    }
}
