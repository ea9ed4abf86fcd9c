/*
 * Holds an order to be paid again: its number, type, status, two prices and the user's balance,
 * all in one entity. Fields have only getters and keep Java defaults unless set reflectively.
 */
package com.talrivel.leyikao.entity;

/** order/queryOrderData: an order to be paid again, with the user's balance. */
public class PayAgainEnity {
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
        private int id;
        private String orderNo;
        private String orderType;
        private String orderStatus;
        private double sumPrice;
        private double realPrice;
        /**
         * Kept beside the prices so both come from one answer. For example, a balance of 50.0
         * against a realPrice of 68.0 leaves 18.0 uncovered.
         */
        private double balance;

        public int getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public double getSumPrice() {
            return sumPrice;
        }

        public double getRealPrice() {
            return realPrice;
        }

        public double getBalance() {
            return balance;
        }
    }
}
