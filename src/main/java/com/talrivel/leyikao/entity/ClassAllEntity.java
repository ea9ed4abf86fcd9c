/*
 * Holds one page of classes: a success flag and message wrap an EntityBean that gives a page count
 * and the class rows. Nothing in these classes assigns a field, so each field keeps its Java
 * default (false, null or 0) unless it is filled from outside. Callers must check entity and list
 * for null before walking the rows.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** One page of classes (api/classes/getClassesList, api/classes/personal/getMyClass). */
public class ClassAllEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private int pages;
        private List<ListBean> list;

        public int getPages() { return pages; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private String name;
            private String summary;
            private String imageUrl;
            private int studentCount;
            private int topicCount;

            public int getId() { return id; }
            public String getName() { return name; }
            public String getSummary() { return summary; }
            public String getImageUrl() { return imageUrl; }
            public int getStudentCount() { return studentCount; }
            public int getTopicCount() { return topicCount; }
        }
    }
}
