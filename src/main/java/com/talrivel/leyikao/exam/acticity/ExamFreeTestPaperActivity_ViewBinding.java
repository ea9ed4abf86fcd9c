/*
 * Connects ExamFreeTestPaperActivity's annotated fields and click handler to its layout through
 * ButterKnife. The constructor looks up each required view in the source view, casts it to the
 * field's type and stores it on the target. It routes all eight clickable views to the single
 * onViewClicked method, which tells them apart by view id. Each clickable view is also kept in a
 * private field so unbind can detach its listener. unbind clears the target's fields, removes the
 * listeners and drops the target, and a second call throws.
 */
package com.talrivel.leyikao.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.leyikao.R;

public class ExamFreeTestPaperActivity_ViewBinding<T extends ExamFreeTestPaperActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses null here to detect a repeated
     * call.
     */
    protected T target;

    /**
     * These view fields each hold one clickable view so that unbind can remove its listener; the
     * constructor's assignments show which view goes into which field.
     */
    private View view2131297217;

    private View view2131297222;

    private View view2131297224;

    private View view2131297226;

    private View view2131297980;

    private View view2131297978;

    private View view2131297923;

    private View view2131297219;

    /**
     * A missing view, or one of the wrong type, makes the lookup throw with the description string
     * in its message. A layout that drops one of these ids therefore fails as soon as the screen
     * is bound, not on first use.
     */
    @UiThread
    public ExamFreeTestPaperActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.freeExamName = Utils.findRequiredViewAsType(source, R.id.free_exam_name, "field 'freeExamName'", EditText.class);
        target.fromError = Utils.findRequiredViewAsType(source, R.id.from_error, "field 'fromError'", CheckBox.class);
        target.fromNeverDo = Utils.findRequiredViewAsType(source, R.id.from_never_do, "field 'fromNeverDo'", CheckBox.class);
        target.fromNothing = Utils.findRequiredViewAsType(source, R.id.from_nothing, "field 'fromNothing'", CheckBox.class);
        target.freeExamTime = Utils.findRequiredViewAsType(source, R.id.free_exam_time, "field 'freeExamTime'", EditText.class);
        target.questionTypeUnlimit = Utils.findRequiredViewAsType(source, R.id.question_type_unlimit, "field 'questionTypeUnlimit'", CheckBox.class);
        target.questionTypeRandom = Utils.findRequiredViewAsType(source, R.id.question_type_random, "field 'questionTypeRandom'", CheckBox.class);
        target.questionCustom = Utils.findRequiredViewAsType(source, R.id.question_custom, "field 'questionCustom'", CheckBox.class);
        // The next-step view is both a field and a click target, so it is looked up once as a
        // plain View, cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.freedom_next_step, "field 'freedomNextStep' and method 'onViewClicked'");
        target.freedomNextStep = Utils.castView(view, R.id.freedom_next_step, "field 'freedomNextStep'", TextView.class);
        view2131297219 = view;
        // DebouncingOnClickListener ignores a click that arrives before an earlier one has
        // finished and the main thread has run again. This keeps a rapid double tap from running
        // checkAndSendData twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back view and the row views are only click targets, so no field on the activity
        // holds them.
        view = Utils.findRequiredView(source, R.id.freedom_back, "method 'onViewClicked'");
        view2131297217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.from_error_ll, "method 'onViewClicked'");
        view2131297222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.from_never_do_ll, "method 'onViewClicked'");
        view2131297224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.from_nothing_ll, "method 'onViewClicked'");
        view2131297226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.question_type_unlimit_ll, "method 'onViewClicked'");
        view2131297980 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.question_type_random_ll, "method 'onViewClicked'");
        view2131297978 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.question_custom_ll, "method 'onViewClicked'");
        view2131297923 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clearing the fields lets the activity drop its view references. Removing the listeners drops
     * the anonymous listener objects that hold the target.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind reaches this check because this.target is set to null as the last step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.freeExamName = null;
        target.fromError = null;
        target.fromNeverDo = null;
        target.fromNothing = null;
        target.freeExamTime = null;
        target.questionTypeUnlimit = null;
        target.questionTypeRandom = null;
        target.questionCustom = null;
        target.freedomNextStep = null;

        view2131297219.setOnClickListener(null);
        view2131297219 = null;
        view2131297217.setOnClickListener(null);
        view2131297217 = null;
        view2131297222.setOnClickListener(null);
        view2131297222 = null;
        view2131297224.setOnClickListener(null);
        view2131297224 = null;
        view2131297226.setOnClickListener(null);
        view2131297226 = null;
        view2131297980.setOnClickListener(null);
        view2131297980 = null;
        view2131297978.setOnClickListener(null);
        view2131297978 = null;
        view2131297923.setOnClickListener(null);
        view2131297923 = null;

        this.target = null;
    }
}
