/*
 * Connects LiveDetailNewDescFrg to its layout. The constructor finds the teacher list, the two
 * button bars, the price text and the WebView, and sends taps on the apply, consult, feedback,
 * share and rb_consult views to onViewClicked. unbind clears all of these bindings again.
 */
package com.talrivel.leyikao.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.leyikao.R;

public class LiveDetailNewDescFrg_ViewBinding<T extends LiveDetailNewDescFrg> implements Unbinder {
  /**
   * Set to null by unbind, which also uses it to detect a repeated call.
   */
  protected T target;

  /**
   * Each clickable view is held only so unbind can remove its listener; the fragment keeps no
   * reference to these views.
   */
  private View view7f0904e9;

  private View view7f0904ef;

  private View view7f0906c4;

  private View view7f0906c5;

  private View view7f0906c3;

  @UiThread
  public LiveDetailNewDescFrg_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup throws if the layout lacks the id. The typed lookups also throw if the view is
    // of a different class, so a mismatched layout fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcl_teacher, "field 'recyclerView'", RecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RadioGroup.class);
    target.llBelow = Utils.findRequiredViewAsType(source, R.id.ll_below, "field 'llBelow'", LinearLayout.class);
    target.tvApplyPrice = Utils.findRequiredViewAsType(source, R.id.tv_apply_price, "field 'tvApplyPrice'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_apply, "method 'onViewClicked'");
    view7f0904e9 = view;
    // All five listeners call the same onViewClicked, which tells them apart by view id. The
    // debouncing wrapper ignores a tap that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_consult, "method 'onViewClicked'");
    view7f0904ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_feedback, "method 'onViewClicked'");
    view7f0906c4 = view;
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
    // Calling unbind twice throws here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.llTop = null;
    target.llBelow = null;
    target.tvApplyPrice = null;
    target.webView = null;

    // Listeners are removed before the references are dropped, so later taps on these views no
    // longer reach the fragment.
    view7f0904e9.setOnClickListener(null);
    view7f0904e9 = null;
    view7f0904ef.setOnClickListener(null);
    view7f0904ef = null;
    view7f0906c4.setOnClickListener(null);
    view7f0906c4 = null;
    view7f0906c5.setOnClickListener(null);
    view7f0906c5 = null;
    view7f0906c3.setOnClickListener(null);
    view7f0906c3 = null;

    this.target = null;
  }
}
