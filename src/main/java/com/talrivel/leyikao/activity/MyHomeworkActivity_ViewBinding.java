/*
 * Binds MyHomeworkActivity's tab layout, view pager and back button from the given source view by
 * id; a missing id or wrong view type makes the lookup throw. No listeners are attached here, so
 * unbind only nulls the three fields and clears target.
 */
package com.talrivel.leyikao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.leyikao.R;

public class MyHomeworkActivity_ViewBinding<T extends MyHomeworkActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyHomeworkActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.myTab = Utils.findRequiredViewAsType(source, R.id.my_tab, "field 'myTab'", SlidingTabLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.my_view_pager, "field 'myViewPager'", ViewPager.class);
    target.myBack = Utils.findRequiredViewAsType(source, R.id.my_back, "field 'myBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myTab = null;
    target.myViewPager = null;
    target.myBack = null;

    this.target = null;
  }
}
