/*
 * Connects ProtocolActivity to its layout. It assigns the content and title text views from source
 * to the activity's fields. It wires the back button to a debouncing listener that calls
 * onViewClicked. unbind clears both fields and the target, and detaches the listener.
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

public class ProtocolActivity_ViewBinding<T extends ProtocolActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back button's click listener.
   */
  private View protocolBackView;

  /**
   * Both text views are required; a missing id or a view of another type fails here.
   */
  @UiThread
  public ProtocolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.protrocolContent = Utils.findRequiredViewAsType(source, R.id.protrocol_content, "field 'protrocolContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.protocol_back, "method 'onViewClicked'");
    protocolBackView = view;
    // onViewClicked takes no argument, so the tapped view is not forwarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Throws if called twice, because the first call sets target to null before clearing the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.protrocolContent = null;
    target.tvTitle = null;

    protocolBackView.setOnClickListener(null);
    protocolBackView = null;
  }
}
