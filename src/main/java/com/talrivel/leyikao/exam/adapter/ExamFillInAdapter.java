/*
 * Lists the blanks of a fill-in question, showing each blank's number and current answer. Tapping
 * a blank opens a SelectDialogFragment offering the option letters found in content. A selection
 * is written into the data list and that row is redrawn. The answers of all blanks are then posted
 * on EventBus, as a sub-question message or as a normal answer message depending on isSub.
 */
package com.talrivel.leyikao.exam.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.exam.entity.ExamNormalAnswerMessage;
import com.talrivel.leyikao.exam.entity.ExamSubAnswerMessage;
import com.talrivel.leyikao.exam.entity.FillInEntity;
import com.talrivel.leyikao.exam.view.SelectDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Des: 多个填空或填空合集
 */

public class ExamFillInAdapter extends BaseQuickAdapter<FillInEntity, BaseViewHolder> {
    /**
     * Selections are written into this list and read back from it, so it carries the answers that
     * get posted.
     */
    private final List<FillInEntity> data;
    private final int questionNum;
    private final int index;
    /**
     * Computed once in the constructor, and every dialog from this adapter offers the same
     * letters.
     */
    private final ArrayList<String> fillList;
    /**
     * Only sub-question messages carry subIndex, while normal answer messages leave it out.
     */
    private int subIndex;
    private int examRecordId;
    private int questionId;
    private boolean isSub;
    private String content;

    public ExamFillInAdapter(@LayoutRes int layoutResId, @Nullable List<FillInEntity> data, int index, int questionNum, int examRecordId, int questionId, int subIndex, String content) {
        super(layoutResId, data);
        this.data = data;
        this.questionNum = questionNum;
        this.index = index;
        this.subIndex = subIndex;
        this.examRecordId = examRecordId;
        this.questionId = questionId;
        this.content = content;
        // Each letter from A to E is added if it appears anywhere in content, in A-to-E order, not
        // in the order it appears. For example, "D、B" gives [B, D]. A null or empty content gives
        // an empty list.
        fillList = new ArrayList<>();
        if (!TextUtils.isEmpty(content)) {
            if (content.contains("A")) {
                fillList.add("A");
            }
            if (content.contains("B")) {
                fillList.add("B");
            }
            if (content.contains("C")) {
                fillList.add("C");
            }
            if (content.contains("D")) {
                fillList.add("D");
            }
            if (content.contains("E")) {
                fillList.add("E");
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FillInEntity item) {
        helper.setText(R.id.exam_fill_num, item.getQuestionNum());
        helper.setText(R.id.exam_fill_edit, item.getQuestionContent());
        ExamFillInAdapter adapter = this;
        ((TextView) helper.getView(R.id.exam_fill_edit)).setOnClickListener(v -> {
            // The row's current adapter position is given to the dialog and comes back as
            // mPosition, which indexes data.
            SelectDialogFragment fragment = SelectDialogFragment.newInstance(helper.getAdapterPosition(), fillList);
            FragmentManager manager = ((AppCompatActivity) mContext).getSupportFragmentManager();
            fragment.show(manager, "dialog");
            // Every tap creates a new fragment with its own listener, and selections from earlier
            // dialogs still write into the shared data.
            fragment.setOnSelectListener((mPosition, mAnswer) -> {
                // With a null list a selection does nothing: no row changes and no message is
                // posted.
                if (data != null) {
                    data.get(mPosition).setQuestionContent(mAnswer);
                    adapter.notifyItemChanged(mPosition);
                    List<String> fillSubmit = new ArrayList<>();
                    // The message always holds every blank's answer in list order, not just the
                    // one changed. For example, choosing B for the second of three blanks posts
                    // [first, B, third], using the current content for the other two.
                    for (int i = 0; i < data.size(); i++) {//循环的是所有数据(index相对应的顺序)
                        String answer = data.get(i).getQuestionContent();
                        fillSubmit.add(answer);
                    }
                    // isSub is read when a selection arrives, so a later setIsSub call also
                    // affects dialogs that are already open.
                    if (isSub) {//子题
                        ExamSubAnswerMessage message = new ExamSubAnswerMessage();
                        // index is turned into a position one lower. For example, index 3 posts
                        // position 2.
                        message.position = index - 1;
                        message.multi = fillSubmit;
                        message.questionId = questionId;
                        message.type = 5;//填空
                        message.index = subIndex;
                        message.examRecordId = examRecordId;
                        EventBus.getDefault().post(message);
                    } else {
                        ExamNormalAnswerMessage message = new ExamNormalAnswerMessage();
                        message.position = index - 1;
                        message.multi = fillSubmit;
                        message.questionId = questionId;
                        message.examRecordId = examRecordId;
                        EventBus.getDefault().post(message);
                    }
                }
            });
        });
    }

    /**
     * Until this is called, isSub is false and only ExamNormalAnswerMessage is posted.
     */
    public void setIsSub(boolean isSub) {
        this.isSub = isSub;
    }
}
