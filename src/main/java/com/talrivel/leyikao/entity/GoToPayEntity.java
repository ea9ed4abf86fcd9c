/*
 * Maps the answer to a payment request: the success flag and message, plus the order number, pay
 * type and order status as strings.
 */
package com.talrivel.leyikao.entity;

/** pay/gotoPay: the order's state after the payment request (SUCCESS when paid, INIT when not). */
public class GoToPayEntity {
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
        private String orderNo;
        private String payType;
        /**
         * Compare with "SUCCESS".equals(...) rather than ==; the constant-first form also copes
         * with a null status.
         */
        private String orderStatus;

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayType() {
            return payType;
        }

        public String getOrderStatus() {
            return orderStatus;
        }
    }
}
