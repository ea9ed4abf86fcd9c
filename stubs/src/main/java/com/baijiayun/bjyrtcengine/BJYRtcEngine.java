// Stand-in for the BJY RTC engine (not served by any registry here): plain stand-in of an outside service; runs BJYRtcAdapter for a room screen: init, join, publish the camera, subscribe to and play the others, leave.
package com.baijiayun.bjyrtcengine;

import android.content.Context;
import android.view.View;

import com.baijiayun.bjyrtcengine.Defines.BJYRtcErrors;

import java.util.HashMap;
import java.util.Map;

public class BJYRtcEngine extends BJYRtcEventObserver {
    public static class BJYVideoCanvas {
        public View mSurfaceView;
    }

    public interface RoomListener {
        void onStatus(String text);

        void onVideo(View view);
    }

    private final BaseAdapter adapter;
    private final RoomListener listener;

    public BJYRtcEngine(Context context, RoomListener listener) {
        this.listener = listener;
        adapter = new BJYRtcAdapter(context);
        Map<String, Object> params = new HashMap<>();
        params.put("hw_acceleration", true);
        adapter.initEngine(params);
        adapter.setRtcEngineObserver(this);
    }

    public void joinRoom(String token, String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("uid", uid);
        params.put("video_codec", "VP8");
        listener.onStatus(adapter.joinRoom(params) == 0 ? "正在进入房间" : "进入房间失败");
    }

    public void leaveRoom() {
        adapter.leaveRoom();
        adapter.dispose();
    }

    @Override
    public void onJoinRoom(int index) {
        if (index != 0) return;
        listener.onStatus("已进入房间");
        BJYVideoCanvas preview = adapter.createVideoCanvas();
        adapter.startPreview(preview);
        listener.onVideo(preview.mSurfaceView);
        adapter.publish(true, true);
    }

    @Override
    public void onLocalPublished(int index) {
        adapter.mSelfPublished = true;
        listener.onStatus("正在推流");
    }

    @Override
    public void onRemoteUserPublished(String uid, int index) {
        adapter.subscribe(uid, index);
    }

    @Override
    public void onRemoteStreamSubscribed(String uid, int index) {
        BJYVideoCanvas canvas = adapter.createVideoCanvas();
        adapter.play(uid, canvas, index);
        listener.onVideo(canvas.mSurfaceView);
    }

    @Override
    public void onOccurError(BJYRtcErrors error) {
        listener.onStatus("错误：" + error.getErrDescription());
    }
}
