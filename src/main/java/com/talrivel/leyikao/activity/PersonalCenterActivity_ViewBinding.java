/*
 * Connects a PersonalCenterActivity to the views under a given root view. The constructor finds
 * eight display views by id and stores them in the activity's fields. It then finds twelve
 * clickable views, keeps each one in a private field, and gives each a debouncing listener that
 * forwards the clicked view to the activity's onViewClicked. unbind reverses both steps: it clears
 * the activity's view fields, removes every listener and releases the held views. It then nulls
 * target, so any later unbind call throws instead of touching views a second time.
 */
package com.talrivel.leyikao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.leyikao.R;

public class PersonalCenterActivity_ViewBinding<T extends PersonalCenterActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind. Null after that marks the bindings as cleared. The
     * listeners use the final constructor parameter, not this field, so nulling it does not stop
     * them; removing them in unbind does.
     */
    protected T target;

    /**
     * Each of these fields keeps one clickable view from the constructor so that unbind can later
     * detach its listener. They are assigned only in the constructor and nulled only in unbind.
     */
    private View view2131297855;
    private View view2131297843;
    private View view2131297848;
    private View view2131297844;
    private View view2131297842;
    private View view2131297850;
    private View view2131297851;
    private View view2131297841;
    private View view2131297840;
    private View view2131297853;
    private View view2131297847;
    private View view2131297516;

    /**
     * Runs on the UI thread. source must contain all twenty ids, because each required lookup
     * fails when its id is missing or the view has the wrong type, and that stops construction
     * before the later bindings are made.
     */
    @UiThread
    public PersonalCenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup is cast to the field's declared type. A view of another class under the same
        // id therefore fails here, not later when the activity uses the field.
        target.personalUserNickname = Utils.findRequiredViewAsType(source, R.id.personal_user_nickname, "field 'personalUserNickname'", TextView.class);
        target.personalUserRealName = Utils.findRequiredViewAsType(source, R.id.personal_user_realName, "field 'personalUserRealName'", TextView.class);
        target.personalUserSex = Utils.findRequiredViewAsType(source, R.id.personal_user_sex, "field 'personalUserSex'", TextView.class);
        target.personalPhoneNum = Utils.findRequiredViewAsType(source, R.id.personal_phoneNum, "field 'personalPhoneNum'", TextView.class);
        target.personalEmail = Utils.findRequiredViewAsType(source, R.id.personal_email, "field 'personalEmail'", TextView.class);
        target.personalSign = Utils.findRequiredViewAsType(source, R.id.personal_sign, "field 'personalSign'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.personalAvatorSimg = Utils.findRequiredViewAsType(source, R.id.personal_avator_simg, "field 'personalAvatorSimg'", SimpleDraweeView.class);
        // The local view variable is reused for every click target, so each result is copied into
        // its own field before the next lookup overwrites the variable.
        view = Utils.findRequiredView(source, R.id.personal_title_back, "method 'onViewClicked'");
        view2131297855 = view;
        // The debouncing listener filters rapid repeat clicks, so a quick double tap on one row
        // does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All twelve listeners call the same method with the clicked view, and the
                // activity tells them apart by id. Adding a click target therefore needs a lookup
                // here, a field and release in unbind, and a branch in the activity.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_change_avator, "method 'onViewClicked'");
        view2131297843 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_nickNameLayout, "method 'onViewClicked'");
        view2131297848 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_change_pwd_layout, "method 'onViewClicked'");
        view2131297844 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_binding_layout, "method 'onViewClicked'");
        view2131297842 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_realName_layout, "method 'onViewClicked'");
        view2131297850 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_sex_layout, "method 'onViewClicked'");
        view2131297851 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_bindingPhone_layout, "method 'onViewClicked'");
        view2131297841 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_bindingEmail_layout, "method 'onViewClicked'");
        view2131297840 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_sign_layout, "method 'onViewClicked'");
        view2131297853 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_learning_layout, "method 'onViewClicked'");
        view2131297847 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The birthday row is bound last but goes to the same onViewClicked handler as the rest.
        view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onViewClicked'");
        view2131297516 = view;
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
        // A second unbind throws here, before any view is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, the activity's view fields read as null, so any code that runs after unbind
        // must not use them.
        target.personalUserNickname = null;
        target.personalUserRealName = null;
        target.personalUserSex = null;
        target.personalPhoneNum = null;
        target.personalEmail = null;
        target.personalSign = null;
        target.tvBirthday = null;
        target.personalAvatorSimg = null;

        // Each listener is removed before its field is cleared, because the field is the only
        // remaining handle to that view. The anonymous listener holds the activity, so detaching
        // it breaks the link from the view back to the activity.
        view2131297855.setOnClickListener(null);
        view2131297855 = null;
        view2131297843.setOnClickListener(null);
        view2131297843 = null;
        view2131297848.setOnClickListener(null);
        view2131297848 = null;
        view2131297844.setOnClickListener(null);
        view2131297844 = null;
        view2131297842.setOnClickListener(null);
        view2131297842 = null;
        view2131297850.setOnClickListener(null);
        view2131297850 = null;
        view2131297851.setOnClickListener(null);
        view2131297851 = null;
        view2131297841.setOnClickListener(null);
        view2131297841 = null;
        view2131297840.setOnClickListener(null);
        view2131297840 = null;
        view2131297853.setOnClickListener(null);
        view2131297853 = null;
        view2131297847.setOnClickListener(null);
        view2131297847 = null;
        view2131297516.setOnClickListener(null);
        view2131297516 = null;

        // This is set last. From here on, the null check above makes any further unbind call
        // throw.
        this.target = null;
    }
}
