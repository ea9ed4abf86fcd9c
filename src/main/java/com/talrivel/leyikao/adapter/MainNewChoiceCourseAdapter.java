/*
 * Binds choice-course cards from each item's data type map. Each card shows the title, summary, a
 * price label, the first teacher's name with a learner count, a course cover, a rounded teacher
 * photo and a course-type tag. The price view's layout colors are cached on the view itself, so
 * paid and member rows can undo the green that a free row applied to the same recycled view.
 */
package com.talrivel.leyikao.adapter;

import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.StudyNewEntity;
import com.talrivel.leyikao.util.GlideUtil;

import java.util.List;

public class MainNewChoiceCourseAdapter extends BaseQuickAdapter<StudyNewEntity.EntityBean.ChoiceCourseListBean, BaseViewHolder> {

    public MainNewChoiceCourseAdapter(int layoutResId, @Nullable List<StudyNewEntity.EntityBean.ChoiceCourseListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, StudyNewEntity.EntityBean.ChoiceCourseListBean item) {
        helper.setText(R.id.course_title, item.getDataTypeMap().getCourseName());
        helper.setText(R.id.content, item.getDataTypeMap().getSummary());
        TextView priceView = helper.getView(R.id.price);
        // The first binding of each view stores the layout's ColorStateList under the R.id.price
        // tag key. Later bindings reuse it instead of reading the possibly green current color.
        if (priceView.getTag(R.id.price) == null) {
            priceView.setTag(R.id.price, priceView.getTextColors());
        }
        // Free is checked first, so a zero price shows the free label even for member courses.
        // Otherwise memberCourse 0 shows the price, for example 99 becomes "¥99", and any other
        // value shows the member label.
        if (item.getDataTypeMap().getRealPrice()==0){
            helper.setText(R.id.price, "免费");
            // The green color is set in the free branch; other branches restore the layout color.
            helper.setTextColor(R.id.price, mContext.getResources().getColor(R.color.col_3ec89f));
        }else if(item.getDataTypeMap().getMemberCourse()==0){
            helper.setText(R.id.price, "¥"+item.getDataTypeMap().getRealPrice());
            priceView.setTextColor((ColorStateList) priceView.getTag(R.id.price));
        }else{
            helper.setText(R.id.price, "会员课");
            priceView.setTextColor((ColorStateList) priceView.getTag(R.id.price));
        }
        // The learner count is initBuyNum plus buyCount, so 100 and 23 give "123位学员". Index 0 is
        // read, so each course needs at least one teacher or binding throws
        // IndexOutOfBoundsException.
        helper.setText(R.id.teacher_name, item.getDataTypeMap().getTeacherList().get(0).getTeacherName() + " · " + (item.getDataTypeMap().getInitBuyNum() + item.getDataTypeMap().getCourseProfile().getBuyCount()) + "位学员");
        ImageView userImg = helper.getView(R.id.user_img);
        ImageView courImg = helper.getView(R.id.course_img);
        GlideUtil.loadCourseImage(mContext, item.getDataTypeMap().getImageMap().getMobileUrlMap().getLarge(), courImg);
        GlideUtil.loadRoundedImage(mContext, item.getDataTypeMap().getTeacherList().get(0).getImageMap().getMobileUrlMap().getLarge(), userImg);

        TextView tab_type = helper.getView(R.id.tab_type);

         // String.valueOf turns a null key into the text "null", so the equals checks below never
         // throw and null falls through to the empty tag.
         String COURSE_TYPE_KEY = String.valueOf(item.getDataTypeMap().getCourseTypeKey());
        // Keys not listed, or none, clear the tag text.
        if (COURSE_TYPE_KEY.equals("COLUMNS")) {
            tab_type.setText("专栏");
        } else if (COURSE_TYPE_KEY.equals("PACKAGE")) {
            tab_type.setText("套餐");
        } else if (COURSE_TYPE_KEY.equals("ARTICLE")) {
            tab_type.setText("文章");
        } else if (COURSE_TYPE_KEY.equals("VIDEO")) {
            tab_type.setText("录播");
        } else if (COURSE_TYPE_KEY.equals("LIVE")) {
            tab_type.setText("直播");
        } else {
            tab_type.setText("");
        }

    }
}
