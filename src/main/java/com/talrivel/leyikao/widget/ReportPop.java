/*
 * Report-reason sheet. The constructor wires each of the five reason views to report its text and
 * a type string, and the cancel view only dismisses.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.talrivel.leyikao.R;

import razerdp.basepopup.BasePopupWindow;

/** The report reasons of a topic; tapping one reports it with its text and type (1..5). */
public class ReportPop extends BasePopupWindow {
    private static final int[] REASONS = {R.id.report_reason_1, R.id.report_reason_2, R.id.report_reason_3, R.id.report_reason_4, R.id.report_reason_5};
    /**
     * Set by onCreatePopupView during the super constructor. It must keep no initialiser, because
     * Java runs field initialisers after super returns and would overwrite it.
     */
    private View popupView;
    private OnReportClickListener onReportClickListener;

    public ReportPop(Context context) {
        super(context);
        for (int i = 0; i < REASONS.length; i++) {
            // The type is the 1-based position in REASONS as a string: report_reason_1 gives "1"
            // and report_reason_5 gives "5".
            final String type = String.valueOf(i + 1);
            TextView reason = popupView.findViewById(REASONS[i]);
            reason.setOnClickListener(v -> {
                // Reporting does not dismiss. The sheet stays shown until the listener or the
                // cancel view closes it.
                if (onReportClickListener != null) onReportClickListener.onReportClick(reason.getText().toString(), type);
            });
        }
        popupView.findViewById(R.id.report_cancel).setOnClickListener(v -> dismiss());
    }

    public void setOnReportClickListener(OnReportClickListener onReportClickListener) {
        this.onReportClickListener = onReportClickListener;
    }

    public interface OnReportClickListener {
        void onReportClick(String reason, String reportType);
    }

    @Override
    public View onCreatePopupView() {
        popupView = createPopupById(R.layout.pop_report);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.report_card);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        // Tapping report_dismiss closes the sheet.
        return popupView.findViewById(R.id.report_dismiss);
    }
}
