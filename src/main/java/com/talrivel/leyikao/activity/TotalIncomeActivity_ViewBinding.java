/*
 * Connects the views of TotalIncomeActivity's layout to its fields and click handler. The
 * constructor looks up each required view by id in source, casts it to the field's type and stores
 * it on the activity. It also gives the apply-settlement button, the back view and the billing
 * view debouncing click listeners that all forward to onViewClicked. The clickable views are kept
 * here so unbind can detach their listeners and clear every field.
 */
package com.talrivel.leyikao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.leyikao.R;

/**
 * 代理总收益页面
 *
 */
public class TotalIncomeActivity_ViewBinding<T extends TotalIncomeActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and checks it to detect a second call.
   */
  protected T target;

  /**
   * Apply-settlement button, kept so unbind can remove its listener.
   */
  private View view2131296457;

  /**
   * Back view, kept so unbind can remove its listener.
   */
  private View view2131297315;

  /**
   * Settlement-billing view, kept so unbind can remove its listener.
   */
  private View view2131298134;

  @UiThread
  public TotalIncomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field when the id is missing from the layout or the view
    // has another type.
    target.totalIncomePrice = Utils.findRequiredViewAsType(source, R.id.total_income_price, "field 'totalIncomePrice'", TextView.class);
    target.totalOrderNum = Utils.findRequiredViewAsType(source, R.id.total_order_num, "field 'totalOrderNum'", TextView.class);
    target.cumulativeBillingCycle = Utils.findRequiredViewAsType(source, R.id.cumulative_billing_cycle, "field 'cumulativeBillingCycle'", TextView.class);
    // The apply button is looked up once and serves both as the bound field and as a click source.
    view = Utils.findRequiredView(source, R.id.apply_settlement_btn, "field 'applySettlementBtn' and method 'onViewClicked'");
    target.applySettlementBtn = Utils.castView(view, R.id.apply_settlement_btn, "field 'applySettlementBtn'", Button.class);
    view2131296457 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settlementDay = Utils.findRequiredViewAsType(source, R.id.settlement_day, "field 'settlementDay'", TextView.class);
    target.totalIncomeRecyclerView = Utils.findRequiredViewAsType(source, R.id.total_income_recyclerView, "field 'totalIncomeRecyclerView'", RecyclerView.class);
    target.totalIncomeRefresh = Utils.findRequiredViewAsType(source, R.id.total_income_refresh, "field 'totalIncomeRefresh'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.income_back, "method 'onViewClicked'");
    view2131297315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_blling_btn, "method 'onViewClicked'");
    view2131298134 = view;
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
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.totalIncomePrice = null;
    target.totalOrderNum = null;
    target.cumulativeBillingCycle = null;
    target.applySettlementBtn = null;
    target.settlementDay = null;
    target.totalIncomeRecyclerView = null;
    target.totalIncomeRefresh = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the activity.
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131297315.setOnClickListener(null);
    view2131297315 = null;
    view2131298134.setOnClickListener(null);
    view2131298134 = null;

    // Clearing the target marks this binding as released.
    this.target = null;
  }
}
