package com.talrivel.leyikao.entity;

/** Event from the audio service: position and length of what plays, in ms. */
public class CourseAudioMessage {
    private int allDuration;
    private int currentDuration;

    public CourseAudioMessage(int allDuration, int currentDuration) {
        this.allDuration = allDuration;
        this.currentDuration = currentDuration;
    }

    public int getAllDuration() { return allDuration; }
    public int getCurrentDuration() { return currentDuration; }
}
