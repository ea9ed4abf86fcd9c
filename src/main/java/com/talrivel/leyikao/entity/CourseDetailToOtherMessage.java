package com.talrivel.leyikao.entity;

import java.io.Serializable;

/** Sticky event (what 120): share data and order number of the shown course. */
public class CourseDetailToOtherMessage implements Serializable {
    public int what;
    public String shareUrl;
    public String courseName;
    public String courseDes;
    public String courseImageUrl;
    public String orderNo;
}
