/*
 * Base for the exam screen's centred dialogs. While the popup is being constructed, the popup
 * library calls onCreatePopupView, which inflates the layout into popView. Each subclass then
 * fills the four texts by calling setTexts from its own constructor. Taps on the two buttons go to
 * onLeftClick and onRightClick, which subclasses override to dismiss the dialog and notify their
 * listeners.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.talrivel.leyikao.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * The exam screen's centred dialogs: a title, a line of information and one or two buttons. The
 * left button is hidden when it has no text.
 */
public abstract class ExamConfirmPop extends BasePopupWindow {
    /** No initialiser: the super constructor assigns it through onCreatePopupView. */
    private View popView;

    public ExamConfirmPop(Context context) {
        super(context);
    }

    /**
     * Must run after the super constructor, because popView only exists once onCreatePopupView has
     * run. The click handlers are attached here as well, so a subclass that never calls setTexts
     * gets buttons that do nothing.
     */
    protected void setTexts(String title, String info, String left, String right) {
        ((TextView) popView.findViewById(R.id.exam_pop_title)).setText(title);
        setInfo(info);
        TextView leftView = popView.findViewById(R.id.exam_pop_left);
        leftView.setText(left);
        leftView.setVisibility(TextUtils.isEmpty(left) ? View.GONE : View.VISIBLE);
        leftView.setOnClickListener(v -> onLeftClick());
        TextView rightView = popView.findViewById(R.id.exam_pop_right);
        rightView.setText(right);
        rightView.setOnClickListener(v -> onRightClick());
    }

    public void setInfo(String info) {
        TextView infoView = popView.findViewById(R.id.exam_pop_info);
        infoView.setText(info);
        // Hides the info line for null or empty text. ExamErrorPop, for instance, passes null
        // until setErrorTitle fills the line.
        infoView.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
    }

    /**
     * The default left action only closes the dialog; subclasses that must report the tap replace
     * it.
     */
    protected void onLeftClick() {
        dismiss();
    }

    protected abstract void onRightClick();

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
        popView = LayoutInflater.from(getContext()).inflate(R.layout.popup_exam_confirm, null);
        return popView;
    }

    @Override
    public View initAnimaView() {
        return popView.findViewById(R.id.exam_pop_card);
    }
}
