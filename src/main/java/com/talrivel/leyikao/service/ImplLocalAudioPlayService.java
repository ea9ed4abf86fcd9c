/*
 * Binder that forwards each call, one to one, to the LocalAudioPlayService it wraps, so a bound
 * client can control playback through it without holding the service.
 */
package com.talrivel.leyikao.service;

import android.os.Binder;

/** The binder AudioLocalPlayActivity drives LocalAudioPlayService through. */
public class ImplLocalAudioPlayService extends Binder {
    private final LocalAudioPlayService service;

    /**
     * Package-private, so only code in this package, such as the service, can create it.
     */
    ImplLocalAudioPlayService(LocalAudioPlayService service) {
        this.service = service;
    }

    public void callPlayCourse(String url) {
        service.playCourse(url);
    }

    public void callrePlayCourse() {
        service.rePlayCourse();
    }

    public void callPauseCourse() {
        service.pauseCourse();
    }

    public void callListLoopCourse() {
        service.listLoopCourse();
    }

    public void callSingleLoopCourse() {
        service.singleLoopCourse();
    }

    public void callSeekToPosition(int position) {
        service.seekToPosition(position);
    }
}
