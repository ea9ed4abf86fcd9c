/*
 * An update prompt built on ConfirmPop: the message is the update text, and both buttons dismiss
 * the popup before telling the listener whether the user chose to update.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;

/** Shows what the new version brings; "立即更新" or "以后再说" go to the listener. */
public class AppUpdatePop extends ConfirmPop {
    private OnUpdateClickListener onUpdateClickListener;

    public AppUpdatePop(Context context, String updateMsg) {
        super(context, updateMsg, "立即更新");
    }

    public void setUpdateMsg(String updateMsg) {
        setMessage(updateMsg);
    }

    public interface OnUpdateClickListener {
        void onUpdateClick(boolean isSure);
    }

    public void setOnUpdateClickListener(OnUpdateClickListener onUpdateClickListener) {
        this.onUpdateClickListener = onUpdateClickListener;
    }

    /**
     * Overrides the base cancel, which only dismisses, so that the listener also hears false;
     * confirm reports true.
     */
    @Override
    void onCancel() {
        dismiss();
        if (onUpdateClickListener != null) {
            onUpdateClickListener.onUpdateClick(false);
        }
    }

    @Override
    void onConfirm() {
        dismiss();
        if (onUpdateClickListener != null) {
            onUpdateClickListener.onUpdateClick(true);
        }
    }
}
