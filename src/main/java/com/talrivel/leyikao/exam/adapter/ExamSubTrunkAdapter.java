/*
 * Renders each sub-question of one question beneath its section header. The data alternates header
 * and item, so a sub-question's 1-based number comes from its index. Every answer leaves through
 * EventBus, carrying examIndex-1, the sub-question number, its type, the record id and the
 * question id, for listeners elsewhere to gather. Fill-in sub-questions are the exception: they
 * hand their blanks to ExamFillInAdapter. setIsShowAnswer switches the right-answer and
 * explanation block for every row at once.
 */
package com.talrivel.leyikao.exam.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.exam.entity.ExamNormalAnswerMessage;
import com.talrivel.leyikao.exam.entity.ExamQuestionEntity;
import com.talrivel.leyikao.exam.entity.ExamSection2;
import com.talrivel.leyikao.exam.entity.ExamSubAnswerMessage;
import com.talrivel.leyikao.exam.entity.FillInEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Sub-questions of a subjective or composite question while answering. Option sub-questions post an
 * ExamSubAnswerMessage, fill-in ones answer through ExamFillInAdapter, written ones post an
 * ExamNormalAnswerMessage with the text.
 */
public class ExamSubTrunkAdapter extends BaseSectionQuickAdapter<ExamSection2, BaseViewHolder> {
    /**
     * 1-based number of the parent question; messages carry it as examIndex-1.
     */
    private final int examIndex;
    private final int examRecordId;
    private final int questionId;
    /**
     * Changed only through setIsShowAnswer, which rebinds every row.
     */
    private boolean isShowAnswer;

    public ExamSubTrunkAdapter(int layoutResId, int sectionHeadResId, List<ExamSection2> data, int examIndex, int examRecordId, int questionId) {
        super(layoutResId, sectionHeadResId, data);
        this.examIndex = examIndex;
        this.examRecordId = examRecordId;
        this.questionId = questionId;
    }

    public void setIsShowAnswer(boolean isShowAnswer) {
        this.isShowAnswer = isShowAnswer;
        notifyDataSetChanged();
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ExamSection2 item) {
        helper.setText(R.id.sub_head_trunk, item.header == null ? "" : Html.fromHtml(item.header));
    }

    /**
     * Types 1, 2, 6 and 7 are answered by picking options; convert treats only type 7 as multiple
     * choice.
     */
    static boolean isOption(int type) {
        return type == 1 || type == 2 || type == 6 || type == 7;
    }

