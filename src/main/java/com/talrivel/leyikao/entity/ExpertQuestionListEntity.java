/*
 * Models one page of the questions put to a teacher, with a total count and the rows. Each row's
 * asker details reuse QuestionListEntity's UserMapBean, so both question lists share one user
 * shape. Only getters exist, and unset fields default to null, false or 0.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** One page of a teacher's questions (api/qa/getQuestionListByTeacherId), as seen by the user. */
public class ExpertQuestionListEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private int total;
        private List<ListBean> list;

        public int getTotal() { return total; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private int userId;
            /**
             * The question text is held in context.
             */
            private String context;
            private String createTime;
            private int replyNum;
            private int attendNum;
            /**
             * A double that reads 0.0 when the reply omits it.
             */
            private double attendFee;
            /** True when the user may read the answers (asker, free to see, or a paid attend order). */
            private boolean attender;
            private QuestionListEntity.EntityBean.ListBean.UserMapBean userMap;

            public int getId() { return id; }
            public int getUserId() { return userId; }
            public String getContext() { return context; }
            public String getCreateTime() { return createTime; }
            public int getReplyNum() { return replyNum; }
            public int getAttendNum() { return attendNum; }
            public double getAttendFee() { return attendFee; }
            /**
             * Reads false when the reply leaves it out, so under the field's comment a missing
             * flag means the user may not read the answers.
             */
            public boolean isAttender() { return attender; }
            public QuestionListEntity.EntityBean.ListBean.UserMapBean getUserMap() { return userMap; }
        }
    }
}
