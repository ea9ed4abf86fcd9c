/*
 * Keeps a single MediaPlayer for the audio being played and reports its state on EventBus.
 * playCourse replaces any current player and starts it once asynchronous preparation ends. Pause,
 * resume, seek and the loop toggle all act on that same player. A main-looper Runnable posts the
 * position every second while audio plays and stops itself once it doesn't. Each bind hands out a
 * new ImplLocalAudioPlayService built with this instance.
 */
package com.talrivel.leyikao.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.talrivel.leyikao.entity.CourseAudioMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Plays a downloaded audio file in the background. It reports on the bus: Message 6 playing,
 * 7 paused, 10 playing state, 11 one item ended in list mode, 113 single loop on, 114 list loop on,
 * and a CourseAudioMessage with the position once a second.
 */
public class LocalAudioPlayService extends Service {
    /**
     * Null before the first playCourse, after a failed setDataSource and after release, so every
     * method checks it first.
     */
    private MediaPlayer player;
    /**
     * Read only when an item completes, so a toggle applies to the item that is playing now.
     */
    private boolean singleLoop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Self-rescheduling tick: while playing, it posts duration and position and re-posts itself
     * 1000 ms later. Once the player is paused, stopped or released it simply ends, so the next
     * start must post it again.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                EventBus.getDefault().post(new CourseAudioMessage(player.getDuration(), player.getCurrentPosition()));
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return new ImplLocalAudioPlayService(this);
    }

    private static void post(int what) {
        Message message = Message.obtain();
        message.what = what;
        EventBus.getDefault().post(message);
    }

    void playCourse(String url) {
        // Releasing first means an earlier player and its tick chain never outlive the new source.
        releasePlayer();
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
        } catch (Exception e) {
            // On a bad source nothing is posted to the bus: the player is dropped and the call
            // ends.
            Log.e("LocalAudioPlayService", "setDataSource: " + e.getMessage());
            releasePlayer();
            return;
        }
        player.setOnPreparedListener(mp -> {
            mp.start();
            post(6);
            post(10);
            // Remove before posting so that a chain still pending from earlier can't run beside
            // the new one and double the rate.
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        });
        player.setOnCompletionListener(mp -> {
            if (singleLoop) {
                mp.seekTo(0);
                mp.start();
                handler.post(progressTask);
            } else {
                // List mode: playback stays stopped, and paused (7) is posted before item ended
                // (11).
                post(7);
                post(11);
            }
        });
        // Returns at once; playback and the first messages come from the prepared listener, which
        // is why both listeners are set before this call.
        player.prepareAsync();
    }

    void rePlayCourse() {
        // Only resumes a player that isn't playing; calling it during playback posts nothing.
        if (player != null && !player.isPlaying()) {
            player.start();
            post(6);
            post(10);
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        }
    }

    void pauseCourse() {
        if (player != null && player.isPlaying()) {
            player.pause();
            post(7);
        }
    }

    /** The list-loop button was pressed: one item is repeated from now on. */
    void listLoopCourse() {
        singleLoop = true;
        post(113);
    }

    /** The single-loop button was pressed: the list plays on from now on. */
    void singleLoopCourse() {
        singleLoop = false;
        post(114);
    }

    void seekToPosition(int position) {
        if (player != null) {
            player.seekTo(position);
            // Reports the requested position straight away, because the tick only runs while the
            // player is playing.
            EventBus.getDefault().post(new CourseAudioMessage(player.getDuration(), position));
        }
    }

    private void releasePlayer() {
        // Ticking stops before release, since the task reads player.
        handler.removeCallbacks(progressTask);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }
}
