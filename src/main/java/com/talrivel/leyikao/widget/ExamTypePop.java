/*
 * Type menu that slides down from above. The constructor wires every option in IDS to onClick.
 * onClick marks the tapped option as selected, reports its index together with the option's own
 * label, and closes the menu.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.talrivel.leyikao.R;

import razerdp.basepopup.BasePopupWindow;

/** Kinds of exam records under the history title: 0 all, 1 past papers, 2 point practice, 3 wrong questions, 4 free papers. */
public class ExamTypePop extends BasePopupWindow implements View.OnClickListener {
    /**
     * Each id's position here is the type value sent to the listener, so the order must match what
     * the screen expects.
     */
    private static final int[] IDS = {R.id.pop_exam_type_all, R.id.pop_exam_type_real, R.id.pop_exam_type_point,
            R.id.pop_exam_type_error, R.id.pop_exam_type_free};
    private OnTypeClickListener onTypeClickListener;

    public interface OnTypeClickListener {
        void onTypeClick(int type, String name);
    }

    public ExamTypePop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        for (int id : IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnTypeClickListener(OnTypeClickListener listener) {
        this.onTypeClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < IDS.length; i++) {
            // Every option is re-marked on each tap so that only the tapped one stays selected.
            // The mark remains if this instance is shown again.
            findViewById(IDS[i]).setSelected(IDS[i] == v.getId());
            if (IDS[i] == v.getId() && onTypeClickListener != null) {
                // The name comes from the tapped view's own text, so the cast needs every id in
                // IDS to be a TextView. For example, tapping pop_exam_type_point reports type 2
                // with that view's label.
                onTypeClickListener.onTypeClick(i, ((TextView) v).getText().toString());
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
        return createPopupById(R.layout.popup_exam_type);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }
}
