/*
 * Binds one live course per row: convert fills the title, a time string built by TimeUtils from
 * the live begin and end times, the first teacher's name, the price, a sign-up count and the cover
 * image loaded through GlideUtil.
 */
package com.talrivel.leyikao.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.LiveCourseListEntity;
import com.talrivel.leyikao.util.GlideUtil;
import com.talrivel.leyikao.util.TimeUtils;

import java.util.List;

/** Rows of the live course list: cover, name, first teacher, lesson time, price and sign-ups (userId: the viewer). */
public class MainNewTypeAdapter extends BaseQuickAdapter<LiveCourseListEntity.EntityBean.ListBean, BaseViewHolder> {
    public MainNewTypeAdapter(Context context, int layoutResId, List<LiveCourseListEntity.EntityBean.ListBean> data, int userId) {
        super(layoutResId, data);
        // mContext is the adapter's inherited context field; it is set here because convert hands
        // it to GlideUtil for the cover.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseListEntity.EntityBean.ListBean item) {
        helper.setText(R.id.course_title, item.getCourseName());
        helper.setText(R.id.live_time, TimeUtils.getTimeType(item.getLiveBeginTime(), item.getLiveEndTime()));
        // A null or empty teacher list gives "" instead of failing on get(0), and only the first
        // teacher is shown.
        String teacher = item.getTeacherList() != null && !item.getTeacherList().isEmpty() ? item.getTeacherList().get(0).getTeacherName() : "";
        helper.setText(R.id.teacher_name, teacher);
        // Only a real price of exactly 0 shows 免费; any other value, e.g. 99, shows ¥99.
        helper.setText(R.id.price, item.getRealPrice() == 0 ? "免费" : "¥" + item.getRealPrice());
        int buyCount = item.getCourseProfile() == null ? 0 : item.getCourseProfile().getBuyCount();
        // The count is the initial number plus real purchases, with a missing profile counting as
        // 0, so initBuyNum 100 with 5 buys shows 105人已报名.
        helper.setText(R.id.tv_buy_count, (item.getInitBuyNum() + buyCount) + "人已报名");
        // With no image map or mobile URL map, no image load is started.
        if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
            GlideUtil.loadCourseImage(mContext, item.getImageMap().getMobileUrlMap().getLarge(), (ImageView) helper.getView(R.id.course_img));
        }
    }
}
