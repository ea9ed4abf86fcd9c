/*
 * Binds hot-course cards from each item's data type map. Each card shows the title, summary, a
 * price label, the first teacher's name with a learner count, a course cover, a circular teacher
 * photo and a course-type tag. The price view caches its layout colors as a tag and restores them
 * on every binding, so only free rows end up green.
 */
package com.talrivel.leyikao.adapter;

import android.content.Context;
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

public class MainNewHotCourseAdapter extends BaseQuickAdapter<StudyNewEntity.EntityBean.HotCourseListBean, BaseViewHolder> {
    /**
     * This context is taken from the caller and used only for the free-price color, while images
     * load through the base adapter's mContext.
     */
    private Context context;
    public MainNewHotCourseAdapter(Context con,int layoutResId, @Nullable List<StudyNewEntity.EntityBean.HotCourseListBean> data) {
        super(layoutResId, data);
        this.context=con;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyNewEntity.EntityBean.HotCourseListBean item) {
        helper.setText(R.id.course_title, item.getDataTypeMap().getCourseName());
        helper.setText(R.id.content, item.getDataTypeMap().getSummary());

        TextView price = helper.getView(R.id.price);
        // The cached colors are restored before the branch is chosen, so a recycled view that was
        // green as a free row starts from the layout color again.
        if (price.getTag(R.id.price) == null) price.setTag(R.id.price, price.getTextColors());
        price.setTextColor((ColorStateList) price.getTag(R.id.price));
        // A zero price wins over the member flag. Otherwise memberCourse 0 shows "¥" plus the
        // price, for example "¥49", and any other value shows the member label.
        if (item.getDataTypeMap().getRealPrice()==0){
            helper.setText(R.id.price, "免费");
            helper.setTextColor(R.id.price, context.getResources().getColor(R.color.col_3ec89f));
        }else if(item.getDataTypeMap().getMemberCourse()==0){
            helper.setText(R.id.price, "¥"+item.getDataTypeMap().getRealPrice());
        }else{
            helper.setText(R.id.price, "会员课");
        }
        // The learner count adds initBuyNum to buyCount, so 50 and 7 give "57位学员". An empty
        // teacher list throws IndexOutOfBoundsException here.
        helper.setText(R.id.teacher_name, item.getDataTypeMap().getTeacherList().get(0).getTeacherName() + " · " + (item.getDataTypeMap().getInitBuyNum() + item.getDataTypeMap().getCourseProfile().getBuyCount()) + "位学员");
        ImageView userImg = helper.getView(R.id.user_img);
        ImageView courImg = helper.getView(R.id.course_img);
        GlideUtil.loadCourseImage(mContext, item.getDataTypeMap().getImageMap().getMobileUrlMap().getLarge(), courImg);
        GlideUtil.loadCircleHeadImage(mContext, item.getDataTypeMap().getTeacherList().get(0).getImageMap().getMobileUrlMap().getLarge(), userImg);

        TextView tab_type = helper.getView(R.id.tab_type);
        // A null key becomes the text "null" through String.valueOf, matches no case below and
        // clears the tag.
        String COURSE_TYPE_KEY = String.valueOf(item.getDataTypeMap().getCourseTypeKey());

        // Unlisted keys, or none, clear the tag.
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
