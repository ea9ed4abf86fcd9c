/*
 * Binds coupon codes. The title, amount, minimum spend and end time come from each code's nested
 * coupon, and the code string comes from the item itself.
 */
package com.talrivel.leyikao.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.SubmitOrderEntity;

import java.util.List;

/** A coupon row: title, amount, the least order it applies to, the end date (order coupons and my coupons). */
public class OrderCouponAdapter extends BaseQuickAdapter<SubmitOrderEntity.EntityBean.CouponCodeListBean, BaseViewHolder> {

    public OrderCouponAdapter(@LayoutRes int layoutResId, @Nullable List<SubmitOrderEntity.EntityBean.CouponCodeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubmitOrderEntity.EntityBean.CouponCodeListBean item) {
        // The nested coupon is used without a null check, so every item has to carry one.
        SubmitOrderEntity.EntityBean.CouponCodeListBean.CouponBean coupon = item.getCoupon();
        helper.setText(R.id.coupon_title, coupon.getTitle())
                .setText(R.id.coupon_amount, "¥" + coupon.getAmount())
                .setText(R.id.coupon_limit, coupon.getLimitAmount() > 0 ? "满" + coupon.getLimitAmount() + "元可用" : "无门槛")
                .setText(R.id.coupon_time, "有效期至 " + coupon.getEndTime())
                .setText(R.id.coupon_code, item.getCode());
    }
}
