// Stand-in for the live-class SDK (not served by any registry here): plain stand-in of an outside service; entering a room by its student code opens the stand-in room screen.
package com.baijiahulian.live.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baijiahulian.live.ui.activity.LiveRoomActivity;

public class LiveSDKWithUI {
    public interface LiveSDKEnterRoomListener {
        void onError(String message);
    }

    public static void enterRoom(Context context, String studentCode, String nickName, LiveSDKEnterRoomListener listener) {
        if (TextUtils.isEmpty(studentCode)) {
            listener.onError("参加码不能为空");
            return;
        }
        if (TextUtils.isEmpty(nickName)) {
            listener.onError("昵称不能为空");
            return;
        }
        Intent intent = new Intent(context, LiveRoomActivity.class)
                .putExtra(LiveRoomActivity.EXTRA_CODE, studentCode)
                .putExtra(LiveRoomActivity.EXTRA_NAME, nickName);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
