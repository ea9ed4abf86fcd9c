/*
 * Binds each paper row from the item's fields: its name; a line with year, question count and
 * minutes; a price label; and a button whose text matches what the activity does on a tap.
 */
package com.talrivel.leyikao.exam.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.exam.entity.ExamListEntity;

import java.util.List;

/** One past real paper a row; its button starts it, buys it or joins it (a child click). */
public class ExamRealTopicAdapter extends BaseQuickAdapter<ExamListEntity.EntityBean.ListBean, BaseViewHolder> {

    public ExamRealTopicAdapter(@LayoutRes int layoutResId, @Nullable List<ExamListEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamListEntity.EntityBean.ListBean item) {
        helper.setText(R.id.exam_real_name, item.getName());
        helper.setText(R.id.exam_real_info, item.getYear() + "年 · " + item.getQuestionCount() + "题 · " + item.getAnswerTime() + "分钟");
        double price = item.getPrice();
        // Whole prices drop the decimal part, so 30.0 shows "¥30" and 29.5 shows "¥29.5"; a price
        // of zero or below shows 免费.
        helper.setText(R.id.exam_real_price, price > 0 ? "¥" + (price == Math.rint(price) ? String.valueOf((long) price) : String.valueOf(price)) : "免费");
        // Same order as the activity's click handling: bought first, then priced, then free.
        helper.setText(R.id.exam_real_btn, item.isBuy() ? "开始考试" : price > 0 ? "购买" : "免费报名");
        // Registers the button so its taps reach the activity's child-click listener.
        helper.addOnClickListener(R.id.exam_real_btn);
    }
}
