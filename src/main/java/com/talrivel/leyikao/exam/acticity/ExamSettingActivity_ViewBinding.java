/*
 * Binds an ExamSettingActivity's views. The constructor finds the back image and the answer
 * checkbox in the source view and stores them in the target's fields. It sends clicks on the back
 * image to target.onViewClicked through a debouncing listener. unbind clears those fields,
 * detaches the listener and drops the target, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.talrivel.leyikao.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.leyikao.R;

public class ExamSettingActivity_ViewBinding<T extends ExamSettingActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back view so unbind can remove its click listener even after
     * target.examSettingBack has been cleared.
     */
    private View examSettingBackView;

    @UiThread
    public ExamSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.exam_setting_back, "field 'examSettingBack' and method 'onViewClicked'");
        // Throws if the view found is not an ImageView, so the layout must use that widget type
        // for this id.
        target.examSettingBack = Utils.castView(view, R.id.exam_setting_back, "field 'examSettingBack'", ImageView.class);
        examSettingBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.examSetAnswerbox = Utils.findRequiredViewAsType(source, R.id.exam_set_answerbox, "field 'examSetAnswerbox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.examSettingBack = null;
        target.examSetAnswerbox = null;

        examSettingBackView.setOnClickListener(null);
        examSettingBackView = null;

        this.target = null;
    }
}
