/*
 * Holds what is needed before asking a question: a list of types, each an id and a name, and the
 * teacher, whose type is reused from ExperListEntity. Fields keep Java defaults unless set
 * reflectively.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** api/qa/initSaveQuestion: the question types and the teacher asked (with the fee per question). */
public class QuestionClassificationEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private List<TypeBean> typeList;
        /**
         * Typed as ExperListEntity's list row, so the teacher's fields follow that class and
         * change with it.
         */
        private ExperListEntity.EntityBean.ListBean teacher;

        public List<TypeBean> getTypeList() { return typeList; }
        public ExperListEntity.EntityBean.ListBean getTeacher() { return teacher; }

        public static class TypeBean {
            private int id;
            private String typeName;

            public int getId() { return id; }
            public String getTypeName() { return typeName; }
        }
    }
}
