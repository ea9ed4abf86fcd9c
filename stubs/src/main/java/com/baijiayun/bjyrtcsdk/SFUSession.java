// Stand-in for the BJY RTC SDK (not served by any registry here): plain stand-in of an outside service; an SFU session. Connecting joins on the main looper; sessions of one room in this process see each other's published streams.
package com.baijiayun.bjyrtcsdk;

import android.os.Handler;
import android.os.Looper;

import com.baijiayun.bjyrtcsdk.Common.Configs;
import com.baijiayun.bjyrtcsdk.Common.Enums;
import com.baijiayun.bjyrtcsdk.Common.Errors;
import com.baijiayun.bjyrtcsdk.Exceptions.SessionConnectException;
import com.baijiayun.bjyrtcsdk.Stream.LocalStream;
import com.baijiayun.bjyrtcsdk.Stream.RemoteStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SFUSession {
    public interface SFUSessionJoinedObserver {
        void sfuJoined(Enums.BJYSessionType type);
    }

    public interface SFUSessionObserver {
        void onJoined(SFUSession session);

        void onPublished(SFUSession session);

        void onRemotePublished(SFUSession session, String uid);

        void onRemoteUnpublished(SFUSession session, String uid);

        void onSubscribed(SFUSession session, String uid, RemoteStream stream);

        void onUnsubscribed(SFUSession session, String uid);

        void onClosed(SFUSession session);

        void onError(SFUSession session, Errors errors);
    }

    public static class SFUSessionOptions {
        int videoLevel;
        String signalingURL;

        public void setVideoLevel(int level) {
            videoLevel = level;
        }

        public void setSignalingURL(String url) {
            signalingURL = url;
        }
    }

    /** Joined sessions by room (signalling URL, token, session type). */
    private static final Map<String, List<SFUSession>> ROOMS = new HashMap<>();
    private static int counter;

    private final String token, uid, sessionId;
    private final SFUSessionOptions opts;
    private final LivePlayer player;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<SFUSessionObserver> observers = new ArrayList<>();
    private final List<SFUSessionJoinedObserver> joinedObservers = new ArrayList<>();
    private final Map<String, RemoteStream> subscribed = new HashMap<>();
    private Enums.BJYSessionType type = Enums.BJYSessionType.BJY_SESSION_CAMERA_MASTER;
    private Configs.SFUSessionState state = Configs.SFUSessionState.NEW;
    private LocalStream published, pending;
    private final Runnable joinTask = this::join;
    private final Runnable timeoutTask = () -> error(-2, "连接超时");

    public SFUSession(String token, String uid, SFUSessionOptions opts, LivePlayer player) {
        this.token = token;
        this.uid = uid;
        this.opts = opts;
        this.player = player;
        sessionId = uid + "-" + (++counter);
    }

    public void setSessionType(Enums.BJYSessionType type) {
        this.type = type;
    }

    public Enums.BJYSessionType getSessionType() {
        return type;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionState(Configs.SFUSessionState state) {
        this.state = state;
    }

    public Configs.SFUSessionState getSessionState() {
        return state;
    }

    public void addObserver(SFUSessionObserver o) {
        observers.add(o);
    }

    public void addObserver(SFUSessionJoinedObserver o) {
        joinedObservers.add(o);
    }

    public void connect(int timeoutMs) throws SessionConnectException {
        if (state != Configs.SFUSessionState.NEW) throw new SessionConnectException("session is " + state);
        state = Configs.SFUSessionState.CONNECTING;
        main.post(joinTask);
        main.postDelayed(timeoutTask, timeoutMs);
    }

    private List<SFUSession> room() {
        String key = opts.signalingURL + "|" + token + "|" + type;
        List<SFUSession> r = ROOMS.get(key);
        if (r == null) ROOMS.put(key, r = new ArrayList<>());
        return r;
    }

    private void join() {
        if (state != Configs.SFUSessionState.CONNECTING) return;
        closeTimer();
        state = Configs.SFUSessionState.JOINED;
        room().add(this);
        for (SFUSessionJoinedObserver o : new ArrayList<>(joinedObservers)) o.sfuJoined(type);
        for (SFUSessionObserver o : new ArrayList<>(observers)) o.onJoined(this);
        for (SFUSession other : new ArrayList<>(room()))
            if (other != this && other.published != null) remotePublished(other.uid);
        if (pending != null) publish(pending);
    }

    /** Publishes at once when joined, else once the session joins. */
    public void publish(LocalStream stream) {
        if (state != Configs.SFUSessionState.JOINED) {
            pending = stream;
            return;
        }
        pending = null;
        published = stream;
        stream.start();
        for (SFUSessionObserver o : new ArrayList<>(observers)) o.onPublished(this);
        for (SFUSession other : new ArrayList<>(room())) if (other != this) other.remotePublished(uid);
    }

    public void unpublish() {
        pending = null;
        if (published == null) return;
        published.stop();
        published = null;
        for (SFUSession other : new ArrayList<>(room())) if (other != this) other.remoteUnpublished(uid);
    }

    private void remotePublished(String who) {
        for (SFUSessionObserver o : new ArrayList<>(observers)) o.onRemotePublished(this, who);
    }

    private void remoteUnpublished(String who) {
        RemoteStream rs = subscribed.remove(who);
        if (rs != null) rs.release();
        for (SFUSessionObserver o : new ArrayList<>(observers)) o.onRemoteUnpublished(this, who);
    }

    public void subscribe(String who) {
        LocalStream source = null;
        if (state == Configs.SFUSessionState.JOINED)
            for (SFUSession other : room()) if (other != this && other.uid.equals(who)) source = other.published;
        if (source == null) {
            error(404, "没有该用户的流：" + who);
            return;
        }
        RemoteStream rs = new RemoteStream(who, source);
        subscribed.put(who, rs);
        for (SFUSessionObserver o : new ArrayList<>(observers)) o.onSubscribed(this, who, rs);
    }

    public void unsubscribe(String who) {
        RemoteStream rs = subscribed.remove(who);
        if (rs == null) return;
        rs.release();
        for (SFUSessionObserver o : new ArrayList<>(observers)) o.onUnsubscribed(this, who);
    }

    /** The session's video level (and so its bitrate range) follows the player's. */
    public void updateBitrateRange() {
        opts.videoLevel = player.getVideoLevel();
    }

    public void closeTimer() {
        main.removeCallbacks(joinTask);
        main.removeCallbacks(timeoutTask);
    }

    public void closePeer() {
        for (RemoteStream rs : subscribed.values()) rs.release();
        subscribed.clear();
        unpublish();
    }

    public void disconnect() {
        room().remove(this);
        state = Configs.SFUSessionState.DISPOSED;
        for (SFUSessionObserver o : new ArrayList<>(observers)) o.onClosed(this);
    }

    private void error(int num, String message) {
        Errors e = new Errors(num, message, 0);
        for (SFUSessionObserver o : new ArrayList<>(observers)) o.onError(this, e);
    }
}
