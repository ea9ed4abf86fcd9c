/*
 * Looks up MyHomeworkFragment's recycler and refresh layout in the inflated view and assigns them
 * to its fields, then clears both on unbind. A second unbind throws.
 */
package com.talrivel.leyikao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.leyikao.R;

public class MyHomeworkFragment_ViewBinding<T extends MyHomeworkFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyHomeworkFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an error naming the field when the id is missing or has a different view type.
    target.myQuestionRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_question_recyclerView, "field 'myQuestionRecyclerView'", RecyclerView.class);
    target.myQuestionRefresh = Utils.findRequiredViewAsType(source, R.id.my_question_refresh, "field 'myQuestionRefresh'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checks the target and then drops it, so a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myQuestionRecyclerView = null;
    target.myQuestionRefresh = null;
  }
}
