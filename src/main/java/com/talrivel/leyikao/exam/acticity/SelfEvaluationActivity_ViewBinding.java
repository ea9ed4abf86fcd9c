/*
 * Wires the exam_goto_eval view in the source to target.onViewClicked through a debouncing
 * listener. No field on the target is assigned. unbind detaches the listener and drops the target,
 * so a second call to unbind throws IllegalStateException.
 */
package com.talrivel.leyikao.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.leyikao.R;

/**
 * 自评测试界面
 */
public class SelfEvaluationActivity_ViewBinding<T extends SelfEvaluationActivity> implements Unbinder {
	protected T target;

	/**
	 * Kept only so unbind can remove the click listener from this view.
	 */
	private View examGotoEvalView;

	@UiThread
	public SelfEvaluationActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		examGotoEvalView = Utils.findRequiredView(source, R.id.exam_goto_eval, "method 'onViewClicked'");
		view = examGotoEvalView;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The clicked view is not passed on, because the target's handler takes no
				// arguments.
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		examGotoEvalView.setOnClickListener(null);
		examGotoEvalView = null;

		this.target = null;
	}
}
