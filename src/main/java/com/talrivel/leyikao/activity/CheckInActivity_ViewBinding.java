/*
 * Wires CheckInActivity's check_in_know field. The constructor finds the required view by id in
 * source, casts it to ImageView and stores it; unbind nulls that field and drops the target
 * reference.
 */
package com.talrivel.leyikao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.leyikao.R;

/** Binds the one view of CheckInActivity (its @BindView field), in the form of the other bindings. */
public class CheckInActivity_ViewBinding<T extends CheckInActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CheckInActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.check_in_know = Utils.findRequiredViewAsType(source, R.id.check_in_know, "field 'check_in_know'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_in_know = null;
  }
}
