/*
 * Holds the home headline response as a success flag, a message and an entity wrapping a list of
 * articles, each reduced to an id and a title inside its data-type map. Only getters exist, so
 * nothing here writes the fields.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** /api/index/indexDataOne: the headlines (articles) of the home ticker. */
public class StudyNewMajorEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private List<ArticleListBean> articleList;
        /**
         * Stays null unless the response filled it, so check it before iterating.
         */
        public List<ArticleListBean> getArticleList() { return articleList; }

        public static class ArticleListBean {
            private DataTypeMapBean dataTypeMap;
            public DataTypeMapBean getDataTypeMap() { return dataTypeMap; }

            public static class DataTypeMapBean {
                private int id;
                private String title;
                public int getId() { return id; }
                public String getTitle() { return title; }
            }
        }
    }
}
