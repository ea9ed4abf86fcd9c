/*
 * Pause dialog whose info line shows 已用时 followed by the given time string. Both buttons dismiss
 * the dialog and then report one boolean: false for 下次再做 on the left, true for 继续答题 on the right.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;

/**
 * The pause dialog: shows the time so far, continues or leaves until later.
 */
public class ExamPausePop extends ExamConfirmPop {
    private OnIsContinueClickListener onIsContinueClickListener;

    public interface OnIsContinueClickListener {
        void onIsContinueClick(boolean isContinue);
    }

    public ExamPausePop(Context context, String time) {
        super(context);
        setTexts("休息一下", "已用时 " + time, "下次再做", "继续答题");
    }

    /**
     * Rewrites only the info line, so the running dialog can show a new time without being
     * rebuilt. The string is shown exactly as the caller formats it.
     */
    public void setPauseTime(String time) {
        setInfo("已用时 " + time);
    }

    public void setOnIsContinueClickListener(OnIsContinueClickListener listener) {
        this.onIsContinueClickListener = listener;
    }

    @Override
    protected void onLeftClick() {
        dismiss();
        if (onIsContinueClickListener != null) {
            onIsContinueClickListener.onIsContinueClick(false);
        }
    }

    @Override
    protected void onRightClick() {
        // Dismisses before reporting true, so the dialog is closed before play resumes.
        dismiss();
        if (onIsContinueClickListener != null) {
            onIsContinueClickListener.onIsContinueClick(true);
        }
    }
}
