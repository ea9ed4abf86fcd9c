// Stand-in for GSYVideoPlayer 2.x (com.shuyu.gsyvideoplayer; not served by any registry here): the fullscreen lock toggle.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
