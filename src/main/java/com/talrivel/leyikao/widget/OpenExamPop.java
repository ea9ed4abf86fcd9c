/*
 * Offer to open a section's exercise. Both buttons go to onClick, and the popup can also be closed
 * with back press or an outside touch.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.leyikao.R;

import razerdp.basepopup.BasePopupWindow;

/** The section has an exercise: offers to open it. */
public class OpenExamPop extends BasePopupWindow implements View.OnClickListener {
    private OnExamExitClickListener onExamExitClickListener;

    public OpenExamPop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        findViewById(R.id.pop_open_exam_btn).setOnClickListener(this);
        findViewById(R.id.pop_open_exam_cancel).setOnClickListener(this);
    }

    public interface OnExamExitClickListener {
        void onExamExitClick();
    }

    public void setOnExamExitClickListener(OnExamExitClickListener onExamExitClickListener) {
        this.onExamExitClickListener = onExamExitClickListener;
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the popup first. Only pop_open_exam_btn then calls the listener, so
        // cancel never reaches it.
        dismiss();
        if (v.getId() == R.id.pop_open_exam_btn && onExamExitClickListener != null) {
            onExamExitClickListener.onExamExitClick();
        }
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        // Returns the popup's root view as the click-to-dismiss view.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_open_exam);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.pop_open_exam_card);
    }
}
