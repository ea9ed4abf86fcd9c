/*
 * Renders the left column of subject names, marking one row as selected with a visible tag and a
 * pale background while the rest stay white.
 */
package com.talrivel.leyikao.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.SubjectBean;

import java.util.List;

public class SubjectLeftAdapter extends BaseQuickAdapter<SubjectBean.EntityBean, BaseViewHolder> {

    /**
     * Adapter position of the highlighted row; it starts at 0, so the first row is selected until
     * changed.
     */
    private int selectPosition;

    public SubjectLeftAdapter(@Nullable List<SubjectBean.EntityBean> data) {
        super(R.layout.item_subject_left, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectBean.EntityBean item) {
        helper.setText(R.id.tv_subject_name, item.getSubjectName());
        // setVisible false makes the tag INVISIBLE rather than gone, so the row keeps its space
        // for it.
        helper.setVisible(R.id.iv_tag, selectPosition == helper.getAdapterPosition());
        helper.setBackgroundColor(R.id.ll_item, selectPosition != helper.getAdapterPosition() ? ContextCompat.getColor(mContext, R.color.white) : Color.parseColor("#FFF7F9FC"));
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        // Only stores the index; rows repaint after the caller notifies the adapter.
        this.selectPosition = selectPosition;
    }

}
