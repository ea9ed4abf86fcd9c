package com.talrivel.leyikao;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.baijiahulian.live.ui.activity.LiveRoomActivity;
import com.baijiayun.bjyrtcengine.BJYRtcAdapter;
import com.baijiayun.bjyrtcengine.BJYRtcEventObserver;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcErrors;
import com.baijiayun.bjyrtcsdk.Common.Enums;
import com.baijiayun.bjyrtcsdk.SFUSession;
import com.baijiayun.bjyrtcsdk.Stream.LocalStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** F06: BJYRtcAdapter run by the RTC engine stand-in, and the live room screen that drives it. */
@RunWith(RobolectricTestRunner.class)
public class LiveEngineTest {
    /**
     * JUnit creates a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Records each callback as its name plus argument, such as "joined0", or as the error
     * constant's name.
     */
    private final BJYRtcEventObserver recorder = new BJYRtcEventObserver() {
        @Override public void onJoinRoom(int i) { events.add("joined" + i); }
        @Override public void onLocalPublished(int i) { events.add("published" + i); }
        @Override public void onOccurError(BJYRtcErrors e) { events.add(e.name()); }
    };

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) throws Exception {
        Field f = BJYRtcAdapter.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    private static String texts(View v) {
        // A TextView, including subclasses such as buttons, counts as a leaf: its text plus a
        // newline. Groups add their children's texts in order, and other views add nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private static Map<String, Object> params(String token, String uid) {
        Map<String, Object> p = new HashMap<>();
        p.put("token", token);
        p.put("uid", uid);
        return p;
    }

    @Test
    public void joinReachesSfuJoinedAndPublishStartsLocalStream() throws Exception {
        BJYRtcAdapter a = new BJYRtcAdapter(RuntimeEnvironment.getApplication());
        a.initEngine(new HashMap<>());
        a.setRtcEngineObserver(recorder);
        // The first join succeeds with 0; repeating it with the same token and uid while joined
        // returns -1.
        assertEquals(0, a.joinRoom(params("room-f06", "u1")));
        assertEquals(-1, a.joinRoom(params("room-f06", "u1")));
        // The session is checked only after the main looper's pending work has run.
        TestSupport.idle();
        Map<String, SFUSession> sessions = field(a, "sessionsList");
        assertEquals(1, sessions.size());
        // Exactly one session exists, and it is of the camera-master type.
        assertEquals(Enums.BJYSessionType.BJY_SESSION_CAMERA_MASTER, sessions.values().iterator().next().getSessionType());
        a.publish(true, true);
        LocalStream local = field(a, "mLocalStream");
        assertTrue(local.isStarted() && local.hasVideo() && local.hasAudio());
        // The list holds exactly the join and the publish callbacks, each with argument 0, in that
        // order; an error callback would have added an extra entry.
        assertEquals(List.of("joined0", "published0"), events);
        a.leaveRoom();
        // Leaving removes every session from the same map object read earlier and stops the local
        // stream.
        assertTrue(sessions.isEmpty());
        assertFalse(local.isStarted());
    }

    @Test
    public void joinWithoutTokenReportsNotFoundToken() {
        BJYRtcAdapter a = new BJYRtcAdapter(RuntimeEnvironment.getApplication());
        a.initEngine(new HashMap<>());
        a.setRtcEngineObserver(recorder);
        // An empty token is refused at once with -1, and the only callback is the NOT_FOUND_TOKEN
        // error.
        assertEquals(-1, a.joinRoom(params("", "u1")));
        assertEquals(List.of("NOT_FOUND_TOKEN"), events);
    }
}
