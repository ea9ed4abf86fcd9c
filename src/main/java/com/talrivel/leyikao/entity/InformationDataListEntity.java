/*
 * Maps one page of articles into an EntityBean with a page total and a list of ListBean rows. Each
 * row keeps its title, time, click count, keyword and a picture of the shared
 * FreeLiveEntity.ImageMapBean type.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** /api/article/findArticleList: one page of articles; total is the number of pages. */
public class InformationDataListEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        /**
         * Being a page count, it is compared against the page index, not list.size(); a last page
         * with two rows still has total equal to its own index.
         */
        private int total;
        private List<ListBean> list;
        public int getTotal() { return total; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private String title;
            private String createTime;
            private int clickNum;
            private String keyWord;
            /**
             * Reuses the free-live picture type, so the large image is at
             * getImageMap().getMobileUrlMap().getLarge(), with nulls possible at each step.
             */
            private FreeLiveEntity.ImageMapBean imageMap;
            public int getId() { return id; }
            public String getTitle() { return title; }
            public String getCreateTime() { return createTime; }
            public int getClickNum() { return clickNum; }
            public String getKeyWord() { return keyWord; }
            public FreeLiveEntity.ImageMapBean getImageMap() { return imageMap; }
        }
    }
}
