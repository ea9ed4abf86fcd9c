// Stand-in for the BJY RTC SDK (not served by any registry here): plain stand-in of an outside service; capture size and frame rate of a video level.
package com.baijiayun.bjyrtcsdk.Common;

public class VideoLevelInfo {
    public int width, height, maxFramerate;

    public VideoLevelInfo(int width, int height, int maxFramerate) {
        this.width = width;
        this.height = height;
        this.maxFramerate = maxFramerate;
    }
}
