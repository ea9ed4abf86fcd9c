/*
 * Supplies tag views for a TagFlowLayout, one TextView per subject showing its name.
 */
package com.talrivel.leyikao.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.VocationNewEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 功能描述:引导选择科目--二级适配器
 */

public class GuideChooseLessonTwoAdapter extends TagAdapter<VocationNewEntity.chilllBean> {
    private final TagFlowLayout flowLayout;

    public GuideChooseLessonTwoAdapter(List<VocationNewEntity.chilllBean> datas, TagFlowLayout flowLayout) {
        super(datas);
        this.flowLayout = flowLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, VocationNewEntity.chilllBean bean) {
        // Inflates against the stored flow layout only to get fitting layout params; the view is
        // not attached, and the flow layout adds the returned view.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_guide_choose_lesson_tv, flowLayout, false);
        tv.setText(bean.getSubjectName());
        return tv;
    }
}
