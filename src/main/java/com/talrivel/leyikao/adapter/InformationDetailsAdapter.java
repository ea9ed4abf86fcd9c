/*
 * Binds recommended information items to rows, showing the title, the creation time as given, the
 * click count with a views suffix, and the large mobile image loaded through GlideUtil.
 */
package com.talrivel.leyikao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.InformationListEntity;
import com.talrivel.leyikao.util.GlideUtil;

import java.util.List;

public class InformationDetailsAdapter extends BaseQuickAdapter<InformationListEntity.EntityBean.RecommendListBean, BaseViewHolder> {
    public InformationDetailsAdapter(int layoutResId, List<InformationListEntity.EntityBean.RecommendListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, InformationListEntity.EntityBean.RecommendListBean bean) {
        TextView headline = (TextView) holder.getView(R.id.tv_headline);
        // The headline view in the shared row layout is always hidden for recommendations.
        headline.setVisibility(View.GONE);
        holder.setText(R.id.tv_title,bean.getTitle());
        holder.setText(R.id.tv_time,bean.getCreateTime());
        holder.setText(R.id.tv_count,bean.getClickNum()+"浏览");

        ImageView img = (ImageView) holder.getView(R.id.iv_image);
        // The image chain is read without checks, so each item needs a non-null image map and
        // mobile URL map.
        GlideUtil.loadCourseImage(mContext,bean.getImageMap().getMobileUrlMap().getLarge(), img);
    }
}
