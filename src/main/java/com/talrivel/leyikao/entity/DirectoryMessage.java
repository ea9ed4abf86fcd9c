package com.talrivel.leyikao.entity;

/** Sticky event: the player screen hands the loaded catalogue (what 21) to its tabs. */
public class DirectoryMessage {
    public int what;
    public String courseType;
    public String teacherName;
    public int courseId;
    public CourseDetailEntity.DirectoryEntity directoryEntity;
}
