/*
 * Binds each course to a simple row with only its name and price: zero or negative prices show 免费,
 * and others show ¥ and the price. The layout is passed in by the caller and must contain both
 * course_recommend_item views.
 */
package com.talrivel.leyikao.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.CourseListEntity;

import java.util.List;

/** A teacher's courses as plain rows (name and price) on item_recommend_course. */
public class ExperCourseListAdapter extends BaseQuickAdapter<CourseListEntity.EntityBean.ListBean, BaseViewHolder> {

    public ExperCourseListAdapter(@LayoutRes int layoutResId, @Nullable List<CourseListEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListEntity.EntityBean.ListBean item) {
        helper.setText(R.id.course_recommend_item_courseName_tv, item.getCourseName())
                .setText(R.id.course_recommend_item_new_price_tv, item.getRealPrice() <= 0 ? "免费" : "¥" + item.getRealPrice());
    }
}
