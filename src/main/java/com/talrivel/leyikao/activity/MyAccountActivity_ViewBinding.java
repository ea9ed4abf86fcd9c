/*
 * Fills MyAccountActivity's four view fields from the given source view and routes clicks on the
 * back button and the recharge view to its onViewClicked, which switches on the view id. The
 * required lookups throw if an id is missing or a view has the wrong type. unbind nulls the
 * fields, detaches both listeners and clears target, so a second call throws.
 */
package com.talrivel.leyikao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.leyikao.R;

public class MyAccountActivity_ViewBinding<T extends MyAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this view's listener; the back button has no field on the
   * activity.
   */
  private View view2131297732;

  private View view2131298023;

  @UiThread
  public MyAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.myBanlance = Utils.findRequiredViewAsType(source, R.id.my_banlance, "field 'myBanlance'", TextView.class);
    target.myAccountRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_account_recyclerView, "field 'myAccountRecyclerView'", RecyclerView.class);
    target.myAccountRefresh = Utils.findRequiredViewAsType(source, R.id.my_account_refresh, "field 'myAccountRefresh'", BGARefreshLayout.class);
    // line is bound as a plain View, so no cast is needed; it serves as the popup's anchor.
    target.line = Utils.findRequiredView(source, R.id.line_bottom, "field 'line'");
    // Neither the back view nor the recharge view is stored on the activity, so these private
    // fields are the only references unbind can use.
    view = Utils.findRequiredView(source, R.id.my_account_back, "method 'onViewClicked'");
    view2131297732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge, "method 'onViewClicked'");
    view2131298023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myBanlance = null;
    target.myAccountRecyclerView = null;
    target.myAccountRefresh = null;
    target.line = null;

    view2131297732.setOnClickListener(null);
    view2131297732 = null;
    view2131298023.setOnClickListener(null);
    view2131298023 = null;

    this.target = null;
  }
}
