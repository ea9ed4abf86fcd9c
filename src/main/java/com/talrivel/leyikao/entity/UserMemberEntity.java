/*
 * Wraps the member query as a success flag, a message and a list of memberships, each with a name
 * and an end-time string.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** user/queryMyMember: the user's memberships (empty when not a member). */
public class UserMemberEntity {
    private boolean success;
    private String message;
    /**
     * The entity is the list itself, not a wrapping object.
     */
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        private String memberName;
        private String endTime;

        public String getMemberName() {
            return memberName;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
