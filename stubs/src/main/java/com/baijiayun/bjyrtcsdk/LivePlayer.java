// Stand-in for the BJY RTC SDK (not served by any registry here): plain stand-in of an outside service; the player that holds the media settings and creates local streams and video players.
package com.baijiayun.bjyrtcsdk;

import android.content.Context;

import com.baijiayun.bjyrtcsdk.AppRTC.AppRTCAudioManager;
import com.baijiayun.bjyrtcsdk.Common.VideoLevelInfo;
import com.baijiayun.bjyrtcsdk.Stream.LocalStream;

import java.util.ArrayList;
import java.util.List;

public class LivePlayer {
    public enum CodecSupported { H264, VP8, VP9 }

    public enum VideoFormat {
        QVGA(320, 240), VGA(640, 480), HD(1280, 720);
        public final int width, height;

        VideoFormat(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private static final VideoLevelInfo[] LEVELS = {
            new VideoLevelInfo(320, 240, 15), new VideoLevelInfo(640, 480, 15), new VideoLevelInfo(1280, 720, 15)};

    private final Context context;
    private final List<LocalStream> streams = new ArrayList<>();
    private final List<VideoPlayer> players = new ArrayList<>();
    private boolean initialized, hwAcceleration, microphoneMute, simulcast;
    private CodecSupported codec = CodecSupported.VP8;
    private AppRTCAudioManager.AudioDevice audioDevice = AppRTCAudioManager.AudioDevice.SPEAKER_PHONE;
    private int videoLevel;

    public LivePlayer(Context context) {
        this.context = context;
    }

    public static String getVersion() {
        return "stand-in 1.0";
    }

    public void init() {
        initialized = true;
    }

    public void release() {
        for (LocalStream s : streams) {
            s.stop();
            s.release();
        }
        for (VideoPlayer p : players) p.release();
        streams.clear();
        players.clear();
        initialized = false;
    }

    public void setEnableHWAcceleration(boolean enable) {
        hwAcceleration = enable;
    }

    public void setVideoCodec(CodecSupported codec) {
        this.codec = codec;
    }

    public LocalStream createStream(boolean audio, boolean video, int fps, VideoFormat format, LocalStream.CameraFacing facing) {
        return createStream(audio, video, fps, format.width, format.height, facing);
    }

    public LocalStream createStream(boolean audio, boolean video, int fps, int width, int height, LocalStream.CameraFacing facing) {
        LocalStream s = new LocalStream(this, audio, video, fps, width, height, facing);
        streams.add(s);
        return s;
    }

    public VideoLevelInfo getVideoLevelInfo(int level) {
        return level >= 0 && level < LEVELS.length ? LEVELS[level] : null;
    }

    public void setVideoLevel(int level) {
        videoLevel = level;
    }

    public int getVideoLevel() {
        return videoLevel;
    }

    public void setMicrophoneMute(boolean mute) {
        microphoneMute = mute;
    }

    public boolean isMicrophoneMute() {
        return microphoneMute;
    }

    public void setAudioDevice(AppRTCAudioManager.AudioDevice device) {
        audioDevice = device;
    }

    public void initVideoPlayer(VideoPlayer player) {
        players.add(player);
    }

    public void setSimulcastEnabled(boolean enabled) {
        simulcast = enabled;
    }
}
