package com.talrivel.leyikao.exam.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.exam.entity.ExamPointsBean;

/** One row per knowledge-point set: its name and how many of its questions the user has answered. */
public class ExamSubjectAdapter extends BaseQuickAdapter<ExamPointsBean.EntityBean, BaseViewHolder> {

    public ExamSubjectAdapter() {
        super(R.layout.item_exam_subject, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamPointsBean.EntityBean item) {
        helper.setText(R.id.exam_subject_name, item.getLoresetName());
        helper.setText(R.id.exam_subject_num, "已答" + item.getUserAnswerCount() + "/" + item.getQuestionCount());
    }
}
