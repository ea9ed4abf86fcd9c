/*
 * Connects StudyFragment's layout to its fields and click handler. The constructor looks up each
 * view by id, assigns it to the target, and routes clicks on the right title button and the
 * check-in header to onViewClicked. unbind reverses this, and the target's view fields are null
 * afterward.
 */
package com.talrivel.leyikao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.leyikao.R;

import noman.weekcalendar.WeekCalendar;

public class StudyFragment_ViewBinding<T extends StudyFragment> implements Unbinder {
  protected T target;

  private View viewPublicTitleCheckIn;

  private View viewPublicTitleRight;

  @UiThread
  public StudyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws IllegalStateException when the id is missing from the
    // layout, and the message names the field.
    target.weekCalendar = Utils.findRequiredViewAsType(source, R.id.weekCalendar, "field 'weekCalendar'", WeekCalendar.class);
    target.weekRl = Utils.findRequiredViewAsType(source, R.id.week_rl, "field 'weekRl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.public_title_checkIn, "field 'public_title_checkIn' and method 'onViewClicked'");
    target.public_title_checkIn = Utils.castView(view, R.id.public_title_checkIn, "field 'public_title_checkIn'", LinearLayout.class);
    viewPublicTitleCheckIn = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been posted
    // back, so quick repeat taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.studyTablayout = Utils.findRequiredViewAsType(source, R.id.study_tablayout, "field 'studyTablayout'", SlidingTabLayout.class);
    target.studyViewpager = Utils.findRequiredViewAsType(source, R.id.study_viewpager, "field 'studyViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.public_title_right, "method 'onViewClicked'");
    viewPublicTitleRight = view;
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
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.weekCalendar = null;
    target.weekRl = null;
    target.public_title_checkIn = null;
    target.studyTablayout = null;
    target.studyViewpager = null;

    // Listeners are detached so the views no longer hold the fragment.
    viewPublicTitleCheckIn.setOnClickListener(null);
    viewPublicTitleCheckIn = null;
    viewPublicTitleRight.setOnClickListener(null);
    viewPublicTitleRight = null;

    this.target = null;
  }
}
