/*
 * Lists the detail lines of an order being submitted, showing each item's shop name and its price.
 */
package com.talrivel.leyikao.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.MyOrderEntity;

import java.util.List;

//提交订单  的子菜单适配器
public class SubmitChildOrderAdapter extends BaseQuickAdapter<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean, BaseViewHolder> {


    public SubmitChildOrderAdapter(@LayoutRes int layoutResId,
                                   @Nullable List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean item) {
        // No currency or decimal formatting is applied; the text is the plain String.valueOf form
        // of the price.
        helper.setText(R.id.commodity_price,String.valueOf(item.getPrice()));
        item.getShopType();
        helper.setText(R.id.commodity_name,item.getShopName());
    }
}
