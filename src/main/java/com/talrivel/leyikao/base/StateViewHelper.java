/*
 * Puts one of several views into the slot the target occupies in its parent: a newly built box
 * with a progress bar and text while loading, a box with a message that may retry when tapped, or
 * the target itself for content. current remembers which view holds the slot now, so each swap
 * finds its index and layout params through that view. Every loading or message call builds a
 * fresh box instead of reusing the last one.
 */
package com.talrivel.leyikao.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Swaps the target view in its parent for a loading, empty or error view, and back. */
class StateViewHelper {
    private final View target;
    private final Runnable retry;
    /**
     * Starts as the target, so the first state call replaces the target itself.
     */
    private View current;

    StateViewHelper(View target, Runnable retry) {
        this.target = target;
        this.retry = retry;
        this.current = target;
    }

    void showContent() {
        show(target);
    }

    void showLoading() {
        Context c = target.getContext();
        LinearLayout box = box(c);
        box.addView(new ProgressBar(c));
        box.addView(text(c, "加载中..."));
        show(box);
    }

    void showMessage(String msg, boolean retryOnClick) {
        Context c = target.getContext();
        LinearLayout box = box(c);
        box.addView(text(c, msg));
        if (retryOnClick) {
            // The box reruns the retry callback on each tap until it is swapped out.
            box.setOnClickListener(v -> retry.run());
        }
        show(box);
    }

    private LinearLayout box(Context c) {
        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.WHITE);
        return box;
    }

    private TextView text(Context c, String msg) {
        TextView tv = new TextView(c);
        tv.setText(msg);
        tv.setTextColor(Color.DKGRAY);
        tv.setTextSize(15);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(30, 30, 30, 30);
        return tv;
    }

    private void show(View view) {
        // Showing the view already in place returns early, so repeated showContent calls leave the
        // layout untouched.
        if (view == current) {
            return;
        }
        ViewGroup parent = (ViewGroup) current.getParent();
        // A current view without a parent cannot be swapped, so the call does nothing and current
        // is left as it was.
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(current);
        // Reusing the removed view's index and params puts the new view exactly where the old one
        // sat, for example still at child 2 with the same size rules.
        ViewGroup.LayoutParams lp = current.getLayoutParams();
        parent.removeViewAt(index);
        // A view still attached somewhere else must be detached first, because addView rejects a
        // child that already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.addView(view, index, lp);
        current = view;
    }
}
