/*
 * Supplies child subject tags to a TagFlowLayout, inflating one text view per subject and showing
 * its name.
 */
package com.talrivel.leyikao.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.AllChildSubjectEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class LearningChildSubAdapter extends TagAdapter<AllChildSubjectEntity.EntityBean> {

    private final TagFlowLayout flowLayout;

    public LearningChildSubAdapter(List<AllChildSubjectEntity.EntityBean> data, TagFlowLayout flowLayout) {
        super(data);
        this.flowLayout = flowLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, AllChildSubjectEntity.EntityBean s) {
        // Inflates against the flow layout with attachToRoot false, so the tag gets that layout's
        // parameters while the flow layout adds the view itself; every call creates a new view.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide_choose_lesson_tv, flowLayout, false);
        tv.setText(s.getSubjectName());
        return tv;
    }

}
