/*
 * Holds one page of the user's orders as a success flag, a message and an entity with the page
 * count and the order list, where each order carries its line items. Only the order and line-item
 * classes implement Serializable, so one order can be written out on its own while the envelope
 * and page cannot. No setters or constructors exist, so every field keeps its Java default (false,
 * 0, 0.0 or null) unless set reflectively.
 */
package com.talrivel.leyikao.entity;

import java.io.Serializable;
import java.util.List;

/** order/queryUserOrderList: a page of the user's orders. */
public class MyOrderEntity {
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
         * Total number of pages, separate from the size of list on this page.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * The order row itself. Any nested list may be null when absent, so check before
         * iterating.
         */
        public static class ListBean implements Serializable {
            private int id;
            private String orderNo;
            /** INIT (unpaid) or SUCCESS. */
            private String orderStatus;
            /**
             * Held as a double, so amounts such as 0.1 are only approximate and should be
             * formatted, not compared exactly.
             */
            private double realPrice;
            private String createTime;
            /**
             * Plain strings kept as given. The list reads null when absent, not empty.
             */
            private List<String> sellTypeList;
            private List<OrderDetailsListBean> orderDetailsList;

            public int getId() {
                return id;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public String getCreateTime() {
                return createTime;
            }

            public List<String> getSellTypeList() {
                return sellTypeList;
            }

            public List<OrderDetailsListBean> getOrderDetailsList() {
                return orderDetailsList;
            }

            /**
             * One line item of the order. Its price is a double like realPrice, and nothing here
             * checks that the item prices add up to the order's realPrice.
             */
            public static class OrderDetailsListBean implements Serializable {
                private double price;
                private String shopType;
                private String shopName;

                public double getPrice() {
                    return price;
                }

                public String getShopType() {
                    return shopType;
                }

                public String getShopName() {
                    return shopName;
                }
            }
        }
    }
}
