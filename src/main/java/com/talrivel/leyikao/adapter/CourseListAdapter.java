/*
 * Binds one course row on a layout the caller chooses: cover image, name, first listed teacher,
 * learner count, price and a type label.
 */
package com.talrivel.leyikao.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.CourseListEntity;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.UriUtils;

import java.util.List;

/** One course per row: image, name, first teacher, learners, price and type. */
public class CourseListAdapter extends BaseQuickAdapter<CourseListEntity.EntityBean.ListBean, BaseViewHolder> {

    public CourseListAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<CourseListEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListEntity.EntityBean.ListBean item) {
        SimpleDraweeView imageView = helper.getView(R.id.course_recommend_item_simg);
        // Missing image data clears the image, so recycled rows show no stale cover.
        if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
            imageView.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
        } else {
            imageView.setImageURI((Uri) null);
        }
        // The record marker is hidden on every row.
        helper.setVisible(R.id.course_recommend_item_record, false);
        String teacherName = "";
        // Only the first teacher is shown; a null or empty list leaves the name blank.
        if (item.getTeacherList() != null && !item.getTeacherList().isEmpty()) {
            teacherName = item.getTeacherList().get(0).getTeacherName();
        }
        // The learner count adds the initial count to the bought count, with a missing profile
        // counting as 0: 100 and 23 give "123".
        int buyCount = item.getCourseProfile() == null ? 0 : item.getCourseProfile().getBuyCount();
        // A price of zero or below, negatives included, shows 免费; any other price follows ¥.
        helper.setText(R.id.course_recommend_item_courseName_tv, item.getCourseName())
                .setText(R.id.course_recommend_item_author_tv, teacherName)
                .setText(R.id.course_recommend_item_buyNum_tv, String.valueOf(item.getInitBuyNum() + buyCount))
                .setText(R.id.course_recommend_item_new_price_tv, item.getRealPrice() <= 0 ? "免费" : "¥" + item.getRealPrice());
        // A null key is turned into "" so the string switch cannot throw. It and any unknown key
        // take the default branch, which clears the label on a recycled row.
        String type = item.getCourseTypeKey() == null ? "" : item.getCourseTypeKey();
        switch (type) {
            case "VIDEO":
                helper.setText(R.id.course_type, "录播");
                break;
            case "PACKAGE":
                helper.setText(R.id.course_type, "套餐");
                break;
            case "LIVE":
                helper.setText(R.id.course_type, "直播");
                break;
            case "COLUMNS":
                helper.setText(R.id.course_type, "专栏");
                break;
            case "AUDIO":
                helper.setText(R.id.course_type, "音频");
                break;
            default:
                helper.setText(R.id.course_type, "");
                break;
        }
    }
}
