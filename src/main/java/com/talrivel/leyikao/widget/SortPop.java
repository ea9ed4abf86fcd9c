/*
 * Shows four sort options as a popup that slides down from above, and reports the tapped one to a
 * listener as a number from 1 to 4. The constructor hooks every option in IDS to onClick. onClick
 * highlights the tapped option, passes its 1-based position in IDS to the listener, and then
 * closes the popup. Tapping outside or pressing back also closes it.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.talrivel.leyikao.R;

import razerdp.basepopup.BasePopupWindow;

/** Sort choices under the list's title bar: 1 time ascending, 2 time descending, 3 price descending, 4 price ascending. */
public class SortPop extends BasePopupWindow implements View.OnClickListener {

    /**
     * The order here fixes the reported type: the option at index i reports i + 1, so
     * pop_sort_price_desc at index 2 reports 3.
     */
    private static final int[] IDS = {R.id.pop_sort_time_asc, R.id.pop_sort_time_desc, R.id.pop_sort_price_desc, R.id.pop_sort_price_asc};

    private OnSortClickListener onSortClickListener;

    public SortPop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        // The popup view already exists once super(context) returns, so these lookups find the
        // layout's options.
        for (int id : IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < IDS.length; i++) {
            // Every option's selected state is set again on each tap, so only the tapped one stays
            // highlighted.
            findViewById(IDS[i]).setSelected(IDS[i] == v.getId());
            // A null listener is skipped, but the popup still dismisses below.
            if (IDS[i] == v.getId() && onSortClickListener != null) {
                onSortClickListener.onSortClick(i + 1);
            }
        }
        dismiss();
    }

    public interface OnSortClickListener {
        void onSortClick(int type);
    }

    public void setOnSortClickListener(OnSortClickListener onSortClickListener) {
        this.onSortClickListener = onSortClickListener;
    }

    @Override
    protected Animation initShowAnimation() {
        // Starts 300 px above its place and slides down to it in 200 ms.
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
        return createPopupById(R.layout.popup_sort);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }
}
