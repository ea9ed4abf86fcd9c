/*
 * Maps the list of article types; here entity is the list itself, not an object that wraps a list.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** /api/article/findArticleTypeList: the article types. */
public class InformationTypeListEntity {
    private boolean success;
    private String message;
    /**
     * A List directly, so an empty answer reads as null or an empty list, never as an EntityBean.
     */
    private List<EntityBean> entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<EntityBean> getEntity() { return entity; }

    public static class EntityBean {
        private int id;
        private String typeName;
        public int getId() { return id; }
        /**
         * Unlike the other beans in this package, this one has setters, so its id and typeName can
         * be changed after parsing.
         */
        public void setId(int id) { this.id = id; }
        public String getTypeName() { return typeName; }
        public void setTypeName(String typeName) { this.typeName = typeName; }
    }
}
