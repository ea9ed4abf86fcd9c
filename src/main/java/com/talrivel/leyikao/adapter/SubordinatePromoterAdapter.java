/*
 * Binds the promoters under the user, showing a display name, the join time and an income total
 * for each.
 */
package com.talrivel.leyikao.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.AgentUserListBean;

import java.util.List;

/** A sub-promoter: name (or mobile), since when, income brought in. */
public class SubordinatePromoterAdapter extends BaseQuickAdapter<AgentUserListBean.AgentUserBean, BaseViewHolder> {

    public SubordinatePromoterAdapter(@LayoutRes int layoutResId, @Nullable List<AgentUserListBean.AgentUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentUserListBean.AgentUserBean item) {
        // An empty or null user name falls back to the mobile number. A missing income record
        // shows ¥0 instead of reading a sum from null.
        helper.setText(R.id.subord_name, TextUtils.isEmpty(item.getUserName()) ? item.getMobile() : item.getUserName())
                .setText(R.id.subord_time, item.getCreateTime())
                .setText(R.id.subord_income, item.getAgentIncome() == null ? "¥0" : "¥" + item.getAgentIncome().getIncomeSumPrice());
    }
}
