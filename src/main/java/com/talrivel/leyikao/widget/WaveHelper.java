/*
 * Drives three WaveView properties at once through one AnimatorSet, built in the constructor. The
 * wave shift and amplitude loop forever, while the water level rises once from 0 to the given
 * level. start switches the wave on and starts the set; cancel ends it.
 */
package com.talrivel.leyikao.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.gelitenight.waveview.library.WaveView;

import java.util.ArrayList;
import java.util.List;

/** Animates a WaveView: the water rises to the given level (0..1) while the waves keep moving. */
public class WaveHelper {
    private final WaveView waveView;
    private final float level;
    private AnimatorSet animatorSet;

    public WaveHelper(WaveView waveView, float level) {
        this.waveView = waveView;
        this.level = level;
        initAnimation();
    }

    public void start() {
        // The wave is made visible before any property starts moving.
        waveView.setShowWave(true);
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    public void cancel() {
        if (animatorSet != null) {
            // end() rather than cancel, so the water level jumps to its final value instead of
            // freezing mid-rise.
            animatorSet.end();
        }
    }

    private void initAnimation() {
        List<Animator> animators = new ArrayList<>();
        // ObjectAnimator reaches the property through WaveView's matching setter. Shifting 0 to 1
        // every second, linearly and forever, scrolls the wave at a steady speed.
        ObjectAnimator shift = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        shift.setRepeatCount(ValueAnimator.INFINITE);
        shift.setDuration(1000);
        shift.setInterpolator(new LinearInterpolator());
        animators.add(shift);
        // Runs once over 10 s and slows near the end; a level of 0.6 leaves the water at 0.6.
        ObjectAnimator water = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", 0f, level);
        water.setDuration(10000);
        water.setInterpolator(new DecelerateInterpolator());
        animators.add(water);
        // Swings between 0.0001 and 0.05 and back again, 5 s each way, so the waves swell and
        // flatten without stopping.
        ObjectAnimator amplitude = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 0.0001f, 0.05f);
        amplitude.setRepeatCount(ValueAnimator.INFINITE);
        amplitude.setRepeatMode(ValueAnimator.REVERSE);
        amplitude.setDuration(5000);
        amplitude.setInterpolator(new LinearInterpolator());
        animators.add(amplitude);
        animatorSet = new AnimatorSet();
        // playTogether starts all three at once; the set never finishes by itself because two of
        // its animators repeat forever.
        animatorSet.playTogether(animators);
    }
}
