/*
 * Immutable carrier: the constructor sets the course, catalogue and pack course ids plus the time,
 * and only getters follow.
 */
package com.talrivel.leyikao.entity;

/** Event: record the study time of the section that is being left. */
public class AddRecordTimeEntity {
    private int courseId;
    private int catalogId;
    private int packCourseId;
    private long time;

    /**
     * Three ints come in a row, so swapping courseId, catalogId or packCourseId still compiles and
     * records the wrong section.
     */
    public AddRecordTimeEntity(int courseId, int catalogId, int packCourseId, long time) {
        this.courseId = courseId;
        this.catalogId = catalogId;
        this.packCourseId = packCourseId;
        this.time = time;
    }

    public int getCourseId() { return courseId; }
    public int getCatalogId() { return catalogId; }
    public int getPackCourseId() { return packCourseId; }
    public long getTime() { return time; }
}
