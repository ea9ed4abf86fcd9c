/*
 * Pops up a four-button picker and reports the tapped button to a listener as an integer: 1, 2, 0
 * or 3 for change_sex_boy, change_sex_girl, change_sex_screat and change_sex_cancel.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.leyikao.R;

import razerdp.basepopup.BasePopupWindow;

public class ChangeSexPop extends BasePopupWindow implements View.OnClickListener {

    /**
     * Assigned in onCreatePopupView; the lookups in bindEvent, getClickToDismissView and
     * initAnimaView all read it.
     */
    private View sexView;
    private OnSexClickListener onSexClickListener;

    public ChangeSexPop(Context context) {
        super(context);
        bindEvent();
    }

    private void bindEvent() {
        // Listeners are attached only if onCreatePopupView has already assigned sexView by the
        // time the constructor calls this; otherwise no button responds.
        if (sexView != null) {
            sexView.findViewById(R.id.change_sex_boy).setOnClickListener(this);
            sexView.findViewById(R.id.change_sex_girl).setOnClickListener(this);
            sexView.findViewById(R.id.change_sex_screat).setOnClickListener(this);
            sexView.findViewById(R.id.change_sex_cancel).setOnClickListener(this);
        }
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return sexView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        sexView = LayoutInflater.from(getContext()).inflate(R.layout.popup_change_sex, null);
        return sexView;
    }

    @Override
    public View initAnimaView() {
        return sexView.findViewById(R.id.sex_pop_card_view);
    }

    public interface OnSexClickListener {
        void onSexClick(int sex);
    }

    public void setOnSexClickListener(OnSexClickListener onSexClickListener) {
        this.onSexClickListener = onSexClickListener;
    }

    /**
     * onSexClickListener is called without a null check, so it must be set before any button is
     * tapped; cancel is reported as 3 and does not dismiss here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_sex_boy:
                onSexClickListener.onSexClick(1);
                break;
            case R.id.change_sex_girl:
                onSexClickListener.onSexClick(2);
                break;
            case R.id.change_sex_screat:
                onSexClickListener.onSexClick(0);
                break;
            case R.id.change_sex_cancel:
                onSexClickListener.onSexClick(3);
                break;
            default:
                break;
        }
    }
}
