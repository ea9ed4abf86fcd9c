/*
 * Carries the order-preparation response: a shop name, the order's total and real total, the
 * user's balance, and the coupons the user holds. Each coupon has a code, a status and the
 * coupon's title, amount, spending threshold and end time. Only the coupon classes are
 * Serializable, so a coupon can go into an Intent or Bundle, while the outer classes are not
 * Serializable.
 */
package com.talrivel.leyikao.entity;

import java.io.Serializable;
import java.util.List;

/** order/initOrder: the goods of an order to be placed, their prices, the user's coupons and balance. */
public class SubmitOrderEntity {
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
        private String shopName;
        private double sumPrice;
        private double sumRealPrice;
        private double balance;
        private List<CouponCodeListBean> couponCodeList;

        public String getShopName() {
            return shopName;
        }

        /**
         * sumPrice and sumRealPrice are separate fields, and nothing here derives one from the
         * other or checks either against the balance.
         */
        public double getSumPrice() {
            return sumPrice;
        }

        public double getSumRealPrice() {
            return sumRealPrice;
        }

        public double getBalance() {
            return balance;
        }

        public List<CouponCodeListBean> getCouponCodeList() {
            return couponCodeList;
        }

        /** A coupon the user holds: its code and the coupon it is for. */
        public static class CouponCodeListBean implements Serializable {
            private String code;
            /**
             * A bare int, and its codes are not defined in this class.
             */
            private int status;
            private CouponBean coupon;

            public String getCode() {
                return code;
            }

            public int getStatus() {
                return status;
            }

            public CouponBean getCoupon() {
                return coupon;
            }

            public static class CouponBean implements Serializable {
                private String title;
                private double amount;
                /**
                 * limitAmount is kept beside amount as its own value; whether a coupon applies to
                 * sumRealPrice is decided outside this class.
                 */
                private double limitAmount;
                private String endTime;

                public String getTitle() {
                    return title;
                }

                public double getAmount() {
                    return amount;
                }

                public double getLimitAmount() {
                    return limitAmount;
                }

                public String getEndTime() {
                    return endTime;
                }
            }
        }
    }
}
