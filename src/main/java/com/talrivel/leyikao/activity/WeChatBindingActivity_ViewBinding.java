/*
 * Connects WeChatBindingActivity's layout views to its fields and click handler. The constructor
 * finds the two text views and two inputs by id, casts them to their field types and stores them
 * on the activity. The confirm and back views get debouncing listeners that forward to
 * onViewClicked. unbind detaches those listeners, clears every field and throws if called a second
 * time.
 */
package com.talrivel.leyikao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.leyikao.R;

/**
 * 微信或支付宝绑定
 *
 */
public class WeChatBindingActivity_ViewBinding<T extends WeChatBindingActivity> implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is what the second-call check tests.
   */
  protected T target;

  /**
   * Confirm view, kept so unbind can remove its listener.
   */
  private View view2131296525;

  /**
   * Back view, kept so unbind can remove its listener.
   */
  private View view2131296523;

  @UiThread
  public WeChatBindingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.accountTypeName = Utils.findRequiredViewAsType(source, R.id.accountType_name, "field 'accountTypeName'", TextView.class);
    target.bindingTitle = Utils.findRequiredViewAsType(source, R.id.binding_title, "field 'bindingTitle'", TextView.class);
    target.bindingOtherNum = Utils.findRequiredViewAsType(source, R.id.binding_other_num, "field 'bindingOtherNum'", EditText.class);
    target.bindingMobileNum = Utils.findRequiredViewAsType(source, R.id.binding_mobile_num, "field 'bindingMobileNum'", EditText.class);
    // Looked up only as a click source, so no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.binding_ok, "method 'onViewClicked'");
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_back, "method 'onViewClicked'");
    view2131296523 = view;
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
    // Calling unbind again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.accountTypeName = null;
    target.bindingTitle = null;
    target.bindingOtherNum = null;
    target.bindingMobileNum = null;

    // Listeners are removed before the references are dropped, so later clicks cannot reach the
    // released activity.
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;

    this.target = null;
  }
}
