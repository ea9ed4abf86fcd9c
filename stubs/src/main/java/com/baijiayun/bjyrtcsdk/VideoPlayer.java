// Stand-in for the BJY RTC SDK (not served by any registry here): plain stand-in of an outside service; a view that names the stream played into it (nothing is decoded or rendered).
package com.baijiayun.bjyrtcsdk;

import android.content.Context;
import android.widget.TextView;

public class VideoPlayer extends TextView {
    private boolean mirror;

    public VideoPlayer(Context context) {
        super(context);
        setTextColor(0xFF333333);
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    /** Called by the streams: shows which stream plays here, or nothing. */
    public void show(String source) {
        setText(source == null ? "" : "画面：" + source + (mirror ? "（镜像）" : ""));
    }

    public void release() {
        show(null);
    }
}
