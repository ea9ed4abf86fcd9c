/*
 * Feeds a sectioned course list. Header rows show a section title with a more button, and content
 * rows show one hot course taken from the section item's payload. Content rows set the title,
 * summary, price text and colour, first teacher and student count, cover and circular avatar via
 * GlideUtil, and a course type tag. The data list starts as null and is supplied later through the
 * base adapter.
 */
package com.talrivel.leyikao.adapter;

import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.HomeSectionBean;
import com.talrivel.leyikao.entity.StudyNewEntity;
import com.talrivel.leyikao.util.GlideUtil;

/**
 * 类描述：学习发现新版首页课程adapter
 */

public class HomeSectionCourseAdapter extends BaseSectionQuickAdapter<HomeSectionBean, BaseViewHolder> {
    public HomeSectionCourseAdapter() {
        // The first layout is for course rows and the second for section headers.
        super(R.layout.item_main_new_selected_course, R.layout.item_study_new_course_section, null);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, HomeSectionBean item) {
        helper.setText(R.id.tv_type,item.header);
        // Taps on the header's more button go to the adapter's child click listener.
        helper.addOnClickListener(R.id.course_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSectionBean item) {
        StudyNewEntity.EntityBean.HotCourseListBean courseListBean = (StudyNewEntity.EntityBean.HotCourseListBean) item.t;
        helper.setText(R.id.course_title,courseListBean.getDataTypeMap().getCourseName());
        helper.setText(R.id.content,courseListBean.getDataTypeMap().getSummary());
        TextView priceView = helper.getView(R.id.price);
        // On first bind, the view's original text colours are cached in its tag. A recycled row
        // that was turned green for a free course can then get its normal colour back.
        if (priceView.getTag(R.id.price) == null) {
            priceView.setTag(R.id.price, priceView.getTextColors());
        }
        // A real price of exactly zero counts as free. Otherwise member courses show a member
        // label, and other courses show the price with a yuan sign, e.g. 99.0 shows as "¥99.0".
        if (courseListBean.getDataTypeMap().getRealPrice() == 0.0) {
            helper.setText(R.id.price, "免费");
            helper.setTextColor(R.id.price, mContext.getResources().getColor(R.color.col_3ec89f));
        } else {
            priceView.setTextColor((ColorStateList) priceView.getTag(R.id.price));
            if (courseListBean.getDataTypeMap().getMemberCourse() == 0) {
                helper.setText(R.id.price,  "¥" + courseListBean.getDataTypeMap().getRealPrice());
            } else {
                helper.setText(R.id.price,"会员课");
            }
        }
        //设置老师和学员
        helper.setText(R.id.teacher_name,courseListBean.getDataTypeMap().getTeacherList().get(0).getTeacherName()
                +" · "+(courseListBean.getDataTypeMap().getInitBuyNum()+courseListBean.getDataTypeMap().getCourseProfile().getBuyCount()+"位学员"));

        ImageView userImg = helper.getView(R.id.user_img);
        ImageView courseImg = helper.getView(R.id.course_img);
        GlideUtil.loadCourseImage(mContext,courseListBean.getDataTypeMap().getImageMap().getMobileUrlMap().getLarge(),courseImg);
        // The avatar and the teacher line both read the first teacher, so each course needs a
        // non-empty teacher list and image maps for both course and teacher.
        GlideUtil.loadCircleHeadImage(mContext,courseListBean.getDataTypeMap().getTeacherList().get(0).getImageMap().getMobileUrlMap().getLarge(),userImg);
        TextView tabType = helper.getView(R.id.tab_type);
        // Keys match case-sensitively. Any other key, or none, clears the tag text.
        String courseTypeKey = String.valueOf(courseListBean.getDataTypeMap().getCourseTypeKey());
        if (courseTypeKey.equals("COLUMNS")){
            tabType.setText("专栏");
        }else if (courseTypeKey.equals("PACKAGE")){
            tabType.setText("套餐");
        }else if (courseTypeKey.equals("ARTICLE")){
            tabType.setText("文章");
        }else if (courseTypeKey.equals("VIDEO")){
            tabType.setText("录播");
        }else if (courseTypeKey.equals("LIVE")){
            tabType.setText("直播");
        }else {
            tabType.setText("");
        }
    }
}
