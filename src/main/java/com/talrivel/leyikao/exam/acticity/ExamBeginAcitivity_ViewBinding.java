/*
 * Binds an ExamBeginAcitivity's views. The constructor looks up seven views by id into the
 * target's fields, and gives seven clickable views a debounced listener that calls the target's
 * onViewClicked; unbind undoes both. Required lookups throw if a view is missing or has the wrong
 * type, so the layout must contain every id. Four views serve both as a field and as a click
 * source, and each is looked up once for each role.
 */
package com.talrivel.leyikao.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.leyikao.R;

public class ExamBeginAcitivity_ViewBinding<T extends ExamBeginAcitivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listeners it set.
   */
  private View[] clickViews;

  @UiThread
  public ExamBeginAcitivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.examTitleName = Utils.findRequiredViewAsType(source, R.id.exam_titleName, "field 'examTitleName'", TextView.class);
    target.examAnswerTime = Utils.findRequiredViewAsType(source, R.id.exam_answer_time, "field 'examAnswerTime'", TextView.class);
    target.examTrueAnswerTime = Utils.findRequiredViewAsType(source, R.id.exam_true_answer_time, "field 'examTrueAnswerTime'", TextView.class);
    target.examChangeAnswer = Utils.findRequiredViewAsType(source, R.id.exam_change_answer, "field 'examChangeAnswer'", LinearLayout.class);
    target.examViewpager = Utils.findRequiredViewAsType(source, R.id.exam_viewpager, "field 'examViewpager'", ViewPager.class);
    target.bottomBtn = Utils.findRequiredViewAsType(source, R.id.exam_bottom_btn, "field 'bottomBtn'", LinearLayout.class);
    target.examSetting = Utils.findRequiredViewAsType(source, R.id.exam_setting, "field 'examSetting'", ImageView.class);
    int[] ids = {R.id.exam_question_card, R.id.exam_put_question, R.id.exam_answer_time, R.id.exam_true_answer_time,
        R.id.exam_back, R.id.exam_change_answer, R.id.exam_setting};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      View view = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i] = view;
      // The debouncing listener drops a click that arrives before the previous click's handling
      // has been re-enabled, so a fast double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail with the exception above.
    this.target = null;

    target.examTitleName = null;
    target.examAnswerTime = null;
    target.examTrueAnswerTime = null;
    target.examChangeAnswer = null;
    target.examViewpager = null;
    target.bottomBtn = null;
    target.examSetting = null;

    // Removes the listeners, each of which holds a reference to the target.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
