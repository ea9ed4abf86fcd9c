/*
 * Hand-in confirmation. The left 继续答题 button dismisses the dialog and reports onExamContinueClick.
 * The right 交卷 button only calls onExamFinishClick.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;

/**
 * Asks to hand in when every question is answered.
 */
public class ExamFinishPop extends ExamConfirmPop {
    private OnExamFinishClickListener onExamFinishClickListener;

    public interface OnExamFinishClickListener {
        void onExamFinishClick();

        void onExamContinueClick();
    }

    public ExamFinishPop(Context context) {
        super(context);
        setTexts("确定要交卷吗?", "交卷后将不能修改答案", "继续答题", "交卷");
    }

    public void setOnExamFinishClickListener(OnExamFinishClickListener listener) {
        this.onExamFinishClickListener = listener;
    }

    @Override
    protected void onLeftClick() {
        // Dismisses before notifying, so the dialog closes even without a listener.
        dismiss();
        if (onExamFinishClickListener != null) {
            onExamFinishClickListener.onExamContinueClick();
        }
    }

    @Override
    protected void onRightClick() {
        // Does not dismiss. The dialog stays up until the listener closes it, and with no listener
        // the tap does nothing.
        if (onExamFinishClickListener != null) {
            onExamFinishClickListener.onExamFinishClick();
        }
    }
}
