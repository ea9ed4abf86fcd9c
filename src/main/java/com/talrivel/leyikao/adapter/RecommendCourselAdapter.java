/*
 * Binds recommended courses into cards showing the cover image, the first teacher's name, the
 * purchase count, the current price and a short course-type label.
 */
package com.talrivel.leyikao.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.RecommendEntity;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.UriUtils;

import java.util.List;

//推荐课程    猜你喜欢适配器
public class RecommendCourselAdapter extends BaseQuickAdapter<RecommendEntity.EntityBean.CourseMapListBean, BaseViewHolder> {

    public RecommendCourselAdapter(@LayoutRes int layout,
                                   @Nullable List<RecommendEntity.EntityBean.CourseMapListBean> data) {
        super(layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendEntity.EntityBean.CourseMapListBean item) {

        SimpleDraweeView imageView = helper.getView(R.id.course_recommend_item_simg);

        // Uses the large mobile image URL, so the image map and its mobile URL map must be
        // non-null.
        imageView.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
        // setVisible false makes the record view invisible while keeping its space in the layout.
        helper.setVisible(R.id.course_recommend_item_record, false);
        String teacwherName = "";
        // Only the first teacher is shown; with no teacher list, or an empty one, the author text
        // is empty.
        if (item.getTeacherList() != null && !item.getTeacherList().isEmpty()) {
            teacwherName = item.getTeacherList().get(0).getTeacherName();
        }
        // The shown purchase count is the initial count plus the profile's buy count, so 100
        // initial and 23 real purchases display as 123. The course profile must be non-null.
        helper.setText(R.id.course_recommend_item_courseName_tv, item.getCourseName())
                .setText(R.id.course_recommend_item_author_tv, teacwherName)
                .setText(R.id.course_recommend_item_buyNum_tv, String.valueOf(item.getInitBuyNum() + item.getCourseProfile().getBuyCount()))
                .setText(R.id.course_recommend_item_new_price_tv, String.valueOf(item.getRealPrice()));

        // Maps the course type key to a short label. Any other key clears the text.
        switch (String.valueOf(item.getCourseTypeKey())) {
            case "VIDEO":
                helper.setText(R.id.course_type,"录播");
                break;
            case "PACKAGE":
                helper.setText(R.id.course_type,"套餐");
                break;
            case "LIVE":
                helper.setText(R.id.course_type,"直播");
                break;
            case "COLUMNS":
                helper.setText(R.id.course_type,"专栏");
                break;
            // A null key becomes the string "null" through String.valueOf and also lands here, so
            // a missing key shows no label rather than throwing.
            default:
                helper.setText(R.id.course_type,"");
                break;
        }
    }

}
