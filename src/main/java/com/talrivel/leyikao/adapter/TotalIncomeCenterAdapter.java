/*
 * Binds income records from agent sales, each showing the buyer and goods, the order amount, the
 * earned amount, the time and the settlement state.
 */
package com.talrivel.leyikao.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.InComeListEntity;

import java.util.List;

/** An income line: the buyer and the goods of the order, the income, the time, whether it is settled. */
public class TotalIncomeCenterAdapter extends BaseQuickAdapter<InComeListEntity.EntityBean, BaseViewHolder> {

    public TotalIncomeCenterAdapter(@LayoutRes int layoutResId, @Nullable List<InComeListEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InComeListEntity.EntityBean item) {
        // The earned amount always gets a plus prefix. Status 1 shows 已结算, and any other value
        // shows 待结算.
        helper.setText(R.id.income_user, item.getUserName() + " 购买 " + item.getShopName())
                .setText(R.id.income_order, "订单金额 ¥" + item.getOrderPrice())
                .setText(R.id.income_price, "+" + item.getPrice())
                .setText(R.id.income_time, item.getCreateTime())
                .setText(R.id.income_status, item.getStatus() == 1 ? "已结算" : "待结算");
    }
}
