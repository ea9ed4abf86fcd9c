/*
 * Connects the fragment's layout to its fields and its click handler. The constructor looks up
 * each required view in the inflated layout, stores the typed views in the fragment, and attaches
 * a debouncing listener that forwards taps to onViewClicked. Each clickable view is also kept in a
 * field here, so unbind can detach its listener. unbind clears the fragment's view fields, removes
 * every listener and drops the target; a second call throws.
 */
package com.talrivel.leyikao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.leyikao.R;

/**
 * The type parameter lets this binding serve the fragment or a subclass of it; target is held
 * until unbind.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are kept apart from the fragment's fields because some of them, such as
   * personal center, question, topic, homework, agreement and protocol, have no field in the
   * fragment at all.
   */
  private View meAvatorSimgView;

  private View meMyCourseView;

  private View meMyExamView;

  private View meMyOrderView;

  private View meMyTicketView;

  private View meMyAccountView;

  private View mePlayHistoryView;

  private View meMyPopularizeView;

  private View meMyIncomeView;

  private View meMyMsgView;

  private View meMyFeedbackView;

  private View meMySettingView;

  private View meMyMemberView;

  private View mePersonalCenterView;

  private View meMyQuestionView;

  private View meMyTopicView;

  private View meMyHomeworkView;

  private View meMyAgreementView;

  private View meMyProtocolView;

  /**
   * Must run on the UI thread with source as the inflated root. findRequiredView fails with an
   * exception naming the field or method when an id is missing from the layout.
   */
  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every lookup. Each block finds the view, casts it to the field's
    // type, remembers it and wires the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.me_avator_simg, "field 'meAvatorSimg' and method 'onViewClicked'");
    // castView checks the found view's class, so a mismatch between the layout and the field type
    // fails here rather than at first use.
    target.meAvatorSimg = Utils.castView(view, R.id.me_avator_simg, "field 'meAvatorSimg'", SimpleDraweeView.class);
    meAvatorSimgView = view;
    // The debouncing listener ignores further clicks until the main thread has run its reset. A
    // double tap within one frame therefore reaches onViewClicked once, before its own fast-click
    // check applies.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_course, "field 'meMyCourse' and method 'onViewClicked'");
    target.meMyCourse = Utils.castView(view, R.id.me_my_course, "field 'meMyCourse'", RelativeLayout.class);
    meMyCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_exam, "field 'meMyExam' and method 'onViewClicked'");
    target.meMyExam = Utils.castView(view, R.id.me_my_exam, "field 'meMyExam'", RelativeLayout.class);
    meMyExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_order, "field 'meMyOrder' and method 'onViewClicked'");
    target.meMyOrder = Utils.castView(view, R.id.me_my_order, "field 'meMyOrder'", RelativeLayout.class);
    meMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_ticket, "field 'meMyTicket' and method 'onViewClicked'");
    target.meMyTicket = Utils.castView(view, R.id.me_my_ticket, "field 'meMyTicket'", RelativeLayout.class);
    meMyTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_account, "field 'meMyAccount' and method 'onViewClicked'");
    target.meMyAccount = Utils.castView(view, R.id.me_my_account, "field 'meMyAccount'", RelativeLayout.class);
    meMyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_playHistory, "field 'me_my_playHistory' and method 'onViewClicked'");
    target.me_my_playHistory = Utils.castView(view, R.id.me_my_playHistory, "field 'me_my_playHistory'", RelativeLayout.class);
    mePlayHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_popularize, "field 'meMyPopularize' and method 'onViewClicked'");
    target.meMyPopularize = Utils.castView(view, R.id.me_my_popularize, "field 'meMyPopularize'", RelativeLayout.class);
    meMyPopularizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_income, "field 'meMyIncome' and method 'onViewClicked'");
    target.meMyIncome = Utils.castView(view, R.id.me_my_income, "field 'meMyIncome'", RelativeLayout.class);
    meMyIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_msg, "field 'meMyMsg' and method 'onViewClicked'");
    target.meMyMsg = Utils.castView(view, R.id.me_my_msg, "field 'meMyMsg'", RelativeLayout.class);
    meMyMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_feedback, "field 'meMyFeedback' and method 'onViewClicked'");
    target.meMyFeedback = Utils.castView(view, R.id.me_my_feedback, "field 'meMyFeedback'", RelativeLayout.class);
    meMyFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_setting, "field 'meMySetting' and method 'onViewClicked'");
    target.meMySetting = Utils.castView(view, R.id.me_my_setting, "field 'meMySetting'", RelativeLayout.class);
    meMySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_member, "field 'meMyMember' and method 'onViewClicked'");
    target.meMyMember = Utils.castView(view, R.id.me_my_member, "field 'meMyMember'", RelativeLayout.class);
    meMyMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get a typed lookup with no listener, so unbind only has to null their
    // fields.
    target.meNickName = Utils.findRequiredViewAsType(source, R.id.me_nickName, "field 'meNickName'", TextView.class);
    target.meSignText = Utils.findRequiredViewAsType(source, R.id.me_sign_text, "field 'meSignText'", TextView.class);
    target.applyPromotion = Utils.findRequiredViewAsType(source, R.id.is_apply_promotion, "field 'applyPromotion'", ImageView.class);
    // The remaining views are looked up for clicks only; the fragment has no field for them, so
    // nothing is assigned to target.
    view = Utils.findRequiredView(source, R.id.me_personal_center, "method 'onViewClicked'");
    mePersonalCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_question, "method 'onViewClicked'");
    meMyQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_topic, "method 'onViewClicked'");
    meMyTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_homework, "method 'onViewClicked'");
    meMyHomeworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_agreement, "method 'onViewClicked'");
    meMyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_protocol, "method 'onViewClicked'");
    meMyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment's view fields are null, so fragment code that touches them after
    // unbind would fail.
    target.meAvatorSimg = null;
    target.meMyCourse = null;
    target.meMyExam = null;
    target.meMyOrder = null;
    target.meMyTicket = null;
    target.meMyAccount = null;
    target.me_my_playHistory = null;
    target.meMyPopularize = null;
    target.meMyIncome = null;
    target.meMyMsg = null;
    target.meMyFeedback = null;
    target.meMySetting = null;
    target.meMyMember = null;
    target.meNickName = null;
    target.meSignText = null;
    target.applyPromotion = null;

    // Each listener is removed before its reference is dropped. The anonymous listener holds the
    // target, so removing it stops the view from keeping the fragment reachable.
    meAvatorSimgView.setOnClickListener(null);
    meAvatorSimgView = null;
    meMyCourseView.setOnClickListener(null);
    meMyCourseView = null;
    meMyExamView.setOnClickListener(null);
    meMyExamView = null;
    meMyOrderView.setOnClickListener(null);
    meMyOrderView = null;
    meMyTicketView.setOnClickListener(null);
    meMyTicketView = null;
    meMyAccountView.setOnClickListener(null);
    meMyAccountView = null;
    mePlayHistoryView.setOnClickListener(null);
    mePlayHistoryView = null;
    meMyPopularizeView.setOnClickListener(null);
    meMyPopularizeView = null;
    meMyIncomeView.setOnClickListener(null);
    meMyIncomeView = null;
    meMyMsgView.setOnClickListener(null);
    meMyMsgView = null;
    meMyFeedbackView.setOnClickListener(null);
    meMyFeedbackView = null;
    meMySettingView.setOnClickListener(null);
    meMySettingView = null;
    meMyMemberView.setOnClickListener(null);
    meMyMemberView = null;
    mePersonalCenterView.setOnClickListener(null);
    mePersonalCenterView = null;
    meMyQuestionView.setOnClickListener(null);
    meMyQuestionView = null;
    meMyTopicView.setOnClickListener(null);
    meMyTopicView = null;
    meMyHomeworkView.setOnClickListener(null);
    meMyHomeworkView = null;
    meMyAgreementView.setOnClickListener(null);
    meMyAgreementView = null;
    meMyProtocolView.setOnClickListener(null);
    meMyProtocolView = null;

    // Cleared last; this is the state the guard at the top checks.
    this.target = null;
  }
}
