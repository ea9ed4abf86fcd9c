// Stand-in for BGARefreshLayout (cn.bingoogolapple.refreshlayout; not served by any registry here): wraps one content view; pulling down at its top refreshes, reaching its bottom loads more, both through the delegate.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class BGARefreshLayout extends LinearLayout {
    private static final float PULL_RATIO = 1.8f;
    private BGARefreshLayoutDelegate mDelegate;
    private BGARefreshViewHolder mRefreshViewHolder;
    private View mContentView;
    private View mHeaderView;
    private View mFooterView;
    private boolean mPullDownRefreshEnable = true;
    private boolean mIsRefreshing;
    private boolean mIsLoadingMore;
    private boolean mPulling;
    private float mDownY;
    private final int mTouchSlop;

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() != 1) throw new RuntimeException(getClass().getSimpleName() + " must have exactly one child");
        mContentView = getChildAt(0);
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        lp.height = 0;
        lp.weight = 1f;
        mContentView.setLayoutParams(lp);
        // Scroll-driven load-more is wired up only when the child is a RecyclerView.
        // BGARefreshLayout also watches other scrolling children, such as AbsListView and
        // ScrollView.
        if (mContentView instanceof RecyclerView) {
            ((RecyclerView) mContentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState != RecyclerView.SCROLL_STATE_DRAGGING && contentAtBottom()) beginLoadingMore();
                }
            });
        }
        attachHolderViews();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        mRefreshViewHolder = refreshViewHolder;
        attachHolderViews();
    }

    private void attachHolderViews() {
        if (mRefreshViewHolder == null || mContentView == null) return;
        if (mHeaderView != null) removeView(mHeaderView);
        if (mFooterView != null) removeView(mFooterView);
        mHeaderView = mRefreshViewHolder.getRefreshHeaderView();
        mHeaderView.setVisibility(GONE);
        addView(mHeaderView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFooterView = mRefreshViewHolder.getLoadMoreFooterView();
        if (mFooterView != null) {
            mFooterView.setVisibility(GONE);
            addView(mFooterView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setPullDownRefreshEnable(boolean pullDownRefreshEnable) {
        mPullDownRefreshEnable = pullDownRefreshEnable;
    }

    public boolean isLoadingMore() {
        return mIsLoadingMore;
    }

    public void beginRefreshing() {
        if (mIsRefreshing || mDelegate == null) return;
        mIsRefreshing = true;
        if (mHeaderView != null) {
            mRefreshViewHolder.changeToRefreshing();
            setHeaderHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mDelegate.onBGARefreshLayoutBeginRefreshing(this);
    }

    public void endRefreshing() {
        if (!mIsRefreshing) return;
        mIsRefreshing = false;
        if (mHeaderView != null) {
            mRefreshViewHolder.changeToIdle();
            // The header is hidden at once. BGARefreshLayout animates it back up out of view.
            mHeaderView.setVisibility(GONE);
        }
    }

    public void beginLoadingMore() {
        if (mIsLoadingMore || mIsRefreshing || mFooterView == null || mDelegate == null) return;
        if (mDelegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            mIsLoadingMore = true;
            mFooterView.setVisibility(VISIBLE);
        }
    }

    public void endLoadingMore() {
        if (!mIsLoadingMore) return;
        mIsLoadingMore = false;
        if (mFooterView != null) mFooterView.setVisibility(GONE);
    }

    private boolean contentAtBottom() {
        return mContentView != null && !mContentView.canScrollVertically(1);
    }

    private boolean canPullDown() {
        return mPullDownRefreshEnable && !mIsRefreshing && mHeaderView != null && mDelegate != null
                && mContentView != null && !mContentView.canScrollVertically(-1);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        lp.height = height;
        mHeaderView.setLayoutParams(lp);
        mHeaderView.setVisibility(VISIBLE);
    }

    private int headerNaturalHeight() {
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return mHeaderView.getMeasuredHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mDownY = ev.getY();
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && !mPulling && mDownY - ev.getY() > mTouchSlop && contentAtBottom()) {
            beginLoadingMore();
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - mDownY > mTouchSlop && canPullDown()) {
            mPulling = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mPulling) return ev.getActionMasked() == MotionEvent.ACTION_DOWN && canPullDown() || super.onTouchEvent(ev);
        int pulled = (int) Math.max(0, (ev.getY() - mDownY) / PULL_RATIO);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pulled >= headerNaturalHeight()) mRefreshViewHolder.changeToReleaseRefresh();
                else mRefreshViewHolder.changeToPullDown();
                setHeaderHeight(pulled);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled >= headerNaturalHeight()) {
                    beginRefreshing();
                } else {
                    mRefreshViewHolder.changeToIdle();
                    mHeaderView.setVisibility(GONE);
                }
                return true;
        }
        return true;
    }
}
