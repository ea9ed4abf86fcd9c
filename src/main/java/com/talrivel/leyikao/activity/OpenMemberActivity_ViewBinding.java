/*
 * Binds OpenMemberActivity's plan list, empty view and open button from the inflated layout.
 * Clicks on the open button and the back control go to the one onViewClicked, which tells them
 * apart by the clicked view's id. unbind clears the fields and removes both listeners, and it
 * fails if called twice.
 */
package com.talrivel.leyikao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.leyikao.R;

public class OpenMemberActivity_ViewBinding<T extends OpenMemberActivity> implements Unbinder {
  protected T target;

  /**
   * The two click views are kept so unbind can detach the listeners set on them.
   */
  private View viewOpenNow;

  private View viewMemberListBack;

  @UiThread
  public OpenMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.memberListRecyclerView = Utils.findRequiredViewAsType(source, R.id.member_list_recyclerView, "field 'memberListRecyclerView'", RecyclerView.class);
    target.no_record = Utils.findRequiredViewAsType(source, R.id.no_record, "field 'no_record'", RelativeLayout.class);
    View view;
    // The open button is both a field and a click target, so it is looked up once and then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.open_now, "field 'open_now' and method 'onViewClicked'");
    target.open_now = Utils.castView(view, R.id.open_now, "field 'open_now'", Button.class);
    viewOpenNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_list_back, "method 'onViewClicked'");
    viewMemberListBack = view;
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
    this.target = null;

    target.memberListRecyclerView = null;
    target.no_record = null;
    target.open_now = null;

    viewOpenNow.setOnClickListener(null);
    viewOpenNow = null;
    viewMemberListBack.setOnClickListener(null);
    viewMemberListBack = null;
  }
}
