/*
 * Maps a page of messages. EntityBean holds the list and a total page count, and each ListBean
 * message carries server fields plus a local checked flag. status and checked are the only fields
 * with setters, so a list can mark messages read or selected in place without parsing again.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** A page of my messages; the same shape answers marking read and deleting. */
public class MsgEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private List<ListBean> list;
        /**
         * A count of pages, not of messages; 0 when absent.
         */
        private int totalPageSize;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotalPageSize() {
            return totalPageSize;
        }
    }

    /**
     * Declared directly in MsgEntity, not inside EntityBean, so it is referenced as
     * MsgEntity.ListBean.
     */
    public static class ListBean {
        private int id;
        private String title;
        private String content;
        private String createTime;
        /** 1 read, 0 unread */
        private int status;
        /**
         * Local selection state only; transient keeps Java serialization from writing it, and it
         * starts false on every new object.
         */
        private transient boolean checked;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The only server field with a setter, so a read flag can be changed on the existing
         * object after parsing.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
