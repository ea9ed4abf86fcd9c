package com.talrivel.leyikao.util;

import android.widget.Toast;

import com.talrivel.leyikao.app.DemoApplication;

/** Toasts through the application context. */
public class ToastUtil {
    public static void show(CharSequence msg, int duration) {
        Toast.makeText(DemoApplication.getAppContext(), msg, duration).show();
    }

    public static void showShort(CharSequence msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence msg) {
        show(msg, Toast.LENGTH_LONG);
    }
}
