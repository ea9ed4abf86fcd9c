// Stand-in for BGARefreshLayout (cn.bingoogolapple.refreshlayout; not served by any registry here): the header style with pull-down image and refreshing animation.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.support.annotation.DrawableRes;

public class BGAMeiTuanRefreshViewHolder extends BGARefreshViewHolder {
    public BGAMeiTuanRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    public void setPullDownImageResource(@DrawableRes int resId) {
        mPullDownImageResId = resId;
    }

    public void setChangeToReleaseRefreshAnimResId(@DrawableRes int resId) {
        mReleaseImageResId = resId;
    }

    public void setRefreshingAnimResId(@DrawableRes int resId) {
        mRefreshingImageResId = resId;
    }
}
