/*
 * Connects a PreSettlementAccountActivity to its views. Four views act as both fields and click
 * targets. Each is found once, cast into the activity's field, kept, and given a debouncing
 * listener. The back button and the two use buttons are only click targets. Every listener
 * forwards the clicked view to onViewClicked, which branches on the id. unbind clears the four
 * fields, detaches all seven listeners, drops the held views and nulls target, after which another
 * unbind throws.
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

public class PreSettlementAccountActivity_ViewBinding<T extends PreSettlementAccountActivity> implements Unbinder {
    protected T target;

    /**
     * Seven held views, one per click target. They are kept only so unbind can remove their
     * listeners.
     */
    private View view2131298133;
    private View view2131298136;
    private View view2131298132;
    private View view2131298135;
    private View view2131298131;
    private View view2131298472;
    private View view2131298471;

    @UiThread
    public PreSettlementAccountActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The same lookup serves both the field and the listener, so the activity's field and the
        // clickable view are the same object.
        view = Utils.findRequiredView(source, R.id.settlement_binding_wechat, "field 'settlementBindingWechat' and method 'onViewClicked'");
        // Fails here if the view under this id is not a TextView. In that case the listener below
        // is never attached.
        target.settlementBindingWechat = Utils.castView(view, R.id.settlement_binding_wechat, "field 'settlementBindingWechat'", TextView.class);
        view2131298133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.settlement_change_binding_wechat, "field 'settlementChangeBindingWechat' and method 'onViewClicked'");
        target.settlementChangeBindingWechat = Utils.castView(view, R.id.settlement_change_binding_wechat, "field 'settlementChangeBindingWechat'", TextView.class);
        view2131298136 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.settlement_binding_alipay, "field 'settlementBindingAlipay' and method 'onViewClicked'");
        target.settlementBindingAlipay = Utils.castView(view, R.id.settlement_binding_alipay, "field 'settlementBindingAlipay'", TextView.class);
        view2131298132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.settlement_change_binding_alipay, "field 'settlementChangeBindingAlipay' and method 'onViewClicked'");
        target.settlementChangeBindingAlipay = Utils.castView(view, R.id.settlement_change_binding_alipay, "field 'settlementChangeBindingAlipay'", TextView.class);
        view2131298135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back button and the two use buttons have no activity fields. They are bound only for
        // clicks, so the activity cannot reach them through a field.
        view = Utils.findRequiredView(source, R.id.settlement_account_back, "method 'onViewClicked'");
        view2131298131 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.use_wechat_btn, "method 'onViewClicked'");
        view2131298472 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.use_alipay_btn, "method 'onViewClicked'");
        view2131298471 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        // A second unbind throws here, before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only the four field-backed views are cleared on the activity. The other three click
        // targets exist only in this object's fields.
        target.settlementBindingWechat = null;
        target.settlementChangeBindingWechat = null;
        target.settlementBindingAlipay = null;
        target.settlementChangeBindingAlipay = null;

        // Each listener is removed before its reference is dropped, because these fields are the
        // only handles left to reach those views.
        view2131298133.setOnClickListener(null);
        view2131298133 = null;
        view2131298136.setOnClickListener(null);
        view2131298136 = null;
        view2131298132.setOnClickListener(null);
        view2131298132 = null;
        view2131298135.setOnClickListener(null);
        view2131298135 = null;
        view2131298131.setOnClickListener(null);
        view2131298131 = null;
        view2131298472.setOnClickListener(null);
        view2131298472 = null;
        view2131298471.setOnClickListener(null);
        view2131298471 = null;

        // This is set last. From here on, the null check above rejects any further unbind.
        this.target = null;
    }
}
