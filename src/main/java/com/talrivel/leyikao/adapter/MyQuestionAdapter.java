/*
 * Binds the user's questions into the fixed item_my_question layout, using the question text,
 * teacher, time, reply and onlooker counts, and the pay state.
 */
package com.talrivel.leyikao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.MyQuestionEntity;

import java.util.List;

/** One of the user's questions per row: text, teacher, time, answers and onlookers, an unpaid mark. */
public class MyQuestionAdapter extends BaseQuickAdapter<MyQuestionEntity.EntityBean.ListBean, BaseViewHolder> {

    public MyQuestionAdapter(List<MyQuestionEntity.EntityBean.ListBean> data) {
        super(R.layout.item_my_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyQuestionEntity.EntityBean.ListBean item) {
        // The counts are joined into one line, e.g. 3 replies and 12 onlookers give 3个回答  12人围观.
        // The state view is shown with 待支付 only when the pay state is UNPAID; otherwise it is
        // hidden.
        helper.setText(R.id.my_question_content, item.getContext())
                .setText(R.id.my_question_teacher, "提问老师: " + item.getTeacherName())
                .setText(R.id.my_question_time, item.getCreateTime())
                .setText(R.id.my_question_num, item.getReplyNum() + "个回答  " + item.getAttendNum() + "人围观")
                .setText(R.id.my_question_state, "UNPAID".equals(item.getPayState()) ? "待支付" : "")
                .setGone(R.id.my_question_state, "UNPAID".equals(item.getPayState()));
    }
}
