/*
 * Wraps a list of top subjects and, once in the constructor, builds a map from each top subject's
 * id to the names of its second-level children. The map is built only there and both are returned
 * as they are, so later edits to the source list do not refresh the map.
 */
package com.talrivel.leyikao.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subjects to filter by: the subject tree the course list's subject popup reads, and for each top
 * subject (by id) the names of its child subjects.
 */
public class VocationNewEntity {
    private final List<SubjectBean.EntityBean> entity;
    private final HashMap<String, List<chilllBean>> vocationMap = new HashMap<>();

    public VocationNewEntity(List<SubjectBean.EntityBean> entity) {
        this.entity = entity;
        for (SubjectBean.EntityBean vocation : entity) {
            List<chilllBean> children = new ArrayList<>();
            // A null child list yields an empty list, so every top subject still gets a map entry.
            if (vocation.getChildSubjectList() != null) {
                for (SubjectBean.EntityBean.ChildSubjectListBeanX child : vocation.getChildSubjectList()) {
                    children.add(new chilllBean(child.getSubjectName()));
                }
            }
            // If two top subjects share an id, the map keeps only the later one's children.
            vocationMap.put(vocation.getId(), children);
        }
    }

    public List<SubjectBean.EntityBean> getEntity() {
        return entity;
    }

    public HashMap<String, List<chilllBean>> getVocationMap() {
        return vocationMap;
    }

    public static class chilllBean {
        private String subjectName;

        public chilllBean(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
