/*
 * Finds the three views ClassDetailActivity uses by id and assigns them to its fields, throwing if
 * any id is absent or the view has another type. No click handlers are registered here. unbind
 * clears the fields and the target.
 */
package com.talrivel.leyikao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.leyikao.R;

public class ClassDetailActivity_ViewBinding<T extends ClassDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClassDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.class_detail_rv = Utils.findRequiredViewAsType(source, R.id.class_detail_rv, "field 'class_detail_rv'", RecyclerView.class);
    target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.class_detail_appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
    target.head_iv = Utils.findRequiredViewAsType(source, R.id.class_detail_head, "field 'head_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.class_detail_rv = null;
    target.appbar_layout = null;
    target.head_iv = null;

    // Clearing target last marks the binding as used up.
    this.target = null;
  }
}
