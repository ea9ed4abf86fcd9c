/*
 * A one-button notice built on ConfirmPop: the cancel button is hidden and confirm dismisses.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;
import android.view.View;

import com.talrivel.leyikao.R;

/** Tells that the promotion scheme is closed. */
public class ClosePop extends ConfirmPop {

    public ClosePop(Context context) {
        super(context, "推广功能暂未开放,敬请期待", "知道了");
        // The cancel button can be hidden here because the popup view already exists after
        // super().
        findViewById(R.id.pop_cancel).setVisibility(View.GONE);
    }

    @Override
    void onConfirm() {
        dismiss();
    }
}
