/*
 * Connects LiveDetailNewCatalogFrg to its layout. The constructor finds the catalog RecyclerView
 * and the three bottom-bar buttons in the source view and sends their clicks to onViewClicked.
 * unbind undoes all of this, so the fragment no longer holds the views.
 */
package com.talrivel.leyikao.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.leyikao.R;

public class LiveDetailNewCatalogFrg_ViewBinding<T extends LiveDetailNewCatalogFrg> implements Unbinder {
  protected T target;

  /**
   * The click views are kept only so that unbind can remove their listeners.
   */
  private View view7f0906c4;

  private View view7f0906c5;

  private View view7f0906c3;

  @UiThread
  public LiveDetailNewCatalogFrg_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id, so a layout missing one of these
    // views fails here rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcl_live_catalog, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rb_feedback, "method 'onViewClicked'");
    view7f0906c4 = view;
    // The debouncing listener ignores a tap that follows another too quickly, so a quick double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_share, "method 'onViewClicked'");
    view7f0906c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_consult, "method 'onViewClicked'");
    view7f0906c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    view7f0906c4.setOnClickListener(null);
    view7f0906c4 = null;
    view7f0906c5.setOnClickListener(null);
    view7f0906c5 = null;
    view7f0906c3.setOnClickListener(null);
    view7f0906c3 = null;

    this.target = null;
  }
}
