/*
 * Hands out a new BGAMeiTuanRefreshViewHolder on the application context, with loading more
 * switched on or off by the caller.
 */
package com.talrivel.leyikao.util;

import com.talrivel.leyikao.app.DemoApplication;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;

/** The refresh header every list uses. */
public class RefreshUtil {

    public static BGAMeiTuanRefreshViewHolder getRefreshHolder(boolean loadingMoreEnabled) {
        return new BGAMeiTuanRefreshViewHolder(DemoApplication.getAppContext(), loadingMoreEnabled);
    }
}
