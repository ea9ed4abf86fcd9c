package com.talrivel.leyikao.util;

import android.net.Uri;

import com.talrivel.leyikao.app.DemoApplication;

/** Builds the Uri a SimpleDraweeView shows: an online picture or a drawable of the app. */
public class UriUtils {

    public static Uri getUri(String type, Object path) {
        if (Constant.LOCALRESOURCE.equals(type)) {
            return Uri.parse("android.resource://" + DemoApplication.getAppContext().getPackageName() + "/" + path);
        }
        return Uri.parse(String.valueOf(path));
    }
}
