/*
 * Fills the teacher list screen's fields from the layout by id and makes toolbar_public_back call
 * the activity's no-argument onViewClicked through a debouncing listener. The back view is kept in
 * a field so unbind can detach that listener. unbind then nulls the five view fields and the
 * target, and throws if the binding was already cleared.
 */
package com.talrivel.leyikao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.leyikao.R;

public class TeacherListAct_ViewBinding<T extends TeacherListAct> implements Unbinder {
    protected T target;

    private View view2131298334;

    @UiThread
    public TeacherListAct_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.chexperRec = Utils.findRequiredViewAsType(source, R.id.chexper_rec, "field 'chexperRec'", RecyclerView.class);
        target.title_lin = Utils.findRequiredViewAsType(source, R.id.title_lin, "field 'title_lin'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_public_title, "field 'title'", TextView.class);
        // The back icon is both stored in the activity's back field and used as the click target;
        // findRequiredView throws if the layout lacks it.
        view = Utils.findRequiredView(source, R.id.toolbar_public_back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.toolbar_public_back, "field 'back'", ImageView.class);
        view2131298334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The activity's onViewClicked takes no parameter, so the clicked view is not
                // passed on.
                target.onViewClicked();
            }
        });
        target.chooselessonExperRefresh = Utils.findRequiredViewAsType(source, R.id.chooselesson_exper_refresh, "field 'chooselessonExperRefresh'", BGARefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.chexperRec = null;
        target.title_lin = null;
        target.title = null;
        target.back = null;
        target.chooselessonExperRefresh = null;

        view2131298334.setOnClickListener(null);
        view2131298334 = null;

        this.target = null;
    }
}
