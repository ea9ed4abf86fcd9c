/*
 * Connects a PrePromotionCenterActivity to its views. The constructor assigns the regesitCount
 * text view, then finds the back and register views, keeps both, and gives each a debouncing
 * listener that calls onViewClicked. unbind clears the field, detaches both listeners and nulls
 * target, which makes a repeat call throw.
 */
package com.talrivel.leyikao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.leyikao.R;

public class PrePromotionCenterActivity_ViewBinding<T extends PrePromotionCenterActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listeners. They are declared in a different order from
     * the one used to bind and release them, which has no effect.
     */
    private View view2131298041;
    private View view2131297737;

    @UiThread
    public PrePromotionCenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Fails during construction if regesit_count is missing from source or is not a TextView.
        target.regesitCount = Utils.findRequiredViewAsType(source, R.id.regesit_count, "field 'regesitCount'", TextView.class);
        view2131297737 = Utils.findRequiredView(source, R.id.my_coupon_back, "method 'onViewClicked'");
        view2131297737.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2131298041 = Utils.findRequiredView(source, R.id.regesit_imeadtly, "method 'onViewClicked'");
        view2131298041.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, before anything is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.regesitCount = null;

        // The listeners are detached before the references are dropped, so the views no longer
        // hold the activity.
        view2131297737.setOnClickListener(null);
        view2131297737 = null;
        view2131298041.setOnClickListener(null);
        view2131298041 = null;

        this.target = null;
    }
}
