/*
 * A popup with confirm and cancel buttons for opening an exercise. Confirm calls the listener when
 * one is set and leaves closing the popup to it; cancel, or confirm with no listener, just
 * dismisses. The back key closes the popup, but touches outside it do not, because
 * setDismissWhenTouchOuside(false) is set and getClickToDismissView returns null.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.leyikao.R;

import razerdp.basepopup.BasePopupWindow;

/** The next entry of the catalogue is an exercise only: offers to open it. */
public class GotoCourseExamPop extends BasePopupWindow implements View.OnClickListener {
    private OnGotoCourseExamClickListener onGotoCourseExamClickListener;

    public GotoCourseExamPop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(false);
        findViewById(R.id.pop_goto_exam_btn).setOnClickListener(this);
        findViewById(R.id.pop_goto_exam_cancel).setOnClickListener(this);
    }

    public interface OnGotoCourseExamClickListener {
        void onGotoCourseExamClick();
    }

    public void setOnGotoCourseExamClickListener(OnGotoCourseExamClickListener listener) {
        this.onGotoCourseExamClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Confirm with a listener does not dismiss here, so the popup stays open unless the
        // listener closes it.
        if (v.getId() == R.id.pop_goto_exam_btn && onGotoCourseExamClickListener != null) {
            onGotoCourseExamClickListener.onGotoCourseExamClick();
        } else {
            dismiss();
        }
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
        return createPopupById(R.layout.popup_goto_course_exam);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.pop_goto_exam_card);
    }
}
