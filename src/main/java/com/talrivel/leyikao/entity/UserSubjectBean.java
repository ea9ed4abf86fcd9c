/*
 * Holds one response whose entity gives the selected subject's id path as a single string, the
 * checked id, its name and a boolean isClass, with getters only.
 */
package com.talrivel.leyikao.entity;

/** The user's current subject: the ids of its path, the checked (deepest) id and its name. */
public class UserSubjectBean {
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
         * The path ids come as one string, not a list, so callers split it themselves.
         */
        private String subjectIds;
        private String checkedId;
        private String subjectName;
        private boolean isClass;

        public String getSubjectIds() {
            return subjectIds;
        }

        public String getCheckedId() {
            return checkedId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        /**
         * Named isIsClass because the field itself begins with "is", and callers must use this
         * exact name.
         */
        public boolean isIsClass() {
            return isClass;
        }
    }
}
