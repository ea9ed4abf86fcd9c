/*
 * Wraps one page of coupons in the same success, message and entity layout as the other replies,
 * and reuses the coupon row type from SubmitOrderEntity rather than declaring its own.
 */
package com.talrivel.leyikao.entity;

import java.util.List;

/** op/couponList: a page of the user's coupons. */
public class CouponEntity {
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
        private int pages;
        /**
         * Rows share SubmitOrderEntity's type, so any change to that type also changes how coupons
         * are read here.
         */
        private List<SubmitOrderEntity.EntityBean.CouponCodeListBean> list;

        public int getPages() {
            return pages;
        }

        public List<SubmitOrderEntity.EntityBean.CouponCodeListBean> getList() {
            return list;
        }
    }
}
