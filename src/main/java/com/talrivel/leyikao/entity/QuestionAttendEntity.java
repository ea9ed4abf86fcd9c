/*
 * Holds a success flag, a message and a list of users. It reuses the user type nested in
 * QuestionListEntity, so the same user fields appear across the Q&A answers.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** api/qa/queryAttendListByQuestionId: the users who paid to see a question. */
public class QuestionAttendEntity {
    private boolean success;
    private String message;
    private List<QuestionListEntity.EntityBean.ListBean.UserMapBean> entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<QuestionListEntity.EntityBean.ListBean.UserMapBean> getEntity() { return entity; }
}
