/*
 * A popup asking the user to buy a course, with a title set by the caller. The pay and cancel
 * buttons both go through onClick, which reports only pay to the listener and then dismisses in
 * either case. Back and a touch outside also close it, with no callback.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.talrivel.leyikao.R;

import razerdp.basepopup.BasePopupWindow;

/** Asks to buy the course before a paid section can be played. */
public class CoursePayPop extends BasePopupWindow implements View.OnClickListener {
    private OnPayClickListener onPayClickListener;

    public CoursePayPop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        // Both buttons share this class's onClick, which tells them apart by id.
        findViewById(R.id.pop_course_pay_btn).setOnClickListener(this);
        findViewById(R.id.pop_course_pay_cancel).setOnClickListener(this);
    }

    public interface OnPayClickListener {
        void onPayClick();
    }

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.pop_course_pay_title)).setText(title);
    }

    @Override
    public void onClick(View v) {
        // Cancel, or pay with no listener set, only dismisses.
        if (v.getId() == R.id.pop_course_pay_btn && onPayClickListener != null) {
            onPayClickListener.onPayClick();
        }
        dismiss();
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        // The whole popup view is the dismiss area, while pop_course_pay_card is the view that
        // animates.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_course_pay);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.pop_course_pay_card);
    }
}
