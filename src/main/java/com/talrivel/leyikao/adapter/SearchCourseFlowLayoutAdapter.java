/*
 * Supplies a TagFlowLayout with one inflated TextView per hot search term, in list order, showing
 * the term as its text.
 */
package com.talrivel.leyikao.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talrivel.leyikao.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

//搜索热词适配器
public class SearchCourseFlowLayoutAdapter extends TagAdapter<String> {
    private final TagFlowLayout flowLayout;
    private OnClassificationClickListener listener;

    public SearchCourseFlowLayoutAdapter(List<String> strs, TagFlowLayout flowLayout) {
        super(strs);
        this.flowLayout = flowLayout;
    }

    @Override
    public View getView(final FlowLayout parent, final int position, final String s) {
        // Inflated against the flow layout to get its layout params but not attached, because the
        // flow layout adds each returned view itself. A fresh view is inflated on every call.
        final TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_flow_layout_tv, flowLayout, false);
        tv.setText(s);

        return tv;
    }

    /**
     * Callback for a tapped classification, identified by subject id.
     */
    public interface OnClassificationClickListener {
        void onClassificationClick(int subjectId);
    }

    public void setOnClassificationClickListener(OnClassificationClickListener listener) {
        this.listener = listener;
    }
}
