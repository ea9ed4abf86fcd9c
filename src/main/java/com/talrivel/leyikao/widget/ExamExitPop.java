/*
 * Exit confirmation. The left 继续答题 button dismisses the dialog and reports that the user is
 * continuing. The right 退出 button only notifies the listener.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;

/**
 * Asks before leaving an exam; leaving keeps the answers for later.
 */
public class ExamExitPop extends ExamConfirmPop {
    private OnExamExitClickListener onExamExitClickListener;

    public interface OnExamExitClickListener {
        void onExamExitClick();

        void onExamExitContinueClick();
    }

    public ExamExitPop(Context context) {
        super(context);
        setTexts("确定要退出吗?", "已作答的题目会保存,下次可继续作答", "继续答题", "退出");
    }

    public void setOnExamExitClickListener(OnExamExitClickListener listener) {
        this.onExamExitClickListener = listener;
    }

    @Override
    protected void onLeftClick() {
        // Closing comes before the callback, so the dialog is gone even when no listener is set.
        dismiss();
        if (onExamExitClickListener != null) {
            onExamExitClickListener.onExamExitContinueClick();
        }
    }

    @Override
    protected void onRightClick() {
        // No dismiss here: the dialog stays shown unless the listener closes it, and with no
        // listener the tap has no effect.
        if (onExamExitClickListener != null) {
            onExamExitClickListener.onExamExitClick();
        }
    }
}
