/*
 * Lets the user choose how many questions of each type to include. Each row shows the type name, a
 * seek bar capped at the type's question count or 60, whichever is smaller, and the chosen number.
 * The constructor builds typeData in parallel with data. It has one TypeBean per entry in the same
 * order, holding that entry's templateId and a starting count of "0". Seek bar changes write into
 * the typeData entry at the row's adapter position, and getTypeList hands that list to the caller.
 */
package com.talrivel.leyikao.exam.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.SeekBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.exam.entity.CustomQuestionEntity;
import com.talrivel.leyikao.exam.entity.QuestionType;

import java.util.ArrayList;
import java.util.List;

public class ExamFreeTestAdapter extends BaseQuickAdapter<QuestionType.EntityBean, BaseViewHolder> {
    private final List<QuestionType.EntityBean> data;
    /**
     * Indexed by the same positions as data, so both lists must keep the same size and order.
     */
    private final List<CustomQuestionEntity.ComposeBean.TypeBean> typeData;

    public ExamFreeTestAdapter(@LayoutRes int layoutResId, @Nullable List<QuestionType.EntityBean> data, RecyclerView recyclerView) {
        super(layoutResId, data);
        typeData = new ArrayList<>();
        this.data = data;
        int size = data.size();
        // Every type starts at a count of 0, so types the user never touches are returned as "0".
        for (int i = 0; i < size; i++) {
            CustomQuestionEntity.ComposeBean.TypeBean typeBean = new CustomQuestionEntity.ComposeBean.TypeBean();
            typeBean.setTypeId(data.get(i).getTemplateId());
            typeBean.setNumber(String.valueOf(0));
            typeData.add(typeBean);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionType.EntityBean item) {
        helper.setText(R.id.free_question_type, item.getTemplateName());
        SeekBar skb = helper.getView(R.id.free_question_totalNum_seek);
        // questionCount must parse as an integer or binding throws. A count of 85 gives a maximum
        // of 60, and a count of 12 gives 12.
        int total = Integer.parseInt(item.getQuestionCount());
        if (total > 60) {
            total = 60;
        }
        skb.setMax(total);
        // Shows the capped total, not the raw question count.
        helper.setText(R.id.free_question_totalNum, String.valueOf(total));
        // The tag records the position this bind was for. The listeners below compare it with the
        // holder's current position before writing into typeData.
        skb.setTag(helper.getAdapterPosition());
        skb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if ((Integer) skb.getTag() == helper.getAdapterPosition()) {
                    typeData.get(helper.getAdapterPosition()).setNumber(String.valueOf(seekBar.getProgress()));
                    helper.setText(R.id.free_question_Num, String.valueOf(seekBar.getProgress()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The count reaches typeData as the bar moves and again when a drag ends, and that
                // is the value getTypeList returns.
                if ((Integer) skb.getTag() == helper.getAdapterPosition()) {
                    typeData.get(helper.getAdapterPosition()).setNumber(String.valueOf(seekBar.getProgress()));
                }
            }
        });
        // Restores the saved count when a row is bound or recycled. setProgress can fire
        // onProgressChanged, which writes the same value back.
        String chosen = typeData.get(helper.getAdapterPosition()).getNumber();
        skb.setProgress(Integer.parseInt(chosen));
        helper.setText(R.id.free_question_Num, chosen);
    }

    /**
     * Logs each count, then returns the live list itself, so later seek bar moves still change
     * what the caller holds.
     */
    public List<CustomQuestionEntity.ComposeBean.TypeBean> getTypeList() {
        for (int i = 0; i < typeData.size(); i++) {
            Log.i("wtf", "position:" + typeData.get(i).getNumber());
        }
        return typeData;
    }
}
