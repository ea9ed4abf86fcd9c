/*
 * Wires CourseDetailFragment to its layout. The constructor finds each required view in source,
 * casts it and stores it in the target's fields, and four of those views get debounced click
 * listeners that all call the target's onViewClicked with the clicked view. Those four views are
 * also kept here so unbind can detach their listeners. unbind then clears every field and the
 * target, and a second unbind throws.
 */
package com.talrivel.leyikao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.leyikao.R;

/** Binds CourseDetailFragment's views and routes its four clickable views to onViewClicked. */
public class CourseDetailFragment_ViewBinding<T extends CourseDetailFragment> implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;
  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View courseDetailFreeAuditionRlView;
  private View goPlayView;
  private View open_advisoryView;
  private View memberBtnView;

  @UiThread
  public CourseDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type; the quoted text is used only in that message.
    target.courseDetailIsFree = Utils.findRequiredViewAsType(source, R.id.course_detail_is_free, "field 'courseDetailIsFree'", TextView.class);
    target.courseDetailCourseName = Utils.findRequiredViewAsType(source, R.id.course_detail_course_name, "field 'courseDetailCourseName'", TextView.class);
    target.courseDetailTeacherSimg = Utils.findRequiredViewAsType(source, R.id.course_detail_teacher_simg, "field 'courseDetailTeacherSimg'", ImageView.class);
    target.courseDes = Utils.findRequiredViewAsType(source, R.id.course_detail_course_content, "field 'courseDes'", TextView.class);
    // Clickable views are first found as plain Views and then cast, so the same reference can keep
    // the listener.
    view = Utils.findRequiredView(source, R.id.course_detail_free_audition_rl, "field 'courseDetailFreeAuditionRl' and method 'onViewClicked'");
    target.courseDetailFreeAuditionRl = Utils.castView(view, R.id.course_detail_free_audition_rl, "field 'courseDetailFreeAuditionRl'", RelativeLayout.class);
    courseDetailFreeAuditionRlView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; each of the four passes the clicked
    // view, so onViewClicked receives which one was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseContent = Utils.findRequiredViewAsType(source, R.id.course_detail_brief_content, "field 'courseContent'", TextView.class);
    target.howmanyLearn = Utils.findRequiredViewAsType(source, R.id.course_detail_howmany_learn, "field 'howmanyLearn'", TextView.class);
    target.courseTypeTv = Utils.findRequiredViewAsType(source, R.id.course_detail_course_type, "field 'courseTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_play, "field 'goPlay' and method 'onViewClicked'");
    target.goPlay = Utils.castView(view, R.id.go_play, "field 'goPlay'", TextView.class);
    goPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_advisory, "field 'open_advisory' and method 'onViewClicked'");
    target.open_advisory = Utils.castView(view, R.id.open_advisory, "field 'open_advisory'", LinearLayout.class);
    open_advisoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.memberMsg = Utils.findRequiredViewAsType(source, R.id.member_msg, "field 'memberMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.member_btn, "field 'memberBtn' and method 'onViewClicked'");
    target.memberBtn = Utils.castView(view, R.id.member_btn, "field 'memberBtn'", RelativeLayout.class);
    memberBtnView = view;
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
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fields are nulled so the fragment holds no views after unbind.
    target.courseDetailIsFree = null;
    target.courseDetailCourseName = null;
    target.courseDetailTeacherSimg = null;
    target.courseDes = null;
    target.courseDetailFreeAuditionRl = null;
    target.courseContent = null;
    target.howmanyLearn = null;
    target.courseTypeTv = null;
    target.goPlay = null;
    target.open_advisory = null;
    target.memberMsg = null;
    target.memberBtn = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // inner listeners that point at target.
    courseDetailFreeAuditionRlView.setOnClickListener(null);
    courseDetailFreeAuditionRlView = null;
    goPlayView.setOnClickListener(null);
    goPlayView = null;
    open_advisoryView.setOnClickListener(null);
    open_advisoryView = null;
    memberBtnView.setOnClickListener(null);
    memberBtnView = null;

    // Cleared last; this is the marker checked at the start of unbind.
    this.target = null;
  }
}
