/*
 * Binds the user's enrolled courses onto the recommend-course row layout, hiding its buy count and
 * new price views and labelling every row 已报名. Course details come from the nested course bean,
 * the type label from the row's own type key, and the cover goes to a Fresco SimpleDraweeView as a
 * URI built by UriUtils.
 */
package com.talrivel.leyikao.adapter;

import android.content.Context;
import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.MyCourseEntity;
import com.talrivel.leyikao.entity.RecommendEntity;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.UriUtils;

import java.util.List;

/** Rows of "my courses" on item_recommend_course; a row without a course shows "无效课程". */
public class MyCourseAdapter extends BaseQuickAdapter<MyCourseEntity.EntityBean.ListBean, BaseViewHolder> {

    public MyCourseAdapter(int layoutResId, List<MyCourseEntity.EntityBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCourseEntity.EntityBean.ListBean item) {
        // The layout is shared with the recommend list, so the views this list does not use are
        // hidden on every bind.
        helper.setGone(R.id.course_recommend_item_buyNum_tv, false);
        helper.setGone(R.id.course_recommend_item_new_price_tv, false);
        helper.setText(R.id.course_recommend_item_record, "已报名");
        RecommendEntity.EntityBean.CourseMapListBean course = item.getCourse();
        // With no course, every text is blanked and the image is cleared with a null URI, so a
        // recycled row keeps nothing from its previous item. The return skips the remaining
        // bindings.
        if (course == null) {
            helper.setText(R.id.course_recommend_item_courseName_tv, "无效课程").setText(R.id.course_recommend_item_author_tv, "");
            helper.setText(R.id.course_type, "");
            ((SimpleDraweeView) helper.getView(R.id.course_recommend_item_simg)).setImageURI((Uri) null);
            return;
        }
        String teacher = course.getTeacherList() != null && !course.getTeacherList().isEmpty() ? course.getTeacherList().get(0).getTeacherName() : "";
        helper.setText(R.id.course_recommend_item_courseName_tv, course.getCourseName())
                .setText(R.id.course_recommend_item_author_tv, teacher);
        String type = item.getCourseTypeKey();
        // Only LIVE, PACKAGE and COLUMNS get their own labels; any other key, null included, shows
        // 录播.
        helper.setText(R.id.course_type, "LIVE".equals(type) ? "直播" : "PACKAGE".equals(type) ? "套餐" : "COLUMNS".equals(type) ? "专栏" : "录播");
        // The else branch clears the image so that a recycled row does not keep an old cover.
        if (course.getImageMap() != null && course.getImageMap().getMobileUrlMap() != null) {
            ((SimpleDraweeView) helper.getView(R.id.course_recommend_item_simg))
                    .setImageURI(UriUtils.getUri(Constant.ONLINEPIC, course.getImageMap().getMobileUrlMap().getLarge()));
        } else {
            ((SimpleDraweeView) helper.getView(R.id.course_recommend_item_simg)).setImageURI((Uri) null);
        }
    }
}
