/*
 * Holds one grid cell's full score and the user's score as doubles, both settable, so a cell can
 * be created empty and filled later; both start at 0.0.
 */
package com.talrivel.leyikao.exam.entity;

/**
 * One cell of the report's answer grid.
 */
public class ExamReportQuestionEntity {
    private double score;
    private double userScore;

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getUserScore() {
        return userScore;
    }

    public void setUserScore(double userScore) {
        this.userScore = userScore;
    }
}
