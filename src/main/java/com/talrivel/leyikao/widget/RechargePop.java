/*
 * Amount picker. Each amount view and the cancel view go to onClick, which passes the matching
 * amount to the listener and then closes the popup.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.leyikao.R;

import razerdp.basepopup.BasePopupWindow;

/** Picks a recharge amount (layout popup_recharge); the listener gets the amount in yuan. */
public class RechargePop extends BasePopupWindow implements View.OnClickListener {
    private static final int[] AMOUNT_IDS = {R.id.recharge_50, R.id.recharge_100, R.id.recharge_200, R.id.recharge_500};
    /**
     * Parallel to AMOUNT_IDS: the view at index i charges AMOUNTS[i], so both arrays must keep the
     * same length and order.
     */
    private static final double[] AMOUNTS = {50, 100, 200, 500};
    private OnRechargeItemClickLister onRechargeItemClickLister;

    public RechargePop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        for (int id : AMOUNT_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.recharge_cancel).setOnClickListener(this);
    }

    public interface OnRechargeItemClickLister {
        void onRechargeItemClick(double price);
    }

    public void setOnRechargeItemClickLister(OnRechargeItemClickLister onRechargeItemClickLister) {
        this.onRechargeItemClickLister = onRechargeItemClickLister;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < AMOUNT_IDS.length; i++) {
            // Finds the tapped view's index. For example, recharge_200 is index 2, so the listener
            // receives 200.0. recharge_cancel matches no index and only falls through to dismiss.
            if (v.getId() == AMOUNT_IDS[i] && onRechargeItemClickLister != null) {
                onRechargeItemClickLister.onRechargeItemClick(AMOUNTS[i]);
            }
        }
        // Every tap closes the popup, after the listener has run.
        dismiss();
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_recharge);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.recharge_card);
    }
}
