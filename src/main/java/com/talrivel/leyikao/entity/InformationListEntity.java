/*
 * Maps one article's detail. shareUrl sits beside success and message at the top level rather than
 * inside entity, so it can be read even when entity is null. The entity holds the article's header
 * fields, its body nested in ArticleContextBean, and a list of RecommendListBean shorter rows.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** /api/article/findArticleInfo: one article with its recommended ones and share address. */
public class InformationListEntity {
    private boolean success;
    private String message;
    /**
     * Held on the outer object, not on EntityBean, so code that passes only the entity on loses
     * it.
     */
    private String shareUrl;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public String getShareUrl() { return shareUrl; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private String title;
        private String createTime;
        private int clickNum;
        private String briefIntroduction;
        private FreeLiveEntity.ImageMapBean imageMap;
        /**
         * The body text is one level deeper, at getArticleContext().getContext(); articleContext
         * itself may be null.
         */
        private ArticleContextBean articleContext;
        /**
         * Null or empty when no recommendations come back.
         */
        private List<RecommendListBean> recommendList;
        public String getTitle() { return title; }
        public String getCreateTime() { return createTime; }
        public int getClickNum() { return clickNum; }
        public String getBriefIntroduction() { return briefIntroduction; }
        public FreeLiveEntity.ImageMapBean getImageMap() { return imageMap; }
        public ArticleContextBean getArticleContext() { return articleContext; }
        public List<RecommendListBean> getRecommendList() { return recommendList; }

        public static class ArticleContextBean {
            private String context;
            public String getContext() { return context; }
        }

        /**
         * Carries the id needed to fetch a recommended article's own detail, plus only the summary
         * fields for a list row.
         */
        public static class RecommendListBean {
            private int id;
            private String title;
            private String createTime;
            private int clickNum;
            private FreeLiveEntity.ImageMapBean imageMap;
            public int getId() { return id; }
            public String getTitle() { return title; }
            public String getCreateTime() { return createTime; }
            public int getClickNum() { return clickNum; }
            public FreeLiveEntity.ImageMapBean getImageMap() { return imageMap; }
        }
    }
}
