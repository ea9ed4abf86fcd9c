/*
 * Binds OrderCouponActivity's coupon list from the inflated layout and sends debounced clicks on
 * the back control to its onViewClicked. unbind clears the field, detaches the listener, and
 * throws if run twice.
 */
package com.talrivel.leyikao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.leyikao.R;

public class OrderCouponActivity_ViewBinding<T extends OrderCouponActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the listener from the same view it was set on.
   */
  private View viewOrderCouponBack;

  @UiThread
  public OrderCouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mycouponRecycler = Utils.findRequiredViewAsType(source, R.id.mycoupon_recycler, "field 'mycouponRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.order_coupon_back, "method 'onViewClicked'");
    viewOrderCouponBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.mycouponRecycler = null;

    viewOrderCouponBack.setOnClickListener(null);
    viewOrderCouponBack = null;
  }
}
