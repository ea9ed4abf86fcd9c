/*
 * A confirm popup for binding a third-party account: cancel only dismisses through ConfirmPop,
 * while confirm dismisses and then notifies the listener if one is set.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;

/** Asks before binding a platform account. */
public class BindingPop extends ConfirmPop {
    private OnConfirmClickListener onConfirmClickListener;

    public BindingPop(Context context) {
        super(context, "确定绑定该第三方账号吗?", "绑定");
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    void onConfirm() {
        // The popup closes whether or not a listener is set.
        dismiss();
        if (onConfirmClickListener != null) {
            onConfirmClickListener.onConfirmClick();
        }
    }
}
