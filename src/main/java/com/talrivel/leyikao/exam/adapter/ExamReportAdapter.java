/*
 * Colours one numbered cell per report question, depending on whether the user's score reached the
 * question's score.
 */
package com.talrivel.leyikao.exam.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.exam.entity.ExamReportQuestionEntity;

import java.util.List;

/**
 * The report's answer grid: one numbered cell per question, green when it got full marks.
 */
public class ExamReportAdapter extends BaseQuickAdapter<ExamReportQuestionEntity, BaseViewHolder> {

    public ExamReportAdapter(int layoutResId, List<ExamReportQuestionEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamReportQuestionEntity item) {
        // Right only when the user's score reaches the question's score: with a score of 5, a user
        // score of 5 is right and 4 is wrong. A question worth 0 always counts as wrong.
        boolean right = item.getScore() > 0 && item.getUserScore() >= item.getScore();
        // Numbers start at 1 after any header rows; with one header, adapter position 1 shows "1".
        helper.setText(R.id.exam_report_option, String.valueOf(helper.getAdapterPosition() - getHeaderLayoutCount() + 1))
                .setBackgroundRes(R.id.exam_report_option, right ? R.drawable.exam_report_right : R.drawable.exam_report_wrong);
    }
}
