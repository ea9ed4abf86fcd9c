/*
 * Binds one order per row: its number, an unpaid or completed status in a matching color, the shop
 * names of its detail lines, the real price and the creation time.
 */
package com.talrivel.leyikao.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.MyOrderEntity;

import java.util.List;

/** An order row: number, status (INIT is waiting for payment), goods, price, time. */
public class MyOrderAdapter extends BaseQuickAdapter<MyOrderEntity.EntityBean.ListBean, BaseViewHolder> {
    /**
     * Kept for reading color resources in convert.
     */
    private final Context context;

    public MyOrderAdapter(@LayoutRes int layoutResId, @Nullable List<MyOrderEntity.EntityBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderEntity.EntityBean.ListBean item) {
        // Shop names are joined by newlines with none before the first, so details A and B give
        // "A\nB"; a null details list leaves the text empty.
        StringBuilder shops = new StringBuilder();
        if (item.getOrderDetailsList() != null) {
            for (MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean detail : item.getOrderDetailsList()) {
                shops.append(shops.length() == 0 ? "" : "\n").append(detail.getShopName());
            }
        }
        // Only status INIT counts as unpaid (待支付 in col_fe6b6c); any other status, null included,
        // shows 已完成 in col_3ec89f.
        boolean unpaid = "INIT".equals(item.getOrderStatus());
        helper.setText(R.id.order_no, "订单号: " + item.getOrderNo())
                .setText(R.id.order_status, unpaid ? "待支付" : "已完成")
                .setTextColor(R.id.order_status, context.getResources().getColor(unpaid ? R.color.col_fe6b6c : R.color.col_3ec89f))
                .setText(R.id.order_shops, shops)
                .setText(R.id.order_price, "¥" + item.getRealPrice())
                .setText(R.id.order_time, item.getCreateTime());
    }
}
