/*
 * Adapts a generic RTC engine interface onto an SFU-session SDK. initEngine builds the LivePlayer
 * and five event handlers. joinRoom creates up to five SFUSession objects (camera master and
 * backup, screen master and backup, file) from the tokens it is given and connects them.
 * Subscribe, play and the remote mute calls then choose a session or a stream map by an integer
 * index through getSeesionType. Remote streams reported through updateBJYRemoteStream are kept per
 * uid for the camera master and screen backup sessions only. initEngine must run first, because
 * setRtcEngineObserver, joinRoom, createVideoCanvas and the microphone and speaker calls
 * dereference the objects it creates.
 */
package com.baijiayun.bjyrtcengine;

import android.content.Context;
import android.util.Log;

import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcErrors;
import com.baijiayun.bjyrtcengine.Defines.StreamProperty;
import com.baijiayun.bjyrtcengine.EventHandler.BJYRtcSDKEventHandler;
import com.baijiayun.bjyrtcsdk.AppRTC.AppRTCAudioManager;
import com.baijiayun.bjyrtcsdk.Common.Configs;
import com.baijiayun.bjyrtcsdk.Common.Enums;
import com.baijiayun.bjyrtcsdk.Common.Errors;
import com.baijiayun.bjyrtcsdk.Common.VideoLevelInfo;
import com.baijiayun.bjyrtcsdk.Exceptions.SessionConnectException;
import com.baijiayun.bjyrtcsdk.LivePlayer;
import com.baijiayun.bjyrtcsdk.SFUSession;
import com.baijiayun.bjyrtcsdk.Stream.LocalStream;
import com.baijiayun.bjyrtcsdk.Stream.RemoteStream;
import com.baijiayun.bjyrtcsdk.VideoPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BJYRtcAdapter extends BaseAdapter {
    private static final String TAG = "BJYRtcAdapter";
    /**
     * Timeout value passed to every SFUSession.connect call in joinRoom.
     */
    private static final int mConnTimeout = 3000;

    private Context mContext = null;
    /**
     * One event handler per session slot. Each is created in initEngine, given the local uid in
     * joinRoom and the engine observer in setRtcEngineObserver, and is added as an observer of the
     * session in the same slot.
     */
    private BJYRtcSDKEventHandler mBjyEventHandler = null;
    private BJYRtcSDKEventHandler mBjy2EventHandler = null;
    private BJYRtcSDKEventHandler mBjyScreenEventHandler = null;
    private BJYRtcSDKEventHandler mBjyScreen2EventHandler = null;
    private BJYRtcSDKEventHandler mBjyFileEventHandler = null;
    private LivePlayer mLivePlayer = null;

    /**
     * mRtcSession is required for a join. The other four exist only when their token is non-empty,
     * and closeSessions sets all five back to null.
     */
    private SFUSession mRtcSession = null;
    private SFUSession mRtc2Session = null;
    private SFUSession mScreenSession = null;
    private SFUSession mScreen2Session = null;
    private SFUSession mFileSession = null;

    /**
     * Preview target set by startPreview. accepted() plays a newly accepted local stream into it,
     * and stopPreview releases it.
     */
    private VideoPlayer mLocalVideoPlayer = null;
    private LocalStream mLocalStream = null;

    /**
     * Remote streams of the camera master session, keyed by uid. Only updateBJYRemoteStream writes
     * to this map.
     */
    HashMap<String, RemoteStream> mRemoteVideoStreamsBJY = new HashMap<>();
    /**
     * Remote streams of the screen backup session, keyed by uid. The other session types have no
     * map.
     */
    HashMap<String, RemoteStream> mRemoteScreenVideoStreamsBJY = new HashMap<>();
    /**
     * Sessions that have reported joining, keyed by session id. sfuSessionJoinedObserver fills it
     * and closeSessions empties it.
     */
    private ConcurrentHashMap<String, SFUSession> sessionsList = new ConcurrentHashMap<>();

    public BJYRtcAdapter(Context context) {
        mContext = context;
    }

    /**
     * With recreate true, any existing stream is stopped and released and a new one is created.
     * With recreate false, an existing stream is kept and the frame rate, format and camera
     * arguments are ignored.
     */
    private void createLocalStream(boolean recreate, int frames, LivePlayer.VideoFormat videoFormat, LocalStream.CameraFacing type) {
        if (recreate) {
            if (mLocalStream != null) {
                mLocalStream.stop();

                mLocalStream.release();
                mLocalStream = null;
            }

            mLocalStream = mLivePlayer.createStream(true, true, frames, videoFormat, type);
        } else {
            if (mLocalStream == null)
                mLocalStream = mLivePlayer.createStream(true, true, frames, videoFormat, type);
        }
    }

    /**
     * Same rules as the format overload, but sized by width and height. publish calls this with
     * recreate false, so a stream left from an earlier publish keeps its first size.
     */
    private void createLocalStream(boolean recreate, int frames, int width, int height, LocalStream.CameraFacing type) {
        if (recreate) {
            if (mLocalStream != null) {
                mLocalStream.stop();

                mLocalStream.release();
                mLocalStream = null;
            }

            mLocalStream = mLivePlayer.createStream(true, true, frames, width, height, type);
        } else {
            if (mLocalStream == null)
                mLocalStream = mLivePlayer.createStream(true, true, frames, width, height, type);
        }
    }

    /**
     * A null stream removes the uid and a non-null one adds or replaces it. Session types other
     * than camera master and screen backup are ignored, so their streams are never found by play,
     * the mute calls or getRemoteStreamStatus.
     */
    public void updateBJYRemoteStream(String uid, RemoteStream remoteStream, Enums.BJYSessionType sessionType) {
        if (sessionType == Enums.BJYSessionType.BJY_SESSION_CAMERA_MASTER) {
            if (remoteStream == null) {
                mRemoteVideoStreamsBJY.remove(uid);
            } else {
                mRemoteVideoStreamsBJY.put(uid, remoteStream);
            }
        } else if (sessionType == Enums.BJYSessionType.BJY_SESSION_SCREEN_BACKUP) {
            if (remoteStream == null) {
                mRemoteScreenVideoStreamsBJY.remove(uid);
            } else {
                mRemoteScreenVideoStreamsBJY.put(uid, remoteStream);
            }
        }
    }

    /**
     * uid must be non-null because isEmpty is called on it. The early null is returned only when
     * uid is empty and both maps are empty. Otherwise index 0 or any unknown index reads the
     * camera map, index 3 reads the screen map, and indexes 1, 2 and 4 give null.
     */
    public RemoteStream findBJYRemoteStream(String uid, int index) {
        if (uid.isEmpty()
                && mRemoteVideoStreamsBJY.isEmpty()
                && mRemoteScreenVideoStreamsBJY.isEmpty()) {
            return null;
        }

        RemoteStream streamItem = null;

        if (getSeesionType(index) == Enums.BJYSessionType.BJY_SESSION_CAMERA_MASTER) {
            streamItem = mRemoteVideoStreamsBJY.get(uid);
        } else if (getSeesionType(index) == Enums.BJYSessionType.BJY_SESSION_SCREEN_BACKUP) {
            streamItem = mRemoteScreenVideoStreamsBJY.get(uid);
        }
        return streamItem;
    }

    // Maps a session index to its session type; unknown indexes fall back to the camera master session.
    private Enums.BJYSessionType getSeesionType(int idx) {
        Enums.BJYSessionType type = Enums.BJYSessionType.BJY_SESSION_CAMERA_MASTER;
        switch (idx) {
            case 0:
                type = Enums.BJYSessionType.BJY_SESSION_CAMERA_MASTER;
                break;
            case 1:
                type = Enums.BJYSessionType.BJY_SESSION_CAMERA_BACKUP;
                break;
            case 2:
                type = Enums.BJYSessionType.BJY_SESSION_SCREEN_MASTER;
                break;
            case 3:
                type = Enums.BJYSessionType.BJY_SESSION_SCREEN_BACKUP;
                break;
            case 4:
                type = Enums.BJYSessionType.BJY_SESSION_FILE_STREAM;
                break;
        }
        return type;
    }

    /**
     * Each call creates fresh handlers and a fresh player. Any observer set earlier with
     * setRtcEngineObserver is therefore not on the new handlers until that method is called again.
     */
    @Override
    public boolean initEngine(Map<String, Object> params) {
        mBjyEventHandler = new BJYRtcSDKEventHandler(this);
        mBjy2EventHandler = new BJYRtcSDKEventHandler(this);
        mBjyScreenEventHandler = new BJYRtcSDKEventHandler(this);
        mBjyScreen2EventHandler = new BJYRtcSDKEventHandler(this);
        mBjyFileEventHandler = new BJYRtcSDKEventHandler(this);
        mLivePlayer = new LivePlayer(mContext);

        // The key is optional. When present, its value is cast to boolean, so a non-Boolean value
        // throws ClassCastException.
        Object param = params.get("hw_acceleration");
        if (param != null) {
            boolean hwAcceleration = (boolean) param;
            mLivePlayer.setEnableHWAcceleration(hwAcceleration);
        }

        mLivePlayer.init();

        return false;
    }

    @Override
    public String getSdkVersion() {
        return LivePlayer.getVersion();
    }

    /**
     * Leaves the room first (unpublishing if needed and closing sessions), then releases the
     * preview player and local stream, and releases the LivePlayer last.
     */
    @Override
    public void dispose() {
        leaveRoom();

        stopPreview();

        if (mLivePlayer != null) {
            mLivePlayer.release();
            mLivePlayer = null;
        }
    }

    /**
     * Compares the text exactly against the enum constant names. A missing key arrives as the text
     * "null" from String.valueOf, and that, an unknown name or a differently cased one such as
     * "h264" all give VP8.
     */
    private BJYRtcCommon.CodecSupported getVideoCodec(String videoCodec) {
        BJYRtcCommon.CodecSupported codeCodec = BJYRtcCommon.CodecSupported.VP8;
        if (BJYRtcCommon.CodecSupported.H264.toString().equals(videoCodec)) {
            codeCodec = BJYRtcCommon.CodecSupported.H264;
        } else if (BJYRtcCommon.CodecSupported.VP8.toString().equals(videoCodec)) {
            codeCodec = BJYRtcCommon.CodecSupported.VP8;
        } else if (BJYRtcCommon.CodecSupported.VP9.toString().equals(videoCodec)) {
            codeCodec = BJYRtcCommon.CodecSupported.VP9;
        }

        return codeCodec;
    }

    @Override
    public int joinRoom(Map<String, Object> params) {
        // A second join while the master session exists is refused with -1, and the existing
        // sessions are left untouched.
        if (mRtcSession != null) {
            Log.w(TAG, "joinRoomInternal, but RtcSession is not null!!!!");
            return -1;
        }

        // A missing token or uid key leaves the field null, which the check below rejects along
        // with empty strings.
        mToken = params.get("token") == null ? null : String.valueOf(params.get("token"));
        mLocalUserId = params.get("uid") == null ? null : String.valueOf(params.get("uid"));
        // String.valueOf turns a missing key into the text "null". getVideoCodec maps that to VP8,
        // and bjySignalServer would hold that text.
        mVideoCodec = getVideoCodec(String.valueOf(params.get("video_codec")));
        String bjySignalServer = String.valueOf(params.get("bjy_signal_server"));
        // Optional tokens overwrite the fields when present; absent keys reset them to empty so
        // no session is built for them.
        if (params.get("token2") != null) {
            mToken2 = String.valueOf(params.get("token2"));
        } else {
            mToken2 = "";
        }
        if (params.get("screen_token") != null) {
            mScreenToken = String.valueOf(params.get("screen_token"));
        } else {
            mScreenToken = "";
        }
        if (params.get("screen_token2") != null) {
            mScreenToken2 = String.valueOf(params.get("screen_token2"));
        } else {
            mScreenToken2 = "";
        }
        if (params.get("file_token") != null) {
            mFileToken = String.valueOf(params.get("file_token"));
        } else {
            mFileToken = "";
        }
        // On rejection the observer receives NOT_FOUND_TOKEN, so setRtcEngineObserver must have
        // been called first. No session has been created at this point.
        if (mToken == null || mToken.isEmpty() || mLocalUserId == null || mLocalUserId.isEmpty()) {
            mObserver.onOccurError(BJYRtcErrors.NOT_FOUND_TOKEN);
            return -1;
        }

        // Carries the chosen codec over to LivePlayer's own codec enum by name before any session
        // is built.
        if (mVideoCodec.toString() == LivePlayer.CodecSupported.H264.toString()) {
            mLivePlayer.setVideoCodec(LivePlayer.CodecSupported.H264);
        } else if (mVideoCodec.toString() == LivePlayer.CodecSupported.VP8.toString()) {
            mLivePlayer.setVideoCodec(LivePlayer.CodecSupported.VP8);
        } else if (mVideoCodec.toString() == LivePlayer.CodecSupported.VP9.toString()) {
            mLivePlayer.setVideoCodec(LivePlayer.CodecSupported.VP9);
        }

        // This one options object, holding the video level and signaling URL, is shared by every
        // session built below.
        SFUSession.SFUSessionOptions opts = new SFUSession.SFUSessionOptions();
        opts.setVideoLevel(mVideoLevel);
        opts.setSignalingURL(bjySignalServer);
        mBjyEventHandler.setLocalUserId(mLocalUserId);
        // Each session gets its type, its own event handler and the shared joined observer. That
        // observer records the session in sessionsList once it reports joining.
        mRtcSession = new SFUSession(mToken, mLocalUserId, opts, mLivePlayer);
        mRtcSession.setSessionType(Enums.BJYSessionType.BJY_SESSION_CAMERA_MASTER);
        mRtcSession.addObserver(mBjyEventHandler);
        mRtcSession.addObserver(sfuSessionJoinedObserver);

        // A session field that stays null here is skipped by the connect block, and subscribe
        // reports NULL_OBJECTS for it.
        if (!mToken2.isEmpty()) {
            mBjy2EventHandler.setLocalUserId(mLocalUserId);
            mRtc2Session = new SFUSession(mToken2, mLocalUserId, opts, mLivePlayer);
            mRtc2Session.setSessionType(Enums.BJYSessionType.BJY_SESSION_CAMERA_BACKUP);
            mRtc2Session.addObserver(mBjy2EventHandler);
            mRtc2Session.addObserver(sfuSessionJoinedObserver);
        }

        if (!mScreenToken.isEmpty()) {
            mBjyScreenEventHandler.setLocalUserId(mLocalUserId);
            mScreenSession = new SFUSession(mScreenToken, mLocalUserId, opts, mLivePlayer);
            mScreenSession.setSessionType(Enums.BJYSessionType.BJY_SESSION_SCREEN_MASTER);
            mScreenSession.addObserver(mBjyScreenEventHandler);
            mScreenSession.addObserver(sfuSessionJoinedObserver);
        }

        if (!mScreenToken2.isEmpty()) {
            mBjyScreen2EventHandler.setLocalUserId(mLocalUserId);
            mScreen2Session = new SFUSession(mScreenToken2, mLocalUserId, opts, mLivePlayer);
            mScreen2Session.setSessionType(Enums.BJYSessionType.BJY_SESSION_SCREEN_BACKUP);
            mScreen2Session.addObserver(mBjyScreen2EventHandler);
            mScreen2Session.addObserver(sfuSessionJoinedObserver);
        }

        if (!mFileToken.isEmpty()) {
            mBjyFileEventHandler.setLocalUserId(mLocalUserId);
            mFileSession = new SFUSession(mFileToken, mLocalUserId, opts, mLivePlayer);
            mFileSession.setSessionType(Enums.BJYSessionType.BJY_SESSION_FILE_STREAM);
            mFileSession.addObserver(mBjyFileEventHandler);
            mFileSession.addObserver(sfuSessionJoinedObserver);
        }

        // All connects share one try block: an exception from one closes every session and
        // joinRoom returns -1.
        try {
            // The backup camera session connects before the master. If a later connect throws,
            // sessions already connected are torn down by closeSessions in the catch.
            if (mRtc2Session != null)
                mRtc2Session.connect(mConnTimeout);
            if (mRtcSession != null)
                mRtcSession.connect(mConnTimeout);

            if (mScreenSession != null)
                mScreenSession.connect(mConnTimeout);

            if (mScreen2Session != null)
                mScreen2Session.connect(mConnTimeout);

            if (mFileSession != null)
                mFileSession.connect(mConnTimeout);

        } catch (SessionConnectException e) {
            e.printStackTrace();
            // closeSessions sets every session field to null, so a later joinRoom passes the
            // not-null guard and starts over.
            closeSessions();
            return -1;
        }

        return 0;
    }

    /**
     * Looks up the session field matching the reported type and stores it under its session id. A
     * session reporting twice with the same id replaces its own entry.
     */
    private SFUSession.SFUSessionJoinedObserver sfuSessionJoinedObserver = new SFUSession.SFUSessionJoinedObserver() {
        @Override
        public void sfuJoined(Enums.BJYSessionType type) {
            if (type == Enums.BJYSessionType.BJY_SESSION_CAMERA_MASTER) {
                sessionsList.put(mRtcSession.getSessionId(), mRtcSession);
            } else if (type == Enums.BJYSessionType.BJY_SESSION_CAMERA_BACKUP) {
                sessionsList.put(mRtc2Session.getSessionId(), mRtc2Session);
            } else if (type == Enums.BJYSessionType.BJY_SESSION_SCREEN_MASTER) {
                sessionsList.put(mScreenSession.getSessionId(), mScreenSession);
            } else if (type == Enums.BJYSessionType.BJY_SESSION_SCREEN_BACKUP) {
                sessionsList.put(mScreen2Session.getSessionId(), mScreen2Session);
            } else if (type == Enums.BJYSessionType.BJY_SESSION_FILE_STREAM) {
                sessionsList.put(mFileSession.getSessionId(), mFileSession);
            }
        }
    };

    /**
     * Each existing session is marked DISPOSED, then its timer is stopped, its peer closed, it is
     * disconnected and the reference is dropped. The remote stream maps and the local stream are
     * left as they are.
     */
    private void closeSessions() {
        if (mRtcSession != null) {
            mRtcSession.setSessionState(Configs.SFUSessionState.DISPOSED);
            mRtcSession.closeTimer();
            mRtcSession.closePeer();
            mRtcSession.disconnect();
            mRtcSession = null;
        }

        if (mRtc2Session != null) {
            mRtc2Session.setSessionState(Configs.SFUSessionState.DISPOSED);
            mRtc2Session.closeTimer();
            mRtc2Session.closePeer();
            mRtc2Session.disconnect();
            mRtc2Session = null;
        }

        if (mScreenSession != null) {
            mScreenSession.setSessionState(Configs.SFUSessionState.DISPOSED);
            mScreenSession.closeTimer();
            mScreenSession.closePeer();
            mScreenSession.disconnect();
            mScreenSession = null;
        }

        if (mScreen2Session != null) {
            mScreen2Session.setSessionState(Configs.SFUSessionState.DISPOSED);
            mScreen2Session.closeTimer();
            mScreen2Session.closePeer();
            mScreen2Session.disconnect();
            mScreen2Session = null;
        }

        if (mFileSession != null) {
            mFileSession.setSessionState(Configs.SFUSessionState.DISPOSED);
            mFileSession.closeTimer();
            mFileSession.closePeer();
            mFileSession.disconnect();
            mFileSession = null;
        }

        if (sessionsList.size() > 0) {
            sessionsList.clear();
        }
    }

    @Override
    public void leaveRoom() {
        // mSelfPublished is cleared after unpublish. unpublish reports NULL_OBJECTS when there is
        // no master session.
        if (mSelfPublished) {
            unpublish();
            mSelfPublished = false;
        }

        // Without a master session there is nothing to close: joinRoom builds the other sessions
        // only alongside it, and closeSessions drops them all together.
        if (mRtcSession == null) {
            return;
        }

        closeSessions();
    }

    private LocalStream.StreamObserver localStreamObserver = new LocalStream.StreamObserver() {

        @Override
        public void afterSwitch(boolean frontCamera) {
            // Stores the camera facing so that accepted() mirrors the preview only for the front
            // camera.
            bFrontCamera = frontCamera;

            mObserver.onVideoPreviewStateChanged_BJY(BJYRtcCommon.BJYStateCode.BJY_PREVIEW_AFTER_SWITCH, frontCamera);
        }

        @Override
        public void error(Errors errors) {
            // DYNAMIC_ERROR is a single enum constant, so each call overwrites that shared
            // instance's code, description and server code before reporting it.
            BJYRtcErrors error = BJYRtcErrors.DYNAMIC_ERROR;
            error.setErrCode(errors.num);
            error.setErrDescription(errors.message);
            error.setServerErrCode(errors.remoteNum);
            mObserver.onOccurError(error);
        }

        @Override
        public void accepted() {
            // Playback starts here only if startPreview already supplied a player. startPreview
            // handles the case where the stream already exists.
            if (mLocalVideoPlayer != null) {
                if (bFrontCamera) {
                    mLocalVideoPlayer.setMirror(true);
                } else {
                    mLocalVideoPlayer.setMirror(false);
                }

                mLocalStream.play(mLocalVideoPlayer);
            }
            mObserver.onVideoPreviewStateChanged_BJY(BJYRtcCommon.BJYStateCode.BJY_PREVIEW_ACCEPTED, 0);
        }
    };

    /**
     * Needs both the LivePlayer and the master session, and reports NULL_OBJECTS otherwise. Only
     * the master session ever publishes.
     */
    @Override
    public void publish(boolean pubAudio, boolean pubVideo) {
        if (mLivePlayer == null || mRtcSession == null) {
            if (mObserver != null) {
                mObserver.onOccurError(BJYRtcErrors.NULL_OBJECTS);
            }
            Log.e(TAG, "##### call publish(), but core object is null!");
            return;
        }

        // Defaults are 320x240 at 15 fps. They are replaced by the width, height and max frame
        // rate of mVideoLevel when the player knows that level.
        videoResolution.width = 320;
        videoResolution.height = 240;

        int videoFrameRate = 15;
        VideoLevelInfo levelInfo = mLivePlayer.getVideoLevelInfo(mVideoLevel);
        if (levelInfo != null) {
            videoResolution.width = levelInfo.width;
            videoResolution.height = levelInfo.height;
            videoFrameRate = levelInfo.maxFramerate;
        }

        // With recreate false, a stream from an earlier publish is reused at its original size,
        // and FRONT applies only when a new stream is created.
        createLocalStream(false, videoFrameRate, videoResolution.width, videoResolution.height, LocalStream.CameraFacing.FRONT);

        if (mLocalStream != null) {
            mLocalStream.addObserver(localStreamObserver);
            mLocalStream.init();
        }
        if (mLocalStream != null) {
            // The stream is published with both tracks. The arguments are then applied by muting:
            // publish(true, false) keeps the audio live and disables the video.
            mRtcSession.publish(mLocalStream);
            muteLocalCamera(!pubVideo);
            muteLocalMic(!pubAudio);
            isVideoCapturing = pubVideo;
            isAudioCapturing = pubAudio;
        }
    }

    /**
     * Only the session is unpublished. The local stream stays alive for preview and for reuse by
     * the next publish.
     */
    @Override
    public void unpublish() {
        if (mRtcSession == null) {
            mObserver.onOccurError(BJYRtcErrors.NULL_OBJECTS);
            return;
        }

        mRtcSession.unpublish();
        isVideoCapturing = false;
        isAudioCapturing = false;
    }

    /**
     * Checks only the camera master map, so a uid present only among screen streams gives false.
     */
    @Override
    public boolean getRemoteStreamStatus(String uid) {
        return mRemoteVideoStreamsBJY.containsKey(uid);
    }

    /**
     * The index picks the session through getSeesionType, and a missing session reports
     * NULL_OBJECTS. Because unknown indexes map to camera master, index 7 subscribes on the master
     * session.
     */
    @Override
    public void subscribe(String uid, int index) {
        if (getSeesionType(index) == Enums.BJYSessionType.BJY_SESSION_CAMERA_MASTER) {
            if (mRtcSession == null) {
                mObserver.onOccurError(BJYRtcErrors.NULL_OBJECTS);
                return;
            }
            mRtcSession.subscribe(uid);
        } else if (getSeesionType(index) == Enums.BJYSessionType.BJY_SESSION_CAMERA_BACKUP) {
            if (mRtc2Session == null) {
                mObserver.onOccurError(BJYRtcErrors.NULL_OBJECTS);
                return;
            }
            mRtc2Session.subscribe(uid);
        } else if (getSeesionType(index) == Enums.BJYSessionType.BJY_SESSION_SCREEN_MASTER) {
            if (mScreenSession == null) {
                mObserver.onOccurError(BJYRtcErrors.NULL_OBJECTS);
                return;
            }
            mScreenSession.subscribe(uid);
        } else if (getSeesionType(index) == Enums.BJYSessionType.BJY_SESSION_SCREEN_BACKUP) {
            if (mScreen2Session == null) {
                mObserver.onOccurError(BJYRtcErrors.NULL_OBJECTS);
                return;
            }
            mScreen2Session.subscribe(uid);
        } else if (getSeesionType(index) == Enums.BJYSessionType.BJY_SESSION_FILE_STREAM) {
            if (mFileSession == null) {
                mObserver.onOccurError(BJYRtcErrors.NULL_OBJECTS);
                return;
            }
            mFileSession.subscribe(uid);
        }
    }

    /**
     * Same routing as subscribe, but a missing session is skipped without any error report.
     */
    @Override
    public void unsubscribe(String uid, int index) {
        if (getSeesionType(index) == Enums.BJYSessionType.BJY_SESSION_CAMERA_MASTER) {
            if (mRtcSession != null)
                mRtcSession.unsubscribe(uid);
        } else if (getSeesionType(index) == Enums.BJYSessionType.BJY_SESSION_CAMERA_BACKUP) {
            if (mRtc2Session != null)
                mRtc2Session.unsubscribe(uid);
        } else if (getSeesionType(index) == Enums.BJYSessionType.BJY_SESSION_SCREEN_MASTER) {
            if (mScreenSession != null)
                mScreenSession.unsubscribe(uid);
        } else if (getSeesionType(index) == Enums.BJYSessionType.BJY_SESSION_SCREEN_BACKUP) {
            if (mScreen2Session != null)
                mScreen2Session.unsubscribe(uid);
        } else if (getSeesionType(index) == Enums.BJYSessionType.BJY_SESSION_FILE_STREAM) {
            if (mFileSession != null)
                mFileSession.unsubscribe(uid);
        }
    }

    @Override
    public void play(String uid, BJYRtcEngine.BJYVideoCanvas canvas, int index) {
        // Only canvases whose view is a VideoPlayer are accepted, which is what createVideoCanvas
        // builds.
        if (!(canvas.mSurfaceView instanceof VideoPlayer)) {
            mObserver.onOccurError(BJYRtcErrors.INVALID_PARAMS);
            return;
        }

        VideoPlayer videoPlayer = (VideoPlayer) canvas.mSurfaceView;
        RemoteStream streamItem = null;
        // Only index 3 and indexes that map to camera master (0 or unknown) have a map to read.
        // Indexes 1, 2 and 4 leave streamItem null and report NULL_OBJECTS.
        if (getSeesionType(index) == Enums.BJYSessionType.BJY_SESSION_CAMERA_MASTER) {
            streamItem = mRemoteVideoStreamsBJY.get(uid);
        } else if (getSeesionType(index) == Enums.BJYSessionType.BJY_SESSION_SCREEN_BACKUP) {
            streamItem = mRemoteScreenVideoStreamsBJY.get(uid);
        }

        if (streamItem == null) {
            mObserver.onOccurError(BJYRtcErrors.NULL_OBJECTS);
            return;
        }

        streamItem.play(videoPlayer);
    }

    /**
     * Acts on the player's microphone, so it works without a local stream. It needs initEngine to
     * have run and always returns 0.
     */
    @Override
    public int muteLocalMic(boolean mute) {
        mLivePlayer.setMicrophoneMute(mute);
        isAudioCapturing = !mute;

        return 0;
    }

    /**
     * Disables or enables the local stream's video track. Without a stream it reports NULL_OBJECTS
     * and returns -1, leaving isVideoCapturing unchanged.
     */
    @Override
    public int muteLocalCamera(boolean mute) {
        if (mLocalStream == null) {
            if (mObserver != null) {
                mObserver.onOccurError(BJYRtcErrors.NULL_OBJECTS);
            }
            return -1;
        }

        if (mute) {
            mLocalStream.disableVideo();
        } else {
            mLocalStream.enableVideo();
        }

        isVideoCapturing = !mute;

        return 0;
    }

    /**
     * true routes audio to the speakerphone and false to the earpiece. Always returns 0.
     */
    @Override
    public int enableSpeakerphone(boolean enable) {
        AppRTCAudioManager.AudioDevice audioDevice = (enable) ? AppRTCAudioManager.AudioDevice.SPEAKER_PHONE : AppRTCAudioManager.AudioDevice.EARPIECE;
        mLivePlayer.setAudioDevice(audioDevice);
        return 0;
    }

    @Override
    public int switchCamera() {
        if (mLocalStream == null) {
            mObserver.onOccurError(BJYRtcErrors.NULL_OBJECTS);
            return -1;
        }

        mLocalStream.switchCamera();
        return 0;
    }

    /**
     * Pushes the observer into all five handlers, so it must follow initEngine, which creates
     * them.
     */
    @Override
    public void setRtcEngineObserver(BJYRtcEventObserver bjyEventObserver) {
        mObserver = bjyEventObserver;

        mBjyEventHandler.setRtcEngineObserver(mObserver);
        mBjy2EventHandler.setRtcEngineObserver(mObserver);
        mBjyScreenEventHandler.setRtcEngineObserver(mObserver);
        mBjyScreen2EventHandler.setRtcEngineObserver(mObserver);
        mBjyFileEventHandler.setRtcEngineObserver(mObserver);
    }

    @Override
    public void startPreview(BJYRtcEngine.BJYVideoCanvas canvas) {
        if (!(canvas.mSurfaceView instanceof VideoPlayer)) {
            mObserver.onOccurError(BJYRtcErrors.INVALID_PARAMS);
            return;
        }

        // The player is kept even when no stream exists yet. Playback then starts later in
        // localStreamObserver.accepted().
        mLocalVideoPlayer = (VideoPlayer) canvas.mSurfaceView;
        if (mLocalStream != null)
            mLocalStream.play(mLocalVideoPlayer);
    }

    /**
     * Releases the preview player, then stops and releases the local stream. The next publish
     * therefore creates a new stream sized from the current mVideoLevel.
     */
    @Override
    public void stopPreview() {
        if (mLocalVideoPlayer != null) {
            Log.w(TAG, "----------- mLocalVideoPlayer release");
            mLocalVideoPlayer.release();
            mLocalVideoPlayer = null;
        }

        if (mLocalStream != null) {
            mLocalStream.stop();
            mLocalStream.release();
            mLocalStream = null;
        }
    }

    /**
     * Each canvas gets a new VideoPlayer prepared by LivePlayer, so initEngine must run first.
     * These canvases pass the instanceof checks in play and startPreview.
     */
    @Override
    public BJYRtcEngine.BJYVideoCanvas createVideoCanvas() {
        BJYRtcEngine.BJYVideoCanvas canvas = new BJYRtcEngine.BJYVideoCanvas();
        canvas.mSurfaceView = new VideoPlayer(mContext);

        mLivePlayer.initVideoPlayer((VideoPlayer) canvas.mSurfaceView);
        return canvas;
    }

    /**
     * An unknown uid, or an index with no stream map, is a no-op. play reports an error in that
     * case.
     */
    @Override
    public void muteRemoteAudio(String uid, boolean mute, int index) {
        RemoteStream streamItem = findBJYRemoteStream(uid, index);

        if (streamItem != null) {
            if (mute) {
                streamItem.disableAudio();
            } else {
                streamItem.enableAudio();
            }
        }
    }

    /**
     * Uses the same lookup as muteRemoteAudio. Only the video track is toggled, and the stream
     * stays in its map.
     */
    @Override
    public void muteRemoteVideo(String uid, boolean mute, int index) {
        RemoteStream streamItem = findBJYRemoteStream(uid, index);

        if (streamItem != null) {
            if (mute) {
                streamItem.disableVideo();
            } else {
                streamItem.enableVideo();
            }
        }
    }

    /**
     * Covers every stream in both maps. An empty screen map returns before its loop.
     */
    @Override
    public void muteAllRemoteAudio(boolean mute) {
        for (String item_id : mRemoteVideoStreamsBJY.keySet()) {
            if (mute) {
                mRemoteVideoStreamsBJY.get(item_id).disableAudio();
            } else {
                mRemoteVideoStreamsBJY.get(item_id).enableAudio();
            }
        }

        if (mRemoteScreenVideoStreamsBJY.isEmpty())
            return;

        for (String item_id : mRemoteScreenVideoStreamsBJY.keySet()) {
            if (mute) {
                mRemoteScreenVideoStreamsBJY.get(item_id).disableAudio();
            } else {
                mRemoteScreenVideoStreamsBJY.get(item_id).enableAudio();
            }
        }
    }

    /**
     * Same two-map walk as muteAllRemoteAudio, toggling video tracks instead of audio.
     */
    @Override
    public void muteAllRemoteVideo(boolean mute) {
        for (String item_id : mRemoteVideoStreamsBJY.keySet()) {
            if (mute) {
                mRemoteVideoStreamsBJY.get(item_id).disableVideo();
            } else {
                mRemoteVideoStreamsBJY.get(item_id).enableVideo();
            }
        }

        if (mRemoteScreenVideoStreamsBJY.isEmpty())
            return;

        for (String item_id : mRemoteScreenVideoStreamsBJY.keySet()) {
            if (mute) {
                mRemoteScreenVideoStreamsBJY.get(item_id).disableVideo();
            } else {
                mRemoteScreenVideoStreamsBJY.get(item_id).enableVideo();
            }
        }
    }

    /**
     * Looks only at camera master streams (index 0). Returns null when the uid is absent,
     * otherwise a new StreamProperty holding that stream's audio and video flags.
     */
    @Override
    public Object getRemoteStreamProp(String uid) {
        RemoteStream remoteStream = findBJYRemoteStream(uid, 0);
        if (remoteStream == null) {
            return null;
        }

        StreamProperty streamProperty = new StreamProperty();
        streamProperty.setHasAudio(remoteStream.hasAudio());
        streamProperty.setHasVideo(remoteStream.hasVideo());
        return streamProperty;
    }

    /**
     * Returns -1 only when there is no player, which is before initEngine or after dispose.
     */
    @Override
    public int enableMultiStreamMode(boolean isSimucast) {
        if (mLivePlayer != null) {
            mLivePlayer.setSimulcastEnabled(isSimucast);
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Does nothing unless an initialised local stream exists. The level is passed to the player,
     * the capture changes to the level's size and frame rate when known, and the master session's
     * bitrate range is updated. mVideoLevel itself is not changed.
     */
    @Override
    public void changeVideoResolutionByLevel(int level) {
        if (mLivePlayer != null && mLocalStream != null && mLocalStream.isInitialize()) {
            mLivePlayer.setVideoLevel(level);
            VideoLevelInfo levelInfo = mLivePlayer.getVideoLevelInfo(level);
            if (levelInfo != null)
                mLocalStream.changeCapture(levelInfo.width, levelInfo.height, levelInfo.maxFramerate);
            if (mRtcSession != null)
                mRtcSession.updateBitrateRange();
        }
    }
}
