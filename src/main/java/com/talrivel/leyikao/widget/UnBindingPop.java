/*
 * Shows a password prompt as a scaling card, and passes the typed password to a listener.
 * onCreatePopupView stores the inflated view in popupView, and the constructor body then uses that
 * view to wire its two buttons. Cancel only dismisses. OK reads the password, dismisses, and then
 * calls the listener.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import com.talrivel.leyikao.R;

import razerdp.basepopup.BasePopupWindow;

/** Asks for the account password before unbinding a platform account. */
public class UnBindingPop extends BasePopupWindow {
    /**
     * Set by onCreatePopupView while super(context) runs, so it is non-null by the time the
     * constructor body uses it.
     */
    private View popupView;
    private OnUnBindClickListener onUnBindClickListener;

    public UnBindingPop(Context context) {
        super(context);
        popupView.findViewById(R.id.pop_cancel).setOnClickListener(v -> dismiss());
        popupView.findViewById(R.id.pop_ok).setOnClickListener(v -> {
            // Only trimmed, not checked: a blank field reaches the listener as "".
            String pwd = ((EditText) popupView.findViewById(R.id.pop_pwd_edt)).getText().toString().trim();
            // The popup closes before the callback, so the listener runs with the prompt already
            // gone.
            dismiss();
            if (onUnBindClickListener != null) {
                onUnBindClickListener.onUnBindClick(pwd);
            }
        });
    }

    public interface OnUnBindClickListener {
        void onUnBindClick(String password);
    }

    public void setOnUnBindClickListener(OnUnBindClickListener onUnBindClickListener) {
        this.onUnBindClickListener = onUnBindClickListener;
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.pop_click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        popupView = createPopupById(R.layout.popup_unbinding);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.pop_card_view);
    }
}
