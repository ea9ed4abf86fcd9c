/*
 * Connects an ExamPracticeActivity to its layout with ButterKnife. The constructor fills the
 * recycler view and back image fields from the source view and sends debounced back clicks to
 * onViewClicked. unbind clears those fields and the listener, so the activity stops referencing
 * the views.
 */
package com.talrivel.leyikao.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.leyikao.R;

public class ExamPracticeActivity_ViewBinding<T extends ExamPracticeActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null target means the binding has already been released.
     */
    protected T target;

    private View examSitesBackView;

    @UiThread
    public ExamPracticeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.examSitesRecyclerView = Utils.findRequiredViewAsType(source, R.id.exam_sites_recyclerView, "field 'examSitesRecyclerView'", RecyclerView.class);
        // One lookup serves both the examSitesBack field and the click handler; castView then
        // checks that the view is an ImageView.
        examSitesBackView = Utils.findRequiredView(source, R.id.exam_sites_back, "field 'examSitesBack' and method 'onViewClicked'");
        target.examSitesBack = Utils.castView(examSitesBackView, R.id.exam_sites_back, "field 'examSitesBack'", ImageView.class);
        examSitesBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.examSitesRecyclerView = null;
        target.examSitesBack = null;

        examSitesBackView.setOnClickListener(null);
        examSitesBackView = null;

        this.target = null;
    }
}