    /**
     * A null list becomes "", otherwise the entries are comma-joined, so ["A","C"] gives "A,C".
     */
    static String join(List<String> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamSection2 item) {
        ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean sub = item.t;
        // Assumes each sub-question sits right after its own header. For data [h0, s0, h1, s1], s1
        // is at index 3, and 3/2+1 gives 2.
        int subIndex = getData().indexOf(item) / 2 + 1;
        int type = sub.getType();
        RecyclerView options = helper.getView(R.id.sub_trunk_options);
        EditText answerEdit = helper.getView(R.id.sub_trunk_answer_edit);
        // Rows are recycled, so the watcher from an earlier binding is kept in the tag and removed
        // here. Without this, the setText below would fire the old watcher and post an answer for
        // the wrong sub-question.
        Object oldWatcher = answerEdit.getTag();
        if (oldWatcher instanceof TextWatcher) {
            answerEdit.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        String rightAnswer;
        if (isOption(type)) {
            options.setVisibility(View.VISIBLE);
            answerEdit.setVisibility(View.GONE);
            // A new option adapter is built on each binding, so checked marks come from the option
            // data rather than from the recycled view.
            options.setLayoutManager(new LinearLayoutManager(mContext));
            ExamOptionAdapter optionAdapter = new ExamOptionAdapter(R.layout.item_exam_begin_tab, sub.getOptionContextList(), mContext);
            optionAdapter.setOnItemClickListener((adapter, view, position) -> {
                ExamSubAnswerMessage message = new ExamSubAnswerMessage();
                List<String> multi = new ArrayList<>();
                // For type 7, the tapped option is toggled and the keys of every clicked option
                // are sent in multi, with answer left unset. For other types, one option is
                // marked, its key is sent as answer, and multi stays empty.
                if (type == 7) {
                    optionAdapter.setMultiCheckPosition(true, position);
                    for (ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean option : optionAdapter.getData()) {
                        if (option.isClick()) {
                            multi.add(option.getKey());
                        }
                    }
                } else {
                    optionAdapter.setCheckPosition(position);
                    message.answer = optionAdapter.getItem(position).getKey();
                }
                message.multi = multi;
                message.position = examIndex - 1;
                message.index = subIndex;
                message.type = type;
                message.examRecordId = examRecordId;
                message.questionId = questionId;
                EventBus.getDefault().post(message);
            });
            options.setAdapter(optionAdapter);
            rightAnswer = join(sub.getAnswerOptList());
        } else if (type == 5) {
            options.setVisibility(View.VISIBLE);
            answerEdit.setVisibility(View.GONE);
            options.setLayoutManager(new LinearLayoutManager(mContext));
            List<FillInEntity> blanks = new ArrayList<>();
            // Split with limit -1 so empty blanks keep their slot: "a,,c" gives three entries. The
            // blank count comes from the option list, and missing answers are empty, so 3 blanks
            // with a saved "x" give "x", "", "".
            String[] chosen = TextUtils.isEmpty(sub.getUserAnswer()) ? new String[0] : sub.getUserAnswer().split(",", -1);
            int count = sub.getOptionList() == null ? 0 : sub.getOptionList().size();
            for (int i = 0; i < count; i++) {
                // Each blank is labelled by its 1-based number followed by a comma, as in "1,".
                blanks.add(new FillInEntity((i + 1) + ",", i < chosen.length ? chosen[i] : ""));
            }
            // Fill-in answers are sent by ExamFillInAdapter, which is given this sub-question's
            // number and trunk.
            ExamFillInAdapter fillInAdapter = new ExamFillInAdapter(R.layout.item_fill_in_answer, blanks, examIndex, -1,
                    examRecordId, questionId, subIndex, sub.getTrunk());
            fillInAdapter.setIsSub(true);
            options.setAdapter(fillInAdapter);
            rightAnswer = join(sub.getAnswerBlankList());
        } else {
            options.setVisibility(View.GONE);
            answerEdit.setVisibility(View.VISIBLE);
            // The saved answer is restored before the new watcher is attached, so restoring it
            // posts nothing.
            answerEdit.setText(sub.getUserAnswer());
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after every edit and posts the whole current text, so listeners receive
                    // one message per change.
                    ExamNormalAnswerMessage message = new ExamNormalAnswerMessage();
                    message.position = examIndex - 1;
                    message.answer = s.toString();
                    message.multi = new ArrayList<>();
                    message.type = type;
                    message.index = subIndex;
                    message.examRecordId = examRecordId;
                    message.questionId = questionId;
                    EventBus.getDefault().post(message);
                }
            };
            answerEdit.addTextChangedListener(watcher);
            // Kept so the next binding of this recycled view can detach it.
            answerEdit.setTag(watcher);
            rightAnswer = sub.getSpecialAnswer();
        }
        // With BaseViewHolder.setGone, true means visible, so the block shows only while
        // isShowAnswer is set.
        helper.setGone(R.id.sub_trunk_answer_ll, isShowAnswer);
        if (isShowAnswer) {
            // The right answer depends on the type: joined option keys, joined blank answers, or
            // the special answer. Each is rendered as HTML.
            helper.setText(R.id.sub_trunk_right_answer, rightAnswer == null ? "" : Html.fromHtml(rightAnswer));
            helper.setText(R.id.sub_trunk_analysis, sub.getAnalyzeContext() == null ? "" : Html.fromHtml(sub.getAnalyzeContext()));
        }
    }
}
