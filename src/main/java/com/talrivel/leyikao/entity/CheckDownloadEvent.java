/*
 * Immutable: the constructor fixes the audio flag, the url to open and a name, which are read back
 * only through getters.
 */
package com.talrivel.leyikao.entity;

/** Event: open a course handout (a PDF unless isAudio). */
public class CheckDownloadEvent {
    private boolean audio;
    private String url;
    private String name;

    public CheckDownloadEvent(boolean audio, String url, String name) {
        this.audio = audio;
        this.url = url;
        this.name = name;
    }

    public boolean isAudio() { return audio; }
    public String getUrl() { return url; }
    public String getName() { return name; }
}
