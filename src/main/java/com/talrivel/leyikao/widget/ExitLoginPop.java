/*
 * Logout confirmation whose confirm step only forwards to the listener.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;

/** Asks before logging out; the listener dismisses it. */
public class ExitLoginPop extends ConfirmPop {
    private OnExitClickListener onExitClickListener;

    public ExitLoginPop(Context context) {
        super(context, "确定退出当前账号吗?", "退出");
    }

    public interface OnExitClickListener {
        void onExitClick();
    }

    public void setOnExitClickListener(OnExitClickListener onExitClickListener) {
        this.onExitClickListener = onExitClickListener;
    }

    @Override
    void onConfirm() {
        if (onExitClickListener != null) {
            onExitClickListener.onExitClick();
        }
    }
}
