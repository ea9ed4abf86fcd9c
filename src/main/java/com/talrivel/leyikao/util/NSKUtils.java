package com.talrivel.leyikao.util;

import android.text.TextUtils;

import java.io.File;

/**
 * Turns the play code of a section into an address the players can open: a code relative to the
 * server is resolved against the API base address; a downloaded file is checked on disk.
 */
public class NSKUtils {
    private static NSKUtils instance;

    public interface NskStandardResultUrlListener {
        void nskStandardResultUrl(String nskUrl);

        void nskStandardError(String errorMessage);
    }

    public interface NskLocalAudioResultUrlListener {
        /** The playable path of the downloaded file, or null when it is missing or empty. */
        void nskLocalAudioResultUrl(String url);
    }

    public static synchronized NSKUtils getInstance() {
        if (instance == null) {
            instance = new NSKUtils();
        }
        return instance;
    }

    public void setNskStandardResultUrlListener(NskStandardResultUrlListener listener, String playCode) {
        if (TextUtils.isEmpty(playCode)) {
            listener.nskStandardError("没有可以播放的地址");
            return;
        }
        listener.nskStandardResultUrl(resolve(playCode));
    }

    public void setNskLocalAudioResultUrlListener(NskLocalAudioResultUrlListener listener, String localPath) {
        File file = TextUtils.isEmpty(localPath) ? null : new File(localPath);
        listener.nskLocalAudioResultUrl(file != null && file.isFile() && file.length() > 0 ? file.getAbsolutePath() : null);
    }

    /** An absolute address stays as it is; a server path is put under the API base address. */
    public static String resolve(String playCode) {
        if (playCode.startsWith("http://") || playCode.startsWith("https://")) {
            return playCode;
        }
        String base = System.getProperty(RetrofitUtil.BASE_URL_PROPERTY, RetrofitUtil.DEFAULT_BASE_URL);
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return base + (playCode.startsWith("/") ? playCode.substring(1) : playCode);
    }
}
