/*
 * Binds courses offered for promotion: a small cover loaded through GlideUtil, the name, the real
 * price and a share button.
 */
package com.talrivel.leyikao.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.ExtensionEntity;
import com.talrivel.leyikao.util.GlideUtil;

import java.util.List;

/** A course to promote: picture, name, price and its share button (an item child click). */
public class PropeCenterAdapter extends BaseQuickAdapter<ExtensionEntity.Entity.EntityBean, BaseViewHolder> {

    public PropeCenterAdapter(@LayoutRes int layoutResId, @Nullable List<ExtensionEntity.Entity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExtensionEntity.Entity.EntityBean item) {
        // The small image variant is used here. With no image map or mobile URL map, no load is
        // started.
        if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
            GlideUtil.loadCourseImage(mContext, item.getImageMap().getMobileUrlMap().getSmall(), (ImageView) helper.getView(R.id.pro_course_img));
        }
        helper.setText(R.id.pro_course_name, item.getCourseName())
                .setText(R.id.pro_course_price, "¥" + item.getRealPrice())
                .addOnClickListener(R.id.pro_share_btn);
    }
}
