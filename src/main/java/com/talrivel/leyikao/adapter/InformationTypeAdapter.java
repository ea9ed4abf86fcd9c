/*
 * Renders information type tabs, drawing the tab whose adapter position equals the stored
 * selection in blue text with a blue underline and every other tab in grey.
 */
package com.talrivel.leyikao.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.InformationTypeListEntity;

import java.util.List;

public class InformationTypeAdapter extends BaseQuickAdapter<InformationTypeListEntity.EntityBean, BaseViewHolder> {


    /**
     * Index of the selected tab, starting at the first one; it is compared with each holder's
     * adapter position during binding.
     */
    private  int position = 0;
    private Context context;

    public InformationTypeAdapter(int layoutResId, Context context, @Nullable List<InformationTypeListEntity.EntityBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationTypeListEntity.EntityBean item) {
        TextView line = (TextView) helper.getView(R.id.line);
        TextView title = (TextView) helper.getView(R.id.title);
        title.setText(item.getTypeName());
        // Both branches set both colours, so a recycled row never keeps the highlight of another
        // tab.
        if (position == helper.getAdapterPosition()){
            title.setTextColor(context.getResources().getColor(R.color.col_4587F8));
            line.setBackgroundColor(context.getResources().getColor(R.color.col_4587F8));
        }else {
            title.setTextColor(context.getResources().getColor(R.color.col_666666));
            line.setBackgroundColor(context.getResources().getColor(R.color.col_f6f6f6));
        }
    }

    /**
     * Only stores the index; the caller must refresh the adapter, for example with
     * notifyDataSetChanged, so rows are rebound and their colours change.
     */
    public void setPosition(int position){
        this.position = position;
    }



}
