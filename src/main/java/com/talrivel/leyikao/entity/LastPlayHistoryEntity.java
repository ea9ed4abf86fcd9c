package com.talrivel.leyikao.entity;

/** /api/play/record/getUserLastPlayCourseRecord: the user's last play record, or no entity. */
public class LastPlayHistoryEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean extends MyPlayHistoryEntity.RecordBean {
    }
}
