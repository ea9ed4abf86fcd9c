// Stand-in for GSYVideoPlayer 2.x (com.shuyu.gsyvideoplayer; not served by any registry here): the standard player's extra callbacks.
package com.shuyu.gsyvideoplayer.listener;

public interface StandardVideoAllCallBack extends VideoAllCallBack {
    void onClickStartThumb(String url, Object... objects);

    void onClickBlank(String url, Object... objects);

    void onClickBlankFullscreen(String url, Object... objects);
}
