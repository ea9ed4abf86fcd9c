package com.talrivel.leyikao.entity;

/**
 * The in-class exercise of a course section (api/play/exercises/listInClassExercise); only its
 * presence is read.
 */
public class CourseExamEntity {
    private boolean success;
    private String message;
    private Object entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Object getEntity() {
        return entity;
    }
}
