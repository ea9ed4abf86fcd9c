package com.talrivel.leyikao.entity;

/** api/qa/saveQuestion: the new question; a fee above 0 is paid through an order before the teacher sees it. */
public class PutQuestionEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private int id;
        private double questionFee;

        public int getId() { return id; }
        public double getQuestionFee() { return questionFee; }
    }
}
