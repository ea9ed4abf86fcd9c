/*
 * Binds play history records. The course name and cover come from the bought course, the section
 * name from the catalog, and the time from the update time; each shows empty when its source is
 * missing.
 */
package com.talrivel.leyikao.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.MyPlayHistoryEntity;
import com.talrivel.leyikao.util.GlideUtil;

import java.util.List;

/** Play records: course, section, when, and a "继续学习" button (a child click). */
public class MyPlayHistoryAdapter extends BaseQuickAdapter<MyPlayHistoryEntity.RecordBean, BaseViewHolder> {

    public MyPlayHistoryAdapter(int layoutResId, List<MyPlayHistoryEntity.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPlayHistoryEntity.RecordBean item) {
        MyPlayHistoryEntity.CourseBean course = item.getBuyCourse();
        // The course, catalog and time may each be null, and those texts then fall back to ""
        // instead of failing.
        helper.setText(R.id.history_course_name, course == null ? "" : course.getCourseName());
        helper.setText(R.id.history_catalog_name, item.getCourseCatalog() == null ? "" : item.getCourseCatalog().getCatalogName());
        helper.setText(R.id.history_time, item.getUpdateTime() == null ? "" : item.getUpdateTime());
        if (course != null && course.getImageMap() != null && course.getImageMap().getMobileUrlMap() != null) {
            GlideUtil.loadCourseImage(mContext, course.getImageMap().getMobileUrlMap().getLarge(), (ImageView) helper.getView(R.id.history_course_img));
        }
        // Registers the continue button as a child click, so the host's item child click listener
        // receives its taps together with the row position.
        helper.addOnClickListener(R.id.history_to_study);
    }
}
