/*
 * The base of the two-button confirm popups. The constructor fills in the message and confirm
 * label, then wires cancel to onCancel and ok to onConfirm. Subclasses decide what confirm does
 * and whether it dismisses; cancel dismisses unless a subclass overrides it.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.talrivel.leyikao.R;

import razerdp.basepopup.BasePopupWindow;

/** A centred message with cancel and confirm (layout popup_confirm); cancel dismisses, confirm calls onConfirm. */
abstract class ConfirmPop extends BasePopupWindow {
    /**
     * Assigned by onCreatePopupView during super(context), before the constructor body runs;
     * adding an initialiser would reset it to null afterwards.
     */
    private View popupView;

    ConfirmPop(Context context, String message, String confirmText) {
        super(context);
        setMessage(message);
        ((TextView) popupView.findViewById(R.id.pop_ok)).setText(confirmText);
        popupView.findViewById(R.id.pop_cancel).setOnClickListener(v -> onCancel());
        popupView.findViewById(R.id.pop_ok).setOnClickListener(v -> onConfirm());
    }

    void setMessage(String message) {
        ((TextView) popupView.findViewById(R.id.pop_message)).setText(message);
    }

    /**
     * The default cancel only dismisses; subclasses override it when they must report the choice.
     */
    void onCancel() {
        dismiss();
    }

    abstract void onConfirm();

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        // Only the pop_click_to_dismiss view acts as the dismiss area, while pop_card_view is the
        // part that animates.
        return popupView.findViewById(R.id.pop_click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        popupView = createPopupById(R.layout.popup_confirm);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.pop_card_view);
    }
}
