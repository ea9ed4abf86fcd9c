package com.talrivel.leyikao.entity;

/** Event: a section was chosen in the catalogue (flag 24). */
public class CourseMessage {
    public int flag;
    public int id;
    public String courseName;
    public int parentIndex;
    public int subIndex;
    public int courseIndex;
    public boolean isCatalog;
    public String qusIds;
}
