package com.talrivel.leyikao.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.LiveCourseDetailEntity;
import com.talrivel.leyikao.util.GlideUtil;

import java.util.List;

/**
 * Binds teacher rows with name, student count, question count and a circular avatar.
 */
public class LiveCourseDetailTeacherAdapter extends BaseQuickAdapter<LiveCourseDetailEntity.EntityBean.TeacherListBean, BaseViewHolder> {
    public LiveCourseDetailTeacherAdapter(int layoutResId, @Nullable List<LiveCourseDetailEntity.EntityBean.TeacherListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseDetailEntity.EntityBean.TeacherListBean item) {
        // A missing nested field, such as a null image map, ends binding for this row. It is
        // logged and the avatar is cleared; fields set before the failure keep their values.
        try {
            helper.setText(R.id.tv_teacher_name, item.getTeacherName());
            helper.setText(R.id.tv_answer, item.getUserNum() + "学员");
            helper.setText(R.id.tv_question, item.getQuestionNum() + "个问题");
            ImageView iv_head = helper.getView(R.id.iv_head);
            GlideUtil.loadCircleHeadImage(mContext, item.getImageMap().getMobileUrlMap().getLarge(), iv_head);
        } catch (Exception e) {
            Log.i(TAG, "convert: 直播详情讲师列表" + e);
            helper.setImageDrawable(R.id.iv_head, null);
        }
    }
}
