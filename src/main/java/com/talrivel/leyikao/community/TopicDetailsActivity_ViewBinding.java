/*
 * Connects TopicDetailsActivity to its layout: the constructor looks up every bound view in the
 * source view, casts it to the field's type and stores it on the activity, and wires the class
 * link's click to onViewClicked. unbind reverses this by clearing the fields and that listener.
 * The two must be paired, because unbind relies on the target and view saved by the constructor.
 */
package com.talrivel.leyikao.community;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.leyikao.R;

/**
 * Binds TopicDetailsActivity's annotated fields, in the form of the other bindings; toClass_lin
 * also calls onViewClicked.
 */
public class TopicDetailsActivity_ViewBinding<T extends TopicDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View viewToClassLin;

    @UiThread
    public TopicDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Butter Knife's required lookups throw when an id is missing or the view has another
        // type, so a layout change surfaces here rather than as a later null.
        target.classIcon = Utils.findRequiredViewAsType(source, R.id.class_icon, "field 'classIcon'", SimpleDraweeView.class);
        target.report = Utils.findRequiredViewAsType(source, R.id.report, "field 'report'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.className = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'className'", TextView.class);
        target.commentListRefresh = Utils.findRequiredViewAsType(source, R.id.comment_list_refresh, "field 'commentListRefresh'", BGARefreshLayout.class);
        target.commentListView = Utils.findRequiredViewAsType(source, R.id.topic_comment_list_view, "field 'commentListView'", RecyclerView.class);
        target.topicCommentNum = Utils.findRequiredViewAsType(source, R.id.topic_comment_num, "field 'topicCommentNum'", TextView.class);
        target.topicLikeNum = Utils.findRequiredViewAsType(source, R.id.topic_like_num, "field 'topicLikeNum'", TextView.class);
        target.topicShareNum = Utils.findRequiredViewAsType(source, R.id.topic_share_num, "field 'topicShareNum'", TextView.class);
        // Looked up untyped first because the same view also gets the listener below.
        view = Utils.findRequiredView(source, R.id.toClass_lin, "field 'toClassLin' and method 'onViewClicked'");
        target.toClassLin = Utils.castView(view, R.id.toClass_lin, "field 'toClassLin'", LinearLayout.class);
        viewToClassLin = view;
        // DebouncingOnClickListener drops further clicks that come in quickly after one, so rapid
        // taps call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.classIcon = null;
        target.report = null;
        target.back = null;
        target.className = null;
        target.commentListRefresh = null;
        target.commentListView = null;
        target.topicCommentNum = null;
        target.topicLikeNum = null;
        target.topicShareNum = null;
        target.toClassLin = null;

        // Removing the listener stops the view from calling back into a finished activity.
        viewToClassLin.setOnClickListener(null);
        viewToClassLin = null;

        this.target = null;
    }
}
