package com.talrivel.leyikao.entity;

/**
 * Result of handing in an in-class exercise (api/play/exercises/saveExercises): the pass line and
 * the user's score rate, in percent.
 */
public class ExamForCourseEntity {
    private boolean success;
    private String message;
    private boolean adopt;
    private int scorePercent;
    private int userPercent;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public boolean isAdopt() {
        return adopt;
    }

    public int getScorePercent() {
        return scorePercent;
    }

    public int getUserPercent() {
        return userPercent;
    }
}
