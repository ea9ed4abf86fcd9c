/*
 * Binds one membership offer per row from the entity's name, price, days, description and check
 * flag. Selection lives in each item's check flag, so code that changes it must refresh the list
 * before the check box shows the change.
 */
package com.talrivel.leyikao.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.UserMemberListEntity;

import java.util.List;

/** A membership on sale: name, price and days, description; checked when chosen. */
public class MemberListAdapter extends BaseQuickAdapter<UserMemberListEntity.EntityBean, BaseViewHolder> {

    public MemberListAdapter(@LayoutRes int layoutResId, @Nullable List<UserMemberListEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMemberListEntity.EntityBean item) {
        // Price and days are joined, so price 30 with 90 days reads ¥30/90天; the check box only
        // mirrors item.isCheck().
        helper.setText(R.id.member_name, item.getMemberName())
                .setText(R.id.member_price, "¥" + item.getPrice() + "/" + item.getDays() + "天")
                .setText(R.id.member_desc, item.getDescription())
                .setChecked(R.id.member_check, item.isCheck());
    }
}
