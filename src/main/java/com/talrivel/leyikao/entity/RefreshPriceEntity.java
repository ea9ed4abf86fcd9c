/*
 * Holds three order totals as doubles: the sum, the discount and the real sum. Fields keep Java
 * defaults unless set reflectively.
 */
package com.talrivel.leyikao.entity;

/** order/getOrderShopList: the order's prices with the chosen coupon or activity. */
public class RefreshPriceEntity {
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
         * The three totals are taken as given. Nothing here checks that, for example, 100.0 minus
         * 20.0 equals a sumRealPrice of 80.0.
         */
        private double sumPrice;
        private double sumDiscountPrice;
        private double sumRealPrice;

        public double getSumPrice() {
            return sumPrice;
        }

        public double getSumDiscountPrice() {
            return sumDiscountPrice;
        }

        public double getSumRealPrice() {
            return sumRealPrice;
        }
    }
}
