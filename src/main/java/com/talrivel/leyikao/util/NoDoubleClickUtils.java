package com.talrivel.leyikao.util;

/** True when called again within 500 ms of the last accepted click. */
public class NoDoubleClickUtils {

    private static long lastClickTime;

    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
