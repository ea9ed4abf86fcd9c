package com.talrivel.leyikao.entity;

/** Subjects of a vocation (older subject guide); only the child subject's name is read. */
public class VocationNewEntity {

    public static class chilllBean {
        private String subjectName;

        public String getSubjectName() {
            return subjectName;
        }
    }
}
