/*
 * Binds each PublicEntity to a single text view showing its message; nothing else in the entry is
 * displayed, and the rows have no click handling of their own.
 */
package com.talrivel.leyikao.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.PublicEntity;

import java.util.ArrayList;

/** Rows of the older class page: each shows its entry's message. */
public class ClassDetailAdapter extends BaseQuickAdapter<PublicEntity, BaseViewHolder> {

    public ClassDetailAdapter(ArrayList<PublicEntity> data, Context context) {
        super(R.layout.item_class_detail, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicEntity item) {
        helper.setText(R.id.item_class_detail_tv, item.getMessage());
    }
}
