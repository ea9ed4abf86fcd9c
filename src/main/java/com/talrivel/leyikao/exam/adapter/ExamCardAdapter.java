/*
 * Renders an exam answer card as a sectioned list. Header rows show the section's header text.
 * Item rows show an entry's trueIndex number, styled by whether that question is finished.
 */
package com.talrivel.leyikao.exam.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.exam.entity.ExamCardEntity;
import com.talrivel.leyikao.exam.entity.ExamCardSection;

import java.util.List;

/**
 * Des: 考试答题卡适配器
 */

public class ExamCardAdapter extends BaseSectionQuickAdapter<ExamCardSection, BaseViewHolder> {

    public ExamCardAdapter(int layoutResId, int sectionHeadResId, List<ExamCardSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ExamCardSection item) {
        // Removes any click listener from the header container, so header rows do not react to
        // taps.
        helper.setText(R.id.exam_card_typeName, item.header).getView(R.id.exam_card_head).setOnClickListener(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamCardSection item) {
        ExamCardEntity examCardEntity = item.t;
        helper.setText(R.id.exma_card_option, String.valueOf(examCardEntity.getTrueIndex()));
        // Both branches set the text colour and the background. Because of this, a recycled holder
        // never keeps the previous row's finished or unfinished styling.
        if (examCardEntity.isFinish()) {
            helper.setTextColor(R.id.exma_card_option, Color.parseColor("#ffffff"));
            helper.setBackgroundRes(R.id.exma_card_option, R.drawable.oval_line_blue_select);
        } else {
            helper.setTextColor(R.id.exma_card_option, Color.parseColor("#3e83e5"));
            helper.setBackgroundRes(R.id.exma_card_option, R.drawable.oval_line_option_gray);
        }
    }

}
