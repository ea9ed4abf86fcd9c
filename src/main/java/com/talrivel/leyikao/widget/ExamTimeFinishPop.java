/*
 * Time-up dialog. The null left text hides the left button and back press is off, so the 交卷 button
 * is the only way out. That button dismisses the dialog before notifying the listener.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;

/**
 * Shown when the exam time runs out; its only button hands in.
 */
public class ExamTimeFinishPop extends ExamConfirmPop {
    private OnExamTimeFinishClickListener onExamTimeFinishClickListener;

    public interface OnExamTimeFinishClickListener {
        void onExamTimeFinishClick();
    }

    public ExamTimeFinishPop(Context context) {
        super(context);
        setTexts("考试时间到", "请交卷查看成绩", null, "交卷");
        setBackPressEnable(false);
    }

    public void setOnExamTimeFinishClickListener(OnExamTimeFinishClickListener listener) {
        this.onExamTimeFinishClickListener = listener;
    }

    @Override
    protected void onRightClick() {
        // Closing first means the dialog disappears even when no listener is set.
        dismiss();
        if (onExamTimeFinishClickListener != null) {
            onExamTimeFinishClickListener.onExamTimeFinishClick();
        }
    }
}
