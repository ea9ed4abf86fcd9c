package com.talrivel.leyikao.entity;

/** Event (what 1102): the intro tab tells the player the course is bought. */
public class CourseFrgToAcMessage {
    public int what;
    public String orderNo;
    public int teacherId;
}
