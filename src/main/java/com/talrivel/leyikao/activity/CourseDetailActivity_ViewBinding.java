/*
 * Finds the video player, tab layout, pager and back image of a CourseDetailActivity by id and
 * assigns them to its fields. Each lookup throws if the id is missing or the view has another
 * type. No listeners are set here. unbind clears the four fields, then the target.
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
import com.talrivel.leyikao.widget.SampleControlVideo;

public class CourseDetailActivity_ViewBinding<T extends CourseDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CourseDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The player is cast to the app's own SampleControlVideo widget, so the layout must declare
    // that exact class or a subclass.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'videoView'", SampleControlVideo.class);
    target.courseDetailTablayout = Utils.findRequiredViewAsType(source, R.id.course_detail_tablayout, "field 'courseDetailTablayout'", SlidingTabLayout.class);
    target.courseDetailViewpager = Utils.findRequiredViewAsType(source, R.id.course_detail_viewpager, "field 'courseDetailViewpager'", ViewPager.class);
    // The back image is only bound here; any tap handling has to be set by the activity itself.
    target.back = Utils.findRequiredViewAsType(source, R.id.course_detail_back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoView = null;
    target.courseDetailTablayout = null;
    target.courseDetailViewpager = null;
    target.back = null;

    // With target null, a second unbind throws instead of silently doing nothing.
    this.target = null;
  }
}
