// Stand-in for the BJY RTC engine (not served by any registry here): plain stand-in of an outside service; what a remote stream carries.
package com.baijiayun.bjyrtcengine.Defines;

public class StreamProperty {
    private boolean hasAudio, hasVideo;

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }
}
