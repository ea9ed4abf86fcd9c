/*
 * Binds one course comment row: user name, time, the three scores joined into one line, and the
 * comment text.
 */
package com.talrivel.leyikao.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.CourseDetailEntity;

import java.util.List;

/** One comment per row: who, when, the three scores and the text. */
public class CourseDetailFeedBackAdapter extends BaseQuickAdapter<CourseDetailEntity.FeedBackEntity.EntityBean.ListBean, BaseViewHolder> {

    /**
     * The layout is chosen by the caller and must hold the four feedback_item views set in
     * convert.
     */
    public CourseDetailFeedBackAdapter(@LayoutRes int layoutResId, List<CourseDetailEntity.FeedBackEntity.EntityBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailEntity.FeedBackEntity.EntityBean.ListBean item) {
        // For quality 5, teaching 4 and overall 5, the score line reads "课程质量5  老师讲解4  综合评价5",
        // with two spaces between the parts.
        helper.setText(R.id.feedback_item_user, item.getUserName())
                .setText(R.id.feedback_item_time, item.getCreateTime())
                .setText(R.id.feedback_item_score, "课程质量" + item.getQuality() + "  老师讲解" + item.getTeach() + "  综合评价" + item.getFeel())
                .setText(R.id.feedback_item_content, item.getComment());
    }
}
