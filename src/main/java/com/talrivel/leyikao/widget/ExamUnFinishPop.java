/*
 * Hand-in dialog for an exam with unanswered questions. The left 继续答题 button dismisses the dialog
 * and calls onExamDoneContinueClick. The right 交卷 button only calls onExamUnFinishClick.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;

/**
 * Asks to hand in while some questions are unanswered.
 */
public class ExamUnFinishPop extends ExamConfirmPop {
    private OnExamUnFinishClickListener onExamUnFinishClickListener;

    public interface OnExamUnFinishClickListener {
        void onExamUnFinishClick();

        void onExamDoneContinueClick();
    }

    public ExamUnFinishPop(Context context) {
        super(context);
        setTexts("还有题目未作答", "确定要交卷吗?", "继续答题", "交卷");
    }

    public void setOnExamUnFinishClickListener(OnExamUnFinishClickListener listener) {
        this.onExamUnFinishClickListener = listener;
    }

    @Override
    protected void onLeftClick() {
        // Closing comes first, so the dialog goes away even when no listener is set.
        dismiss();
        if (onExamUnFinishClickListener != null) {
            onExamUnFinishClickListener.onExamDoneContinueClick();
        }
    }

    @Override
    protected void onRightClick() {
        // Leaves the dialog shown. The listener must dismiss it, and with no listener the tap does
        // nothing.
        if (onExamUnFinishClickListener != null) {
            onExamUnFinishClickListener.onExamUnFinishClick();
        }
    }
}
