// Stand-in for the BJY RTC engine (not served by any registry here): plain stand-in of an outside service; the engine's event callbacks (sessionIndex 0 camera master ... 4 file stream); all default to nothing.
package com.baijiayun.bjyrtcengine;

import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcErrors;

public abstract class BJYRtcEventObserver {
    public void onJoinRoom(int sessionIndex) {
    }

    public void onLeaveRoom(int sessionIndex) {
    }

    public void onLocalPublished(int sessionIndex) {
    }

    public void onRemoteUserPublished(String uid, int sessionIndex) {
    }

    public void onRemoteUserUnpublished(String uid, int sessionIndex) {
    }

    public void onRemoteStreamSubscribed(String uid, int sessionIndex) {
    }

    public void onOccurError(BJYRtcErrors error) {
    }

    public void onVideoPreviewStateChanged_BJY(BJYRtcCommon.BJYStateCode state, Object value) {
    }
}
