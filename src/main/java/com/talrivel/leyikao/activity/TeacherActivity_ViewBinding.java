/*
 * Attaches a debouncing click listener to the iv_back view that forwards to
 * TeacherActivity.onViewClicked, and keeps that view so unbind can remove the listener. unbind
 * throws if the binding was already cleared.
 */
package com.talrivel.leyikao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.leyikao.R;

public class TeacherActivity_ViewBinding<T extends TeacherActivity> implements Unbinder {
    protected T target;

    private View view2131297441;

    @UiThread
    public TeacherActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131297441 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Removing the listener stops later taps from calling into the activity after it is
        // unbound.
        view2131297441.setOnClickListener(null);
        view2131297441 = null;

        this.target = null;
    }
}
