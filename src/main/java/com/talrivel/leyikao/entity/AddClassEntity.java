package com.talrivel.leyikao.entity;

/** api/classes/joinClasses: on a refused join, entity.status is the class's state (1 open, 0 closed). */
public class AddClassEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private int status;

        public int getStatus() { return status; }
    }
}
