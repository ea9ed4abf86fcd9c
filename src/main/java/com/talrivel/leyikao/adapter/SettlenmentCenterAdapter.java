/*
 * Lists settlement income entries, one row per period, with the period number, creation time,
 * credited amount and an under-review badge.
 */
package com.talrivel.leyikao.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.SettlementListEntity;

import java.util.List;

//结算中心收入列表适配器
public class SettlenmentCenterAdapter extends BaseQuickAdapter<SettlementListEntity.EntityBean.SettlementListBean, BaseViewHolder> {

    public SettlenmentCenterAdapter(@LayoutRes int layoutResId,
                                    @Nullable List<SettlementListEntity.EntityBean.SettlementListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettlementListEntity.EntityBean.SettlementListBean item) {
        // Status 1 hides the under-review badge and leaves no gap; any other status shows it.
        if (item.getStatus()==1) {
            helper.setGone(R.id.under_review,false);
        }else{
            helper.setGone(R.id.under_review,true);
        }

        // For example, cycle 3 and balance 12.5 give the title 第3期 and the amount +12.5.
        helper.setText(R.id.agent_name,"第"+item.getCycleNum()+"期")
                .setText(R.id.income_date,item.getCreateTime())
                .setText(R.id.income_price,"+"+item.getBalancePrice());



    }
}
