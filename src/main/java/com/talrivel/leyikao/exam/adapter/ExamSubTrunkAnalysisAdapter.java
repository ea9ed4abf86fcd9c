/*
 * Shows each sub-question's answers and explanation read-only, numbering sub-questions the same
 * header-then-item way as ExamSubTrunkAdapter. Written sub-questions are those that are neither an
 * option type nor type 5. Only these get a score box, and only when isEval is set. Every entry in
 * a score box is checked on the spot: a valid score posts both a Message and an ExamEvalMsg, an
 * invalid one only a Message.
 */
package com.talrivel.leyikao.exam.adapter;

import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.exam.entity.ExamEvalMsg;
import com.talrivel.leyikao.exam.entity.ExamQuestionEntity;
import com.talrivel.leyikao.exam.entity.ExamSection2;
import com.talrivel.leyikao.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Sub-questions in the explanations: the user's and the right answer, the explanation and the
 * score. While self-marking, written sub-questions take a score from 0 to their full marks; a valid
 * one posts an ExamEvalMsg and Message 124, an invalid one Message 123 (arg1 question, arg2
 * sub-question).
 */
public class ExamSubTrunkAnalysisAdapter extends BaseSectionQuickAdapter<ExamSection2, BaseViewHolder> {
    /**
     * Sent as arg1 of the Message and in the ExamEvalMsg.
     */
    private final int questionId;
    /**
     * Type of the parent question; ExamEvalMsg carries this, not the sub-question's own type.
     */
    private final int type;
    private final boolean isEval;

    public ExamSubTrunkAnalysisAdapter(int layoutResId, int sectionHeadResId, List<ExamSection2> data, int questionId, int type, boolean isEval) {
        super(layoutResId, sectionHeadResId, data);
        this.questionId = questionId;
        this.type = type;
        this.isEval = isEval;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ExamSection2 item) {
        helper.setText(R.id.sub_head_trunk, item.header == null ? "" : Html.fromHtml(item.header));
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamSection2 item) {
        ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean sub = item.t;
        int subIndex = getData().indexOf(item) / 2 + 1;
        int subType = sub.getType();
        // Written means neither an option type nor fill-in (type 5); only these can be
        // self-marked.
        boolean written = !ExamSubTrunkAdapter.isOption(subType) && subType != 5;
        String right;
        if (ExamSubTrunkAdapter.isOption(subType)) {
            StringBuilder options = new StringBuilder();
            if (sub.getOptionContextList() != null) {
                for (ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean option : sub.getOptionContextList()) {
                    // Each option becomes a "key. value" line joined with <br>, then rendered as
                    // HTML.
                    options.append(option.getKey()).append(". ").append(option.getValue()).append("<br>");
                }
            }
            helper.setText(R.id.sub_analysis_options, Html.fromHtml(options.toString()));
            right = ExamSubTrunkAdapter.join(sub.getAnswerOptList());
        } else if (subType == 5) {
            right = ExamSubTrunkAdapter.join(sub.getAnswerBlankList());
        } else {
            right = sub.getSpecialAnswer();
        }
        helper.setGone(R.id.sub_analysis_options, ExamSubTrunkAdapter.isOption(subType));
        // Null or empty answers show 未作答.
        helper.setText(R.id.sub_analysis_user_answer, TextUtils.isEmpty(sub.getUserAnswer()) ? "未作答" : sub.getUserAnswer());
        helper.setText(R.id.sub_analysis_right_answer, right == null ? "" : Html.fromHtml(right));
        // The right/wrong icon is hidden for written sub-questions.
        helper.setGone(R.id.sub_analysis_is_right, !written);
        helper.setImageResource(R.id.sub_analysis_is_right, sub.isOptAnswer() ? R.drawable.answer_right : R.drawable.answer_wrong);
        helper.setText(R.id.sub_analysis_content, sub.getAnalyzeContext() == null ? "" : Html.fromHtml(sub.getAnalyzeContext()));
        // A null user score shows as 0, for example "得分：0/5".
        helper.setText(R.id.sub_analysis_score, "得分：" + (sub.getUserScore() == null ? "0" : sub.getUserScore()) + "/" + sub.getScore());
        helper.setGone(R.id.sub_analysis_score_ll, isEval && written);
        EditText scoreEdit = helper.getView(R.id.sub_analysis_score_edit);
        // The old watcher is removed before the early return, so a recycled row that no longer
        // takes a score stops posting.
        Object oldWatcher = scoreEdit.getTag();
        if (oldWatcher instanceof TextWatcher) {
            scoreEdit.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        if (!(isEval && written)) {
            return;
        }
        // The full score is a string here; the watcher parses it as an integer for the range
        // check.
        helper.setText(R.id.sub_analysis_full_score, sub.getScore());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box sends nothing, so the last posted result stands.
                if (s.length() == 0) {
                    return;
                }
                Message message = new Message();
                message.arg1 = questionId;
                message.arg2 = subIndex;
                int score;
                // Anything that is not a whole number becomes -1 and takes the invalid branch; for
                // example "3.5" posts 123. With full marks of 10, "10" is accepted and "11" is
                // rejected.
                try {
                    score = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    score = -1;
                }
                if (score > Integer.parseInt(sub.getScore()) || score < 0) {
                    ToastUtil.showShort("您输入的分值错误,请检查重新输入");
                    message.what = 123;
                    EventBus.getDefault().post(message);
                } else {
                    // The 124 Message is posted before the ExamEvalMsg carrying the score.
                    message.what = 124;
                    EventBus.getDefault().post(message);
                    ExamEvalMsg evalMsg = new ExamEvalMsg();
                    evalMsg.questionId = questionId;
                    evalMsg.type = type;
                    evalMsg.index = subIndex;
                    evalMsg.self_score = score;
                    EventBus.getDefault().post(evalMsg);
                }
            }
        };
        scoreEdit.addTextChangedListener(watcher);
        scoreEdit.setTag(watcher);
    }
}
