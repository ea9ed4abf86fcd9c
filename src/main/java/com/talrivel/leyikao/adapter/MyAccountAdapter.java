/*
 * Binds one account transaction per row, with its text taken from the entity's description,
 * amount, balance after the change and creation time.
 */
package com.talrivel.leyikao.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.MyAccountListEntity;

import java.util.List;

/** A balance change: what it was, the amount (+ in, - out), the balance after it, the time. */
public class MyAccountAdapter extends BaseQuickAdapter<MyAccountListEntity.EntityBean.ListBean, BaseViewHolder> {

    public MyAccountAdapter(@LayoutRes int layoutResId, @Nullable List<MyAccountListEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAccountListEntity.EntityBean.ListBean item) {
        // Only positive amounts get an added plus sign. Negative amounts keep the minus from
        // string conversion, so 5 shows +5, -3 shows -3 and 0 shows 0.
        helper.setText(R.id.account_desc, item.getDescription())
                .setText(R.id.account_price, (item.getTrxPrice() > 0 ? "+" : "") + item.getTrxPrice())
                .setText(R.id.account_balance, "余额: " + item.getBalance())
                .setText(R.id.account_time, item.getCreateTime());
    }
}
