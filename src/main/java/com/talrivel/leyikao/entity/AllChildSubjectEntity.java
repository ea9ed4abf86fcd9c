/*
 * Parses the reply as success, a message and a list of id and name pairs. AllSubjectEntity reuses
 * EntityBean for the top subjects, so both lists share one item type.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** The child subjects of the given parents (user/querySubjectByParentIds). */
public class AllChildSubjectEntity {
    private boolean success;
    private String message;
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
        private int id;
        private String subjectName;

        public int getId() {
            return id;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
