/*
 * Looks up the views of a SettlementAccountActivity inside a given root view and stores them in
 * the activity's fields. It also routes clicks on the back view and the confirm view to the
 * activity's onViewClicked(View). The constructor does all of the binding at once. unbind reverses
 * it, clearing the fields and listeners so the views are no longer held through this object.
 */
package com.talrivel.leyikao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.leyikao.R;

public class SettlementAccountActivity_ViewBinding<T extends SettlementAccountActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener from the back view.
   */
  private View view2131298142;

  private View view2131298137;

  @UiThread
  public SettlementAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.wechatAccountName = Utils.findRequiredViewAsType(source, R.id.wechat_account_name, "field 'wechatAccountName'", TextView.class);
    target.wechatWay = Utils.findRequiredViewAsType(source, R.id.wechat_way, "field 'wechatWay'", RelativeLayout.class);
    target.alipayAccountName = Utils.findRequiredViewAsType(source, R.id.alipay_account_name, "field 'alipayAccountName'", TextView.class);
    target.alipayWay = Utils.findRequiredViewAsType(source, R.id.alipay_way, "field 'alipayWay'", RelativeLayout.class);
    target.settlementPrice = Utils.findRequiredViewAsType(source, R.id.settlement_price, "field 'settlementPrice'", TextView.class);
    // Both click targets share one handler, which receives the clicked view so it can tell them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.settlement_result_back, "method 'onViewClicked'");
    view2131298142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_conform, "method 'onViewClicked'");
    view2131298137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wechatAccountName = null;
    target.wechatWay = null;
    target.alipayAccountName = null;
    target.alipayWay = null;
    target.settlementPrice = null;

    view2131298142.setOnClickListener(null);
    view2131298142 = null;
    view2131298137.setOnClickListener(null);
    view2131298137 = null;

    this.target = null;
  }
}
