// Stand-in for the BJY RTC SDK (not served by any registry here): plain stand-in of an outside service; the local camera/microphone stream (no capture: init accepts at once, publishing marks it started).
package com.baijiayun.bjyrtcsdk.Stream;

import com.baijiayun.bjyrtcsdk.Common.Errors;
import com.baijiayun.bjyrtcsdk.LivePlayer;
import com.baijiayun.bjyrtcsdk.VideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class LocalStream {
    public enum CameraFacing { FRONT, BACK }

    public interface StreamObserver {
        void afterSwitch(boolean frontCamera);

        void error(Errors errors);

        void accepted();
    }

    private final LivePlayer player;
    private final boolean audio, video;
    private final List<StreamObserver> observers = new ArrayList<>();
    private final List<VideoPlayer> players = new ArrayList<>();
    private int fps, width, height;
    private CameraFacing facing;
    private boolean initialized, started, released, videoEnabled = true;

    public LocalStream(LivePlayer player, boolean audio, boolean video, int fps, int width, int height, CameraFacing facing) {
        this.player = player;
        this.audio = audio;
        this.video = video;
        this.fps = fps;
        this.width = width;
        this.height = height;
        this.facing = facing;
    }

    public void addObserver(StreamObserver observer) {
        observers.add(observer);
    }

    /** Opens the (stand-in) capture; observers hear accepted, or an error once released. */
    public void init() {
        if (released) {
            for (StreamObserver o : observers) o.error(new Errors(-1, "stream released", 0));
            return;
        }
        initialized = true;
        for (StreamObserver o : observers) o.accepted();
    }

    public boolean isInitialize() {
        return initialized;
    }

    /** Called by the session that publishes this stream. */
    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    public void stop() {
        started = false;
    }

    public void release() {
        released = true;
        initialized = false;
        for (VideoPlayer p : players) p.show(null);
        players.clear();
    }

    public void play(VideoPlayer p) {
        players.add(p);
        p.show(describe());
    }

    public String describe() {
        return "本地 " + width + "x" + height + "@" + fps + " " + facing;
    }

    public void disableVideo() {
        videoEnabled = false;
    }

    public void enableVideo() {
        videoEnabled = true;
    }

    public boolean hasVideo() {
        return video && videoEnabled;
    }

    public boolean hasAudio() {
        return audio && !player.isMicrophoneMute();
    }

    public void switchCamera() {
        facing = facing == CameraFacing.FRONT ? CameraFacing.BACK : CameraFacing.FRONT;
        for (StreamObserver o : observers) o.afterSwitch(facing == CameraFacing.FRONT);
        for (VideoPlayer p : players) p.show(describe());
    }

    public void changeCapture(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        for (VideoPlayer p : players) p.show(describe());
    }
}
