/*
 * Wraps the order just created: a success flag and message plus an EntityBean with the order's id,
 * number, type and price, all readable only through getters.
 */
package com.talrivel.leyikao.entity;

/** order/createOrder: the order just created. */
public class CreatOrderEntity {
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
        /**
         * A free String; this class checks it against no set of values.
         */
        private String orderType;
        /**
         * A double that reads 0.0 if the reply omits it.
         */
        private double realPrice;

        public int getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderType() {
            return orderType;
        }

        public double getRealPrice() {
            return realPrice;
        }
    }
}
