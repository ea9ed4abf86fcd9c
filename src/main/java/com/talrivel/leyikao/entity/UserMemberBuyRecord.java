/*
 * Models one page of membership purchases: a page total and rows, each with the membership name,
 * the price paid as a double, and the creation and end times kept as strings. Only getters exist,
 * so the rows cannot be edited here.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** user/userMemberBuyRecord: a page of the user's membership purchases. */
public class UserMemberBuyRecord {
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
         * Total pages of the record list, separate from the size of this page's list.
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
            private String memberName;
            private double price;
            private String createTime;
            private String endTime;

            public String getMemberName() {
                return memberName;
            }

            public double getPrice() {
                return price;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
