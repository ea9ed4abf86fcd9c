/*
 * The failed result of an in-class exercise, built on ExamConfirmPop with only the title and right
 * button text set; the right button dismisses and tells the listener to leave the exercise.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;

/**
 * The in-class exercise's result: "未达到通过标准", with the score rates; the button closes the exercise.
 */
public class CourseExamPop extends ExamConfirmPop {
    private OnExamExitClickListener onExamExitClickListener;

    public interface OnExamExitClickListener {
        void onExamExitClick();
    }

    public CourseExamPop(Context context) {
        super(context);
        setTexts("未达到通过标准", null, null, "确定");
        // Back cannot close it, so the right button is the way out.
        setBackPressEnable(false);
    }

    public void setOnExamExitClickListener(OnExamExitClickListener listener) {
        this.onExamExitClickListener = listener;
    }

    @Override
    protected void onRightClick() {
        dismiss();
        if (onExamExitClickListener != null) {
            onExamExitClickListener.onExamExitClick();
        }
    }
}
