// Stand-in for BGARefreshLayout (cn.bingoogolapple.refreshlayout; not served by any registry here): the refresh header and load-more footer views and their texts.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BGARefreshViewHolder {
    protected Context mContext;
    protected boolean mIsLoadingMoreEnabled;
    protected String mPullDownRefreshText = "下拉刷新";
    protected String mReleaseRefreshText = "释放更新";
    protected String mRefreshingText = "加载中...";
    protected String mLoadingMoreText = "加载中...";
    protected int mPullDownImageResId;
    protected int mReleaseImageResId;
    protected int mRefreshingImageResId;
    private LinearLayout mHeaderView;
    private ImageView mHeaderImage;
    private TextView mHeaderText;
    private TextView mFooterView;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    public void setLoadingMoreText(String text) {
        mLoadingMoreText = text;
    }

    private int dp(int v) {
        return (int) (v * mContext.getResources().getDisplayMetrics().density);
    }

    public View getRefreshHeaderView() {
        if (mHeaderView == null) {
            mHeaderView = new LinearLayout(mContext);
            mHeaderView.setGravity(Gravity.CENTER);
            mHeaderView.setPadding(0, dp(10), 0, dp(10));
            mHeaderImage = new ImageView(mContext);
            mHeaderView.addView(mHeaderImage, new LinearLayout.LayoutParams(dp(40), dp(40)));
            mHeaderText = new TextView(mContext);
            mHeaderText.setTextColor(Color.GRAY);
            mHeaderText.setPadding(dp(8), 0, 0, 0);
            mHeaderView.addView(mHeaderText);
            changeToIdle();
        }
        return mHeaderView;
    }

    public View getLoadMoreFooterView() {
        if (!mIsLoadingMoreEnabled) return null;
        if (mFooterView == null) {
            // The footer is a plain TextView with the loading text. The library's footer also
            // shows an animated loading image beside the text.
            mFooterView = new TextView(mContext);
            mFooterView.setGravity(Gravity.CENTER);
            mFooterView.setTextColor(Color.GRAY);
            mFooterView.setPadding(0, dp(12), 0, dp(12));
        }
        mFooterView.setText(mLoadingMoreText);
        return mFooterView;
    }

    private void show(String text, int imageResId) {
        getRefreshHeaderView();
        mHeaderText.setText(text);
        mHeaderImage.setVisibility(imageResId == 0 ? View.GONE : View.VISIBLE);
        if (imageResId != 0) {
            mHeaderImage.setImageResource(imageResId);
            Drawable d = mHeaderImage.getDrawable();
            if (d instanceof AnimationDrawable) ((AnimationDrawable) d).start();
        }
    }

    public void changeToIdle() {
        show(mPullDownRefreshText, mPullDownImageResId);
    }

    public void changeToPullDown() {
        show(mPullDownRefreshText, mPullDownImageResId);
    }

    public void changeToReleaseRefresh() {
        show(mReleaseRefreshText, mReleaseImageResId != 0 ? mReleaseImageResId : mPullDownImageResId);
    }

    public void changeToRefreshing() {
        show(mRefreshingText, mRefreshingImageResId != 0 ? mRefreshingImageResId : mPullDownImageResId);
    }
}
