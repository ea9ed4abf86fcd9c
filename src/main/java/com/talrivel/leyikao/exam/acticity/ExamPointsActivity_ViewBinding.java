/*
 * Wires an ExamPointsActivity to its inflated layout with ButterKnife. The constructor looks up
 * the recycler view into the activity's field and sends debounced clicks on the back view to
 * onViewClicked. unbind reverses both steps so the activity no longer holds or receives these
 * views.
 */
package com.talrivel.leyikao.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.leyikao.R;

public class ExamPointsActivity_ViewBinding<T extends ExamPointsActivity> implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the binding as cleared.
     */
    protected T target;

    private View examSitesBackView;

    @UiThread
    public ExamPointsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.exam_sites_recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Kept in a field only so unbind can detach the click listener later.
        examSitesBackView = Utils.findRequiredView(source, R.id.exam_sites_back, "method 'onViewClicked'");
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
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.recyclerView = null;

        examSitesBackView.setOnClickListener(null);
        examSitesBackView = null;

        this.target = null;
    }
}
