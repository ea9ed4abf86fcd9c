/*
 * Maps one page of balance changes: a page count and a ListBean list, each with a description, a
 * signed amount, a balance and a time string.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** account/queryUserAccountHistories: a page of balance changes. */
public class MyAccountListEntity {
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
        /**
         * 0 when absent, which a paging reader takes as no pages.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String description;
            /** Signed change: positive in, negative out. */
            private double trxPrice;
            /**
             * A separate value from trxPrice, read from the answer as is; no sum is worked out
             * here.
             */
            private double balance;
            private String createTime;

            public String getDescription() {
                return description;
            }

            public double getTrxPrice() {
                return trxPrice;
            }

            public double getBalance() {
                return balance;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
