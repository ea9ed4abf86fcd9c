/*
 * Binds each homework entry to a row of item_my_homework, deriving the status badge, type label,
 * time window, score lines and action button from the entry and its exam paper. The row's look and
 * click behaviour come from a decision tree: material tasks (task type 2) open the first attached
 * document, and other tasks branch on the entry's status, its marking value and whether the paper
 * itself is disabled (paper status 2). Start and continue clicks compare the paper's begin and end
 * times with the current clock before launching the exam screen. Viewing a submitted, enabled
 * paper is handed to the listener registered through setOnStartExamClickListener rather than
 * started here.
 */
package com.talrivel.leyikao.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.thunder413.datetimeutils.DateTimeUtils;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.activity.PDFViewActivity;
import com.talrivel.leyikao.entity.HomeworkListBean;
import com.talrivel.leyikao.exam.acticity.ExamBeginAcitivity;
import com.talrivel.leyikao.util.ToastUtil;

public class HomeworkListAdapter extends BaseQuickAdapter<HomeworkListBean.HomeworkBean, BaseViewHolder> {

    /**
     * Receives view clicks on submitted papers; until the setter is called it is null, and those
     * clicks then do nothing.
     */
    private OnStartExamClickListener onStartExamClickListener;

    public HomeworkListAdapter() {
        // Passes no initial list, so rows appear only once data is given to the base adapter.
        super(R.layout.item_my_homework, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeworkListBean.HomeworkBean item) {
        try {
            // The paper is read without a null check; if it is missing, the first access throws
            // and the outer catch leaves the row partly bound.
            final HomeworkListBean.HomeworkBean.ExamPaper examPaper = item.getExamPaper();
            // Entry status 2 means finished; every other value, including 0, is shown as
            // unfinished with the red badge.
            helper.setText(R.id.tv_status, item.getStatus() == 2 ? "已完成" : "未完成");
            helper.setBackgroundRes(R.id.tv_status, item.getStatus() == 2 ? R.drawable.btn_shape_green_half : R.drawable.btn_shape_red_half);
            helper.setText(R.id.tv_title, examPaper.getName());
            // setGone takes a visible flag, so an empty or null description hides the content view
            // and any other text shows it.
            if (TextUtils.isEmpty(examPaper.getDepict())) {
                helper.setGone(R.id.tv_content, false);
            } else {
                helper.setGone(R.id.tv_content, true);
            }
            helper.setText(R.id.tv_content, examPaper.getDepict());
            // Task types outside 0 to 2 set no label, so the view keeps whatever text it already
            // held.
            switch (examPaper.getTaskType()) {
                case 0:
                    helper.setText(R.id.tv_type, "普通");
                    break;
                case 1:
                    helper.setText(R.id.tv_type, "试卷");
                    break;
                case 2:
                    helper.setText(R.id.tv_type, "资料");
                    break;
                default:
                    break;
            }
            // Both ends use the same pattern, giving text shaped like "yyyy-MM-dd HH:mm-yyyy-MM-dd
            // HH:mm".
            helper.setText(R.id.tv_date, DateTimeUtils.formatWithPattern(examPaper.getBeginTime(), "yyyy-MM-dd HH:mm") + "-" + DateTimeUtils.formatWithPattern(examPaper.getEndTime(), "yyyy-MM-dd HH:mm"));
            // Material tasks hide status, condition and score and offer only a view button.
            if (examPaper.getTaskType() == 2) {
                helper.setText(R.id.tv_start, "查看作业");
                helper.setTextColor(R.id.tv_start, ContextCompat.getColor(mContext, R.color.white));
                helper.setBackgroundRes(R.id.tv_start, R.drawable.btn_shape_blue_small);
                helper.setGone(R.id.tv_status, false);
                helper.setGone(R.id.tv_condition, false);
                helper.setGone(R.id.tv_score, false);
                helper.setOnClickListener(R.id.tv_start, view -> {
                    //判断是否开始
                    try {
                        // The window check runs at click time, not at bind time, so a row bound
                        // before the start still opens once the begin time has passed. A begin
                        // time after now blocks with a not-started toast; otherwise an end time
                        // before now blocks with an ended toast.
                        if (DateTimeUtils.formatDate(examPaper.getBeginTime()).getTime() > System.currentTimeMillis()) {
                            ToastUtil.showShort("作业未开始");
                            return;
                        } else {
                            if (DateTimeUtils.formatDate(examPaper.getEndTime()).getTime() < System.currentTimeMillis()) {
                                ToastUtil.showShort("作业已结束");
                                return;
                            }
                        }
                    } catch (Exception e) {
                    }
                    // Only the first attached document is opened; a null or empty list makes the
                    // click do nothing. If either date fails to parse, the catch skips the window
                    // check and execution still reaches this point.
                    if (examPaper.getDatumList() != null && !examPaper.getDatumList().isEmpty()) {
                        PDFViewActivity.start(mContext, examPaper.getDatumList().get(0).getUrl(), examPaper.getDatumList().get(0).getName());
                    }
                });
            } else {
                // Exam-style tasks show the three views again, because a recycled row may have had
                // them hidden by the material branch.
                helper.setGone(R.id.tv_status, true);
                helper.setGone(R.id.tv_condition, true);
                helper.setGone(R.id.tv_score, true);
                // Status 2 is a submitted entry; its button depends on the marking value and on
                // whether the paper was disabled.
                if (item.getStatus() == 2) {
                    // Marking 3 or 0 is treated as not yet graded: only the total score is shown,
                    // not the user's score.
                    if (item.getMarking() == 3 || item.getMarking() == 0) {
                        helper.setText(R.id.tv_score, "总分" + "\t\t" + item.getScore());
                        helper.setText(R.id.tv_condition, "未批阅");
                        // Paper status 2 means disabled; the button turns red and a click only
                        // shows a disabled toast.
                        if (examPaper.getStatus() == 2) {
                            helper.setText(R.id.tv_start, "已禁用");
                            helper.setTextColor(R.id.tv_start, ContextCompat.getColor(mContext, R.color.white));
                            helper.setBackgroundRes(R.id.tv_start, R.drawable.btn_shape_red_small);
                            helper.setOnClickListener(R.id.tv_start, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ToastUtil.showShort("作业已禁用");
                                }
                            });
                        } else {
                            helper.setText(R.id.tv_start, "已提交");
                            helper.setTextColor(R.id.tv_start, ContextCompat.getColor(mContext, R.color.col_aaaaaa));
                            helper.setBackgroundRes(R.id.tv_start, R.drawable.btn_shape_gray_ee);
                            // Clearing the listener stops a recycled view from keeping a click
                            // handler bound for an earlier row.
                            helper.setOnClickListener(R.id.tv_start, null);
                        }
                    } else {
                        // Any other marking value lands here; only marking 2 reveals the user's
                        // score and the wrong-question count.
                        if (examPaper.getStatus() == 2) {
                            helper.setText(R.id.tv_start, "已禁用");
                            helper.setTextColor(R.id.tv_start, ContextCompat.getColor(mContext, R.color.white));
                            helper.setBackgroundRes(R.id.tv_start, R.drawable.btn_shape_red_small);
                            helper.setOnClickListener(R.id.tv_start, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ToastUtil.showShort("作业已禁用");
                                }
                            });
                            if (item.getMarking() == 2) {
                                // For example, a total of 100 with a user score of 85 shows
                                // "总分/得分", two tabs, then "100/85".
                                helper.setText(R.id.tv_score, "总分/得分" + "\t\t" + item.getScore() + "/" + item.getUserScore());
                                helper.setText(R.id.tv_condition, "错题" + "\t\t" + item.getErrorQuestionNum() + "个");
                            } else {
                                helper.setText(R.id.tv_score, "总分" + "\t\t" + item.getScore());
                                helper.setText(R.id.tv_condition, "未批阅");
                            }
                        } else {
                            // Enabled submitted papers get the blue view button, and the click is
                            // handed to the listener instead of opening a screen here.
                            helper.setText(R.id.tv_start, "查看作业");
                            helper.setTextColor(R.id.tv_start, ContextCompat.getColor(mContext, R.color.white));
                            helper.setBackgroundRes(R.id.tv_start, R.drawable.btn_shape_blue_small);
                            //判断批改状态
                            if (item.getMarking() == 2) {
                                // Marking 2 passes false as isRead, while the else branch passes
                                // true; both pass item.getId() as paperId.
                                helper.setOnClickListener(R.id.tv_start, view -> {
                                    if (onStartExamClickListener != null) {
                                        onStartExamClickListener.onStartExamClick(item.getId(), false);
                                    }
                                });
                                helper.setText(R.id.tv_score, "总分/得分" + "\t\t" + item.getScore() + "/" + item.getUserScore());
                                helper.setText(R.id.tv_condition, "错题" + "\t\t" + item.getErrorQuestionNum() + "个");
                            } else {
                                helper.setOnClickListener(R.id.tv_start, view -> {
                                    if (onStartExamClickListener != null) {
                                        onStartExamClickListener.onStartExamClick(item.getId(), true);
                                    }
                                });
                                helper.setText(R.id.tv_score, "总分" + "\t\t" + item.getScore());
                                helper.setText(R.id.tv_condition, "未批阅");
                            }
                        }
                    }
                } else {
                    // Unsubmitted entries always show the total score and a not-submitted
                    // condition, then choose among disabled, start and continue.
                    helper.setText(R.id.tv_score, "总分" + "\t\t" + item.getScore());
                    helper.setText(R.id.tv_condition, "未提交");
                    if (examPaper.getStatus() == 2) {
                        helper.setText(R.id.tv_start, "已禁用");
                        helper.setTextColor(R.id.tv_start, ContextCompat.getColor(mContext, R.color.white));
                        helper.setBackgroundRes(R.id.tv_start, R.drawable.btn_shape_red_small);
                        helper.setOnClickListener(R.id.tv_start, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ToastUtil.showShort("作业已禁用");
                            }
                        });
                    } else if (item.getExamTime() == 0) {
                        // An exam time of 0 is taken as never begun; any other value offers
                        // continuing instead, though both buttons run the same window check and
                        // open the same exam start screen with the entry id.
                        helper.setText(R.id.tv_start, "开始作业");
                        helper.setTextColor(R.id.tv_start, ContextCompat.getColor(mContext, R.color.white));
                        helper.setBackgroundRes(R.id.tv_start, R.drawable.btn_shape_blue_small);
                        helper.setOnClickListener(R.id.tv_start, view -> {
                            //判断是否开始
                            try {
                                if (DateTimeUtils.formatDate(examPaper.getBeginTime()).getTime() > System.currentTimeMillis()) {
                                    ToastUtil.showShort("作业未开始");
                                    return;
                                } else {
                                    if (DateTimeUtils.formatDate(examPaper.getEndTime()).getTime() < System.currentTimeMillis()) {
                                        ToastUtil.showShort("作业已结束");
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                            }
                            // Reached when the window check passes or when a date fails to parse.
                            ExamBeginAcitivity.start(mContext, item.getId());
                        });
                    } else {
                        helper.setText(R.id.tv_start, "继续作业");
                        helper.setTextColor(R.id.tv_start, ContextCompat.getColor(mContext, R.color.white));
                        helper.setBackgroundRes(R.id.tv_start, R.drawable.btn_shape_blue_small);
                        helper.setOnClickListener(R.id.tv_start, view -> {
                            //判断是否开始
                            try {
                                if (DateTimeUtils.formatDate(examPaper.getBeginTime()).getTime() > System.currentTimeMillis()) {
                                    ToastUtil.showShort("作业未开始");
                                    return;
                                } else {
                                    if (DateTimeUtils.formatDate(examPaper.getEndTime()).getTime() < System.currentTimeMillis()) {
                                        ToastUtil.showShort("作业已结束");
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                            }
                            ExamBeginAcitivity.start(mContext, item.getId());
                        });
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during binding is only printed, so the row keeps whatever was set
            // before the failure and the list goes on binding other rows.
            e.printStackTrace();
        }
    }

    /**
     * Can be called at any time; the click handlers read the field when tapped, so a new listener
     * also applies to rows already bound.
     */
    public void setOnStartExamClickListener(OnStartExamClickListener onStartExamClickListener) {
        this.onStartExamClickListener = onStartExamClickListener;
    }

    /**
     * Callback for viewing a submitted, enabled paper that is not a material task.
     */
    public interface OnStartExamClickListener {
        void onStartExamClick(int paperId, boolean isRead);
    }
}
