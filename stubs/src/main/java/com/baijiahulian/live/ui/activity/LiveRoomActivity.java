// Stand-in for the live-class SDK (not served by any registry here): plain stand-in of an outside service; the room screen: shows the room's parameters and runs the RTC engine stand-in (join, publish, play, leave).
package com.baijiahulian.live.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baijiayun.bjyrtcengine.BJYRtcEngine;
import com.baijiayun.livecore.LiveSDK;

public class LiveRoomActivity extends Activity implements BJYRtcEngine.RoomListener {
    public static final String EXTRA_CODE = "live_student_code", EXTRA_NAME = "live_nick_name";
    private static boolean shouldShowTechSupport = true;
    private static int userCounter;
    private LinearLayout root;
    private TextView status;
    private BJYRtcEngine engine;

    public static void setShouldShowTechSupport(boolean show) {
        shouldShowTechSupport = show;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra(EXTRA_CODE);
        String name = getIntent().getStringExtra(EXTRA_NAME);
        String uid = name + "#" + (++userCounter);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        text("直播间");
        text("参加码：" + code);
        text("昵称：" + name);
        text("用户号：" + uid);
        if (!TextUtils.isEmpty(LiveSDK.customEnvironmentPrefix)) text("环境：" + LiveSDK.customEnvironmentPrefix);
        if (shouldShowTechSupport) text("技术支持");
        status = text("");
        ScrollView scroll = new ScrollView(this);
        scroll.addView(root);
        setContentView(scroll);
        engine = new BJYRtcEngine(this, this);
        engine.joinRoom(code, uid);
    }

    private TextView text(String s) {
        TextView t = new TextView(this);
        t.setTextColor(0xFF333333);
        t.setText(s);
        root.addView(t);
        return t;
    }

    @Override
    public void onStatus(String text) {
        status.setText(text);
    }

    @Override
    public void onVideo(View view) {
        root.addView(view);
    }

    @Override
    protected void onDestroy() {
        engine.leaveRoom();
        super.onDestroy();
    }
}
