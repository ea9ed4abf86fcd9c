// Stand-in for the BJY RTC engine (not served by any registry here): plain stand-in of an outside service; the adapter base: the state BJYRtcAdapter inherits and the operations it implements.
package com.baijiayun.bjyrtcengine;

import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;

import java.util.Map;

public abstract class BaseAdapter {
    public static class VideoResolution {
        public int width, height;
    }

    protected String mToken = "", mToken2 = "", mScreenToken = "", mScreenToken2 = "", mFileToken = "";
    protected String mLocalUserId = "";
    protected BJYRtcCommon.CodecSupported mVideoCodec = BJYRtcCommon.CodecSupported.VP8;
    protected int mVideoLevel;
    protected BJYRtcEventObserver mObserver;
    protected boolean mSelfPublished, bFrontCamera = true, isVideoCapturing, isAudioCapturing;
    protected VideoResolution videoResolution = new VideoResolution();

    public abstract boolean initEngine(Map<String, Object> params);

    public abstract String getSdkVersion();

    public abstract void dispose();

    public abstract int joinRoom(Map<String, Object> params);

    public abstract void leaveRoom();

    public abstract void publish(boolean pubAudio, boolean pubVideo);

    public abstract void unpublish();

    public abstract boolean getRemoteStreamStatus(String uid);

    public abstract void subscribe(String uid, int index);

    public abstract void unsubscribe(String uid, int index);

    public abstract void play(String uid, BJYRtcEngine.BJYVideoCanvas canvas, int index);

    public abstract int muteLocalMic(boolean mute);

    public abstract int muteLocalCamera(boolean mute);

    public abstract int enableSpeakerphone(boolean enable);

    public abstract int switchCamera();

    public abstract void setRtcEngineObserver(BJYRtcEventObserver observer);

    public abstract void startPreview(BJYRtcEngine.BJYVideoCanvas canvas);

    public abstract void stopPreview();

    public abstract BJYRtcEngine.BJYVideoCanvas createVideoCanvas();

    public abstract void muteRemoteAudio(String uid, boolean mute, int index);

    public abstract void muteRemoteVideo(String uid, boolean mute, int index);

    public abstract void muteAllRemoteAudio(boolean mute);

    public abstract void muteAllRemoteVideo(boolean mute);

    public abstract Object getRemoteStreamProp(String uid);

    public abstract int enableMultiStreamMode(boolean simulcast);

    public abstract void changeVideoResolutionByLevel(int level);
}
