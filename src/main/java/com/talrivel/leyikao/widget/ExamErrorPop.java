/*
 * Error dialog with only the right button. Passing null as the left text hides the left button,
 * and the null info hides the message until setErrorTitle puts the reason into the info line.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;

/**
 * Shows why an exam cannot be started; its button lets the screen act on the reason.
 */
public class ExamErrorPop extends ExamConfirmPop {
    private OnExamErrorClickListener onExamErrorClickListener;

    public interface OnExamErrorClickListener {
        void onExamErrorClick();
    }

    public ExamErrorPop(Context context) {
        super(context);
        setTexts("提示", null, null, "确定");
        // Back press is turned off, so the dialog waits for the button.
        setBackPressEnable(false);
    }

    public void setErrorTitle(String title) {
        setInfo(title);
    }

    public void setOnExamErrorClickListener(OnExamErrorClickListener listener) {
        this.onExamErrorClickListener = listener;
    }

    @Override
    protected void onRightClick() {
        // Dismisses first, then notifies the listener, if one is set.
        dismiss();
        if (onExamErrorClickListener != null) {
            onExamErrorClickListener.onExamErrorClick();
        }
    }
}
