// Stand-in for the BJY RTC SDK (not served by any registry here): plain stand-in of an outside service; a subscribed stream of another user in the room, backed by that user's local stream.
package com.baijiayun.bjyrtcsdk.Stream;

import com.baijiayun.bjyrtcsdk.VideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class RemoteStream {
    private final String uid;
    private final LocalStream source;
    private final List<VideoPlayer> players = new ArrayList<>();
    private boolean audioEnabled = true, videoEnabled = true;

    public RemoteStream(String uid, LocalStream source) {
        this.uid = uid;
        this.source = source;
    }

    public void play(VideoPlayer p) {
        players.add(p);
        p.show("远端 " + uid + (videoEnabled ? "" : "（视频已关闭）"));
    }

    public void release() {
        for (VideoPlayer p : players) p.show(null);
        players.clear();
    }

    public boolean hasAudio() {
        return source.hasAudio();
    }

    public boolean hasVideo() {
        return source.hasVideo();
    }

    public void enableAudio() {
        audioEnabled = true;
    }

    public void disableAudio() {
        audioEnabled = false;
    }

    public void enableVideo() {
        videoEnabled = true;
    }

    public void disableVideo() {
        videoEnabled = false;
    }
}
