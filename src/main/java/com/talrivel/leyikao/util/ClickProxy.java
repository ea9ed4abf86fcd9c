package com.talrivel.leyikao.util;

import android.view.View;

/** A click listener that drops a second click within 500 ms of the last one. */
public abstract class ClickProxy implements View.OnClickListener {

    private long lastClick;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClick >= 500) {
            lastClick = now;
            onIClick(v);
        }
    }

    protected abstract void onIClick(View v);
}
