/*
 * A confirm popup for clearing the cache: cancel dismisses through ConfirmPop, while confirm only
 * notifies the listener.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;

/** Asks before clearing the cache; the listener dismisses it. */
public class ClearCachePop extends ConfirmPop {
    private OnClearCacheListener onClearCacheListener;

    public ClearCachePop(Context context) {
        super(context, "确定清除缓存吗?", "清除");
    }

    public interface OnClearCacheListener {
        void onClearClick();
    }

    public void setOnClearCacheListener(OnClearCacheListener onClearCacheListener) {
        this.onClearCacheListener = onClearCacheListener;
    }

    /**
     * No dismiss here, so the popup stays open after confirm unless the listener dismisses it.
     */
    @Override
    void onConfirm() {
        if (onClearCacheListener != null) {
            onClearCacheListener.onClearClick();
        }
    }
}
