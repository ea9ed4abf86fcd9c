/*
 * Wires the logout screen's two input fields and two clickable views to the activity. The inputs
 * are only found and cast, while the back arrow and the logout button get debouncing listeners
 * that forward to onViewClicked. unbind clears the fields, detaches both listeners and drops the
 * target, and it throws if it is called again.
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

public class LoginOutActivity_ViewBinding<T extends LoginOutActivity> implements Unbinder {
    protected T target;

    private View view2131297561;
    private View view2131298418;

    @UiThread
    public LoginOutActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Looked up and cast in one step; a missing id or wrong widget type fails binding
        // immediately.
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);

        View view;
        // This view is bound for its click only, so no field on the target receives it.
        view = Utils.findRequiredView(source, R.id.login_title_back, "method 'onViewClicked'");
        view2131297561 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onViewClicked'");
        view2131298418 = view;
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
        // The cleared target marks a finished unbind; repeating it is an error rather than a
        // silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etAccount = null;
        target.etPwd = null;

        // Listeners are detached before the references are dropped, so the views stop holding the
        // activity through the anonymous classes.
        view2131297561.setOnClickListener(null);
        view2131297561 = null;
        view2131298418.setOnClickListener(null);
        view2131298418 = null;

        this.target = null;
    }
}
