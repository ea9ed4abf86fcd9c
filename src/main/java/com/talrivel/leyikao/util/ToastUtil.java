/*
 * Shows a toast from any thread: show() reposts itself to the main looper when called elsewhere,
 * and the two shorthands fix the duration.
 */
package com.talrivel.leyikao.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.talrivel.leyikao.app.DemoApplication;

/** Toasts through the application context, on the main thread (callers include network threads). */
public class ToastUtil {
    public static void show(CharSequence msg, int duration) {
        // Off the main thread the same call is posted to the main looper and returns at once, so
        // the toast appears later and never on the calling thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(msg, duration));
            return;
        }
        Toast.makeText(DemoApplication.getAppContext(), msg, duration).show();
    }

    public static void showShort(CharSequence msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence msg) {
        show(msg, Toast.LENGTH_LONG);
    }
}
