/*
 * Sort menu that slides down from above. The constructor wires every option in IDS to onClick.
 * onClick marks the tapped option as selected, reports its index as the order and closes the menu.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.talrivel.leyikao.R;

import razerdp.basepopup.BasePopupWindow;

/** Orders of the exam history: 0 default, 1 time ascending, 2 time descending, 3 score ascending, 4 score descending. */
public class ExamOrderPop extends BasePopupWindow implements View.OnClickListener {
    /**
     * The position of each id in this array is the order value passed to the listener, so
     * reordering it changes what the screen receives.
     */
    private static final int[] IDS = {R.id.pop_exam_order_default, R.id.pop_exam_order_time_asc, R.id.pop_exam_order_time_desc,
            R.id.pop_exam_order_score_asc, R.id.pop_exam_order_score_desc};
    private OnSortClickListener onSortClickListener;

    public interface OnSortClickListener {
        void onSortClick(int order);
    }

    public ExamOrderPop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        for (int id : IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnSortClickListener(OnSortClickListener listener) {
        this.onSortClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < IDS.length; i++) {
            // Every option is re-marked on each tap, so exactly one stays selected. The mark lives
            // on the views, so it remains if the same instance is shown again. For example,
            // tapping pop_exam_order_score_asc matches index 3 and calls onSortClick(3).
            findViewById(IDS[i]).setSelected(IDS[i] == v.getId());
            if (IDS[i] == v.getId() && onSortClickListener != null) {
                onSortClickListener.onSortClick(i);
            }
        }
        // Closes the menu even when no listener is set.
        dismiss();
    }

    @Override
    protected Animation initShowAnimation() {
        // Starts 300 px above its place and slides into it in 200 ms.
        TranslateAnimation animation = new TranslateAnimation(0, 0, -300, 0);
        animation.setDuration(200);
        return animation;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_exam_order);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }
}
