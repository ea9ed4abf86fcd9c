/*
 * Blocking notice. Back press and outside touches are off and no tap-to-dismiss view is given, so
 * the finish button is the only control; it dismisses the popup and then tells the listener.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.leyikao.R;

import razerdp.basepopup.BasePopupWindow;

/** The course is off the shelf: the only way on is to leave. */
public class OffLineCoursePop extends BasePopupWindow {
    private OnFinishClickListener onFinishClickListener;

    public OffLineCoursePop(Context context) {
        super(context);
        setBackPressEnable(false);
        setDismissWhenTouchOuside(false);
        // The button is reached through findViewById right after super, which works because the
        // layout is created during the super constructor.
        findViewById(R.id.pop_offline_finish).setOnClickListener(v -> {
            dismiss();
            // Dismisses first, so the popup closes even when no listener is set.
            if (onFinishClickListener != null) {
                onFinishClickListener.onFinishClick();
            }
        });
    }

    public interface OnFinishClickListener {
        void onFinishClick();
    }

    public void setOnFinishClickListener(OnFinishClickListener onFinishClickListener) {
        this.onFinishClickListener = onFinishClickListener;
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_offline_course);
    }

    @Override
    public View initAnimaView() {
        // The card inside the layout is the view that plays the default scale animation.
        return findViewById(R.id.pop_offline_card);
    }
}
