/*
 * Wraps the teacher-info response as a success flag, a message and one teacher with an id, a name
 * and an int isQuestion flag, with getters only.
 */
package com.talrivel.leyikao.entity;

/** api/teacher/getTeacherInfo: the teacher; isQuestion 1 shows their questions, else their courses. */
public class TeacherInfoEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private int id;
        private String teacherName;
        private int isQuestion;

        public int getId() { return id; }
        public String getTeacherName() { return teacherName; }
        /**
         * Returns the raw int, not a boolean, and 0 if the field was never filled.
         */
        public int getIsQuestion() { return isQuestion; }
    }
}
