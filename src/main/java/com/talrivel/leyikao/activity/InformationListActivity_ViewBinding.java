/*
 * Binds five views of InformationListActivity by looking up each one in source, checking its type
 * and storing it in the target's field. No click listeners are installed here; the activity wires
 * the back icon itself. unbind clears the fields and the target, and a second call throws.
 */
package com.talrivel.leyikao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.leyikao.R;

public class InformationListActivity_ViewBinding<T extends InformationListActivity> implements Unbinder {
  /**
   * Non-null until unbind; unbind treats null as "already cleared".
   */
  protected T target;

  @UiThread
  public InformationListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has the wrong type, naming the field
    // in the message.
    target.rec_typelist = Utils.findRequiredViewAsType(source, R.id.rec_typelist, "field 'rec_typelist'", RecyclerView.class);
    target.rec_datalist = Utils.findRequiredViewAsType(source, R.id.rec_datalist, "field 'rec_datalist'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.all_lin = Utils.findRequiredViewAsType(source, R.id.all_lin, "field 'all_lin'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rec_typelist = null;
    target.rec_datalist = null;
    target.ivBack = null;
    target.all_lin = null;
    target.refresh = null;

    // Marks the binding as cleared so a second unbind fails fast.
    this.target = null;
  }
}
