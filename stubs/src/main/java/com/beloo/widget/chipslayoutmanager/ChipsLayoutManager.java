// Stand-in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager; not served by any registry here): a RecyclerView layout manager that flows items left to right in wrapping rows, scrolling vertically.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    private boolean mScrollingEnabled = true;
    private int mVerticalOffset;
    private int mTotalHeight;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private final ChipsLayoutManager manager = new ChipsLayoutManager();

        public Builder setScrollingEnabled(boolean isEnabled) {
            manager.mScrollingEnabled = isEnabled;
            return this;
        }

        public ChipsLayoutManager build() {
            return manager;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every item is fetched, measured and laid out again on each pass in this stub, and none
        // is recycled off screen. The library's ChipsLayoutManager lays out and keeps only the
        // rows in view.
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int right = getWidth() - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        View[] views = new View[count];
        Rect[] rects = new Rect[count];
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            views[i] = view;
            rects[i] = new Rect(x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        mTotalHeight = y + lineHeight + getPaddingBottom();
        mVerticalOffset = Math.max(0, Math.min(mVerticalOffset, mTotalHeight - getHeight()));
        for (int i = 0; i < count; i++) {
            Rect r = rects[i];
            layoutDecoratedWithMargins(views[i], r.left, r.top - mVerticalOffset, r.right, r.bottom - mVerticalOffset);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return mScrollingEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) return 0;
        int max = Math.max(0, mTotalHeight - getHeight());
        int newOffset = Math.max(0, Math.min(mVerticalOffset + dy, max));
        int delta = newOffset - mVerticalOffset;
        mVerticalOffset = newOffset;
        offsetChildrenVertical(-delta);
        return delta;
    }
}
