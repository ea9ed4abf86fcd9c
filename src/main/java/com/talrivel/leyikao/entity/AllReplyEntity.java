/*
 * Holds a page count plus replies typed as the nested ChildListBean of QuestionListEntity. These
 * full pages therefore share their item type with the child replies inside a question list.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** One page of all replies under an answer (api/qa/getChildReplyListByReplyId). */
public class AllReplyEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        /**
         * The total number of pages, used to stop paging.
         */
        private int pages;
        private List<QuestionListEntity.EntityBean.ListBean.ChildListBean> list;

        public int getPages() { return pages; }
        public List<QuestionListEntity.EntityBean.ListBean.ChildListBean> getList() { return list; }
    }
}
