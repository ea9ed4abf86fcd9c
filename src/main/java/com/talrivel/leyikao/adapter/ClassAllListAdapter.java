/*
 * Binds one class row: cover image, name, summary, and student and topic counts. The join button
 * is a child click, so the caller handles joining through the adapter's child-click listener.
 */
package com.talrivel.leyikao.adapter;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.ClassAllEntity;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.UriUtils;

import java.util.List;

/** One class per row with its join button (a child click). */
public class ClassAllListAdapter extends BaseQuickAdapter<ClassAllEntity.EntityBean.ListBean, BaseViewHolder> {

    public ClassAllListAdapter(@Nullable List<ClassAllEntity.EntityBean.ListBean> data) {
        super(R.layout.item_class_all_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassAllEntity.EntityBean.ListBean item) {
        SimpleDraweeView img = helper.getView(R.id.class_item_img);
        // An empty or null image path clears the image instead of keeping a recycled row's
        // picture.
        if (!TextUtils.isEmpty(item.getImageUrl())) img.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageUrl()));
        else img.setImageURI((Uri) null);
        // The counts render as, for example, 12 students and 3 topics giving "12个学员  3个话题".
        helper.setText(R.id.class_item_name, item.getName())
                .setText(R.id.class_item_summary, item.getSummary())
                .setText(R.id.class_item_num, item.getStudentCount() + "个学员  " + item.getTopicCount() + "个话题")
                .addOnClickListener(R.id.class_item_join);
    }
}
