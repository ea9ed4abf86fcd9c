/*
 * Account-cancel confirmation whose confirm step only forwards to the listener.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;

/** Asks before cancelling the account; the screen dismisses it on success. */
public class LoginOutPop extends ConfirmPop {
    private OnExitClickListener onExitClickListener;

    public LoginOutPop(Context context) {
        super(context, "注销后账号将无法登录,确定注销吗?", "注销");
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
