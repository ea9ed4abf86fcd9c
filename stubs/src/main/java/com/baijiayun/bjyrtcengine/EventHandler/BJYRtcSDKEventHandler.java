// Stand-in for the BJY RTC engine (not served by any registry here): plain stand-in of an outside service; turns one SFU session's events into the adapter's remote-stream table and the engine observer's callbacks.
package com.baijiayun.bjyrtcengine.EventHandler;

import com.baijiayun.bjyrtcengine.BJYRtcAdapter;
import com.baijiayun.bjyrtcengine.BJYRtcEventObserver;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcErrors;
import com.baijiayun.bjyrtcsdk.Common.Errors;
import com.baijiayun.bjyrtcsdk.SFUSession;
import com.baijiayun.bjyrtcsdk.Stream.RemoteStream;

public class BJYRtcSDKEventHandler implements SFUSession.SFUSessionObserver {
    private final BJYRtcAdapter adapter;
    private String localUserId;
    private BJYRtcEventObserver observer;

    public BJYRtcSDKEventHandler(BJYRtcAdapter adapter) {
        this.adapter = adapter;
    }

    public void setLocalUserId(String uid) {
        localUserId = uid;
    }

    public void setRtcEngineObserver(BJYRtcEventObserver observer) {
        this.observer = observer;
    }

    private int index(SFUSession s) {
        return s.getSessionType().ordinal();
    }

    @Override
    public void onJoined(SFUSession s) {
        if (observer != null) observer.onJoinRoom(index(s));
    }

    @Override
    public void onPublished(SFUSession s) {
        if (observer != null) observer.onLocalPublished(index(s));
    }

    @Override
    public void onRemotePublished(SFUSession s, String uid) {
        if (observer != null && !uid.equals(localUserId)) observer.onRemoteUserPublished(uid, index(s));
    }

    @Override
    public void onRemoteUnpublished(SFUSession s, String uid) {
        adapter.updateBJYRemoteStream(uid, null, s.getSessionType());
        if (observer != null) observer.onRemoteUserUnpublished(uid, index(s));
    }

    @Override
    public void onSubscribed(SFUSession s, String uid, RemoteStream stream) {
        adapter.updateBJYRemoteStream(uid, stream, s.getSessionType());
        if (observer != null) observer.onRemoteStreamSubscribed(uid, index(s));
    }

    @Override
    public void onUnsubscribed(SFUSession s, String uid) {
        adapter.updateBJYRemoteStream(uid, null, s.getSessionType());
    }

    @Override
    public void onClosed(SFUSession s) {
        if (observer != null) observer.onLeaveRoom(index(s));
    }

    @Override
    public void onError(SFUSession s, Errors e) {
        BJYRtcErrors error = BJYRtcErrors.DYNAMIC_ERROR;
        error.setErrCode(e.num);
        error.setErrDescription(e.message);
        error.setServerErrCode(e.remoteNum);
        if (observer != null) observer.onOccurError(error);
    }
}
