/*
 * Has the same shape as AllChildSubjectEntity and reuses its EntityBean, so each subject is an id
 * and a subjectName.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** All top subjects (user/querySubjectList). */
public class AllSubjectEntity {
    private boolean success;
    private String message;
    private List<AllChildSubjectEntity.EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<AllChildSubjectEntity.EntityBean> getEntity() {
        return entity;
    }
}
