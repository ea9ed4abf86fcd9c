/*
 * Binds LoginActivity's two EditText fields and six clickable views when constructed, and undoes
 * it in unbind. Every listener is a DebouncingOnClickListener that forwards the clicked view to
 * onViewClicked, which tells the views apart by id. The view fields keep each clicked view so that
 * unbind can detach its listener. unbind works once and clears target to mark that it has run.
 */
package com.talrivel.leyikao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.leyikao.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, which is how a second unbind call is detected.
   */
  protected T target;

  private View view2131297565;

  private View view2131297555;

  private View view2131297560;

  private View view2131297564;

  private View view2131297559;

  private View view2131297561;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts to EditText; the quoted description goes into the
    // exception raised when the id is not found in source.
    target.loginAccountEdt = Utils.findRequiredViewAsType(source, R.id.login_account_edt, "field 'loginAccountEdt'", EditText.class);
    target.loginPwdEdt = Utils.findRequiredViewAsType(source, R.id.login_pwd_edt, "field 'loginPwdEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_forget_pwd_tv, "method 'onViewClicked'");
    view2131297555 = view;
    // Butter Knife's debouncing listener suppresses rapid repeated clicks, so a fast double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register_tv, "method 'onViewClicked'");
    view2131297560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'onViewClicked'");
    view2131297564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wechat_tv, "method 'onViewClicked'");
    view2131297565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq_tv, "method 'onViewClicked'");
    view2131297559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_title_back, "method 'onViewClicked'");
    view2131297561 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields and the stored listeners drops the references that would
    // otherwise tie the views to this binding.
    target.loginAccountEdt = null;
    target.loginPwdEdt = null;

    view2131297555.setOnClickListener(null);
    view2131297555 = null;
    view2131297560.setOnClickListener(null);
    view2131297560 = null;
    view2131297564.setOnClickListener(null);
    view2131297564 = null;
    view2131297565.setOnClickListener(null);
    view2131297565 = null;
    view2131297559.setOnClickListener(null);
    view2131297559 = null;
    view2131297561.setOnClickListener(null);
    view2131297561 = null;

    this.target = null;
  }
}
