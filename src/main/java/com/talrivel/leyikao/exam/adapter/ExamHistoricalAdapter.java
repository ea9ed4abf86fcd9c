/*
 * Renders exam history rows. Each row shows an icon chosen by exam type, the exam name, creation
 * time and question count. Its status and marking values decide which action buttons and marking
 * indicator are visible. Each of the four buttons reports a fixed action code from 0 to 3,
 * together with the row's item, to the listener set through setOnChildBtnClickListener. The
 * callbacks use that listener with no null check, so it must be set before any button is clicked.
 */
package com.talrivel.leyikao.exam.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.exam.entity.ExamMyHistoryEntity;

import java.util.List;

public class ExamHistoricalAdapter extends BaseQuickAdapter<ExamMyHistoryEntity.EntityBean, BaseViewHolder> {

    /**
     * Shared by every row, and replaced as a whole by setOnChildBtnClickListener.
     */
    private OnChildBtnClickListener listener;
    private final List<ExamMyHistoryEntity.EntityBean> data;

    public ExamHistoricalAdapter(@LayoutRes int layoutResId, @Nullable List<ExamMyHistoryEntity.EntityBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ExamMyHistoryEntity.EntityBean item) {
        TextView textView = helper.getView(R.id.id_mixtureTextview);
        ImageView icon = helper.getView(R.id.exam_historical_icon);
        // Only types 1 to 4 set an icon. Any other type keeps the background left by the holder's
        // previous bind.
        switch (item.getType()) {//按试卷类型显示标识
            case 1:
                icon.setBackgroundResource(R.drawable.exam_true_flag);
                break;
            case 2:
                icon.setBackgroundResource(R.drawable.exam_sites_flag);
                break;
            case 3:
                icon.setBackgroundResource(R.drawable.exam_error_test_flag);
                break;
            case 4:
                icon.setBackgroundResource(R.drawable.exam_free_group_flag);
                break;
        }
        textView.setText(item.getExamName());
        helper.setText(R.id.exam_history_date, item.getCreateTime());
        helper.setText(R.id.exam_history_questionNum, String.valueOf(item.getQuestionCount()));
//    试卷状态;
//    1:继续答题;
//    2：完成答题
        int status = item.getStatus();
        int marking = item.getMarking();
        // With this library's setGone, true makes a view visible and false hides it (sets it to
        // GONE).
        switch (status) {
            case 1:
                // Status 1 shows only the continue button and the no-marking indicator.
                helper.setGone(R.id.exam_history_continue, true)
                        .setGone(R.id.exam_history_once_again, false)
                        .setGone(R.id.exam_history_look_analysis, false)
                        .setGone(R.id.exam_history_go_on_eval, false)
                        .setGone(R.id.exam_his_is_marking, false)
                        .setGone(R.id.exam_his_no_marking, true);
                break;
            case 2:
                // A finished exam picks its buttons by marking. Marking 1 shows only go-on-eval,
                // and marking 2 shows once-again and look-analysis. Both show the no-marking
                // indicator.
                switch (marking) {
                    case 1:
                        helper.setGone(R.id.exam_history_continue, false)
                                .setGone(R.id.exam_history_once_again, false)
                                .setGone(R.id.exam_history_look_analysis, false)
                                .setGone(R.id.exam_history_go_on_eval, true)
                                .setGone(R.id.exam_his_is_marking, false)
                                .setGone(R.id.exam_his_no_marking, true);
                        break;
                    case 2:
                        helper.setGone(R.id.exam_history_continue, false)
                                .setGone(R.id.exam_history_once_again, true)
                                .setGone(R.id.exam_history_look_analysis, true)
                                .setGone(R.id.exam_history_go_on_eval, false)
                                .setGone(R.id.exam_his_is_marking, false)
                                .setGone(R.id.exam_his_no_marking, true);
                        break;
                    case 3:
                        // marking 3 hides the four buttons and shows the is-marking indicator. Any
                        // unlisted status or marking value keeps the visibility left by this
                        // holder's previous bind.
                        helper.setGone(R.id.exam_history_continue, false)
                                .setGone(R.id.exam_history_once_again, false)
                                .setGone(R.id.exam_history_look_analysis, false)
                                .setGone(R.id.exam_history_go_on_eval, false)
                                .setGone(R.id.exam_his_is_marking, true)
                                .setGone(R.id.exam_his_no_marking, false);
                        break;
                }
                break;
        }

        // The action codes are fixed per button: 0 continue, 1 once again, 2 look analysis, 3 go
        // on eval. Each bind replaces the listeners, so a recycled holder always reports its
        // current item.
        helper.getView(R.id.exam_history_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamHistoricalAdapter.this.listener.onChildBtnClick(0, item);
            }
        });
        helper.getView(R.id.exam_history_once_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamHistoricalAdapter.this.listener.onChildBtnClick(1, item);
            }
        });
        helper.getView(R.id.exam_history_look_analysis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamHistoricalAdapter.this.listener.onChildBtnClick(2, item);
            }
        });
        helper.getView(R.id.exam_history_go_on_eval).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamHistoricalAdapter.this.listener.onChildBtnClick(3, item);
            }
        });
    }

    /**
     * Replaces any earlier listener, and all rows then report to the new one.
     */
    public void setOnChildBtnClickListener(OnChildBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnChildBtnClickListener {
        /**
         * position receives the button's action code from 0 to 3, not the row's adapter position.
         * The row is identified by entity.
         */
        void onChildBtnClick(int position, ExamMyHistoryEntity.EntityBean entity);
    }
}
