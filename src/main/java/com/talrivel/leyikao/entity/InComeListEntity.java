package com.talrivel.leyikao.entity;

/** One income line of a promoter: the order of an invited user and what it earned. */
public class InComeListEntity {

    public static class EntityBean {
        private String userName;
        private String orderNo;
        private String shopName;
        private double orderPrice;
        private double price;
        private String createTime;
        /** 0 not yet settled, 1 settled. */
        private int status;

        public String getUserName() {
            return userName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getShopName() {
            return shopName;
        }

        public double getOrderPrice() {
            return orderPrice;
        }

        public double getPrice() {
            return price;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
