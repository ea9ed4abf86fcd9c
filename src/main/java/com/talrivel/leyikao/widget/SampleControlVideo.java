/*
 * Course video player built on the standard player. initControls adds a centre play image and a
 * top-end bar of text buttons, whose taps are passed to the listeners set by the screen. Each
 * start method sets the visibility of those controls, starts playback and restarts a one-second
 * ticker. The ticker adds to stuTime only while the state is playing and reports the total through
 * StuTimeNotify; destroyHandler stops it. Entering full screen copies the answer listener onto the
 * full-screen player and shows its 提问 button.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The course player: the standard player plus a centre play button, buttons to switch to audio,
 * ask the teacher, change speed and go to the next section, and a once-a-second count of the
 * seconds played.
 */
public class SampleControlVideo extends StandardGSYVideoPlayer {
    private ImageView centerPlay;
    private TextView speedBtn;
    private TextView changeAudioBtn;
    private TextView videoAnswerBtn;
    private TextView moveToNextBtn;

    private AudioClickListener audioClickListener;
    private AnswerClickListener answerClickListener;
    private StuTimeNotify stuTimeNotify;
    private OnClickNextCourseListener onClickNextCourseListener;
    private OnClickCenterPlayListener onClickCenterPlayListener;

    private Handler timeHandler;
    /**
     * Never reset in this code, so one instance keeps adding across every section it plays.
     */
    private int stuTime;
    private final Runnable stuTimeTask = new Runnable() {
        @Override
        public void run() {
            // Only ticks that find the player playing are counted. If the middle one of three
            // ticks falls in a pause, stuTime goes 1, stays 1, then becomes 2.
            if (getCurrentState() == CURRENT_STATE_PLAYING) {
                stuTime++;
                if (stuTimeNotify != null) {
                    stuTimeNotify.stuTimeNotify(stuTime);
                }
            }
            // Reposts itself whatever the state, so the ticker keeps running through pauses until
            // destroyHandler clears it.
            timeHandler.postDelayed(this, 1000);
        }
    };

    public interface AudioClickListener {
        /** Switch to audio at the given position (ms). */
        void onClick(View v, int currentDuration);
    }

    public interface AnswerClickListener {
        void onAnswerClick();
    }

    public interface StuTimeNotify {
        /** Seconds played so far. */
        void stuTimeNotify(int stuTime);
    }

    public interface OnClickNextCourseListener {
        void onClickNextCourse();
    }

    public interface OnClickCenterPlayListener {
        void onCenterClick();
    }

    public SampleControlVideo(Context context) {
        super(context);
        initControls(context);
    }

    public SampleControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControls(context);
    }

    private void initControls(Context context) {
        centerPlay = new ImageView(context);
        centerPlay.setImageResource(android.R.drawable.ic_media_play);
        // The 0x66 alpha gives the play image a translucent black backdrop.
        centerPlay.setBackgroundColor(0x66000000);
        addView(centerPlay, new FrameLayout.LayoutParams(dp(56), dp(56), Gravity.CENTER));
        centerPlay.setOnClickListener(v -> {
            if (onClickCenterPlayListener != null) {
                onClickCenterPlayListener.onCenterClick();
            }
        });

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        // speedBtn gets no click handler here; the caller wires it through getSpeenBtn.
        speedBtn = button(context, bar, "1.0X");
        changeAudioBtn = button(context, bar, "音频");
        videoAnswerBtn = button(context, bar, "提问");
        moveToNextBtn = button(context, bar, "下一节");
        // Hidden until a start method is called with isBuy true.
        moveToNextBtn.setVisibility(GONE);
        addView(bar, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        changeAudioBtn.setOnClickListener(v -> {
            if (audioClickListener != null) {
                // Passes the current playback position in milliseconds, so the audio player can
                // resume from the same point.
                audioClickListener.onClick(v, getCurrentPositionWhenPlaying());
            }
        });
        videoAnswerBtn.setOnClickListener(v -> {
            if (answerClickListener != null) {
                answerClickListener.onAnswerClick();
            }
        });
        moveToNextBtn.setOnClickListener(v -> {
            if (onClickNextCourseListener != null) {
                onClickNextCourseListener.onClickNextCourse();
            }
        });
        // Bound to the main looper, so the ticker and its callbacks run on the UI thread.
        timeHandler = new Handler(Looper.getMainLooper());
    }

    /** The played seconds are counted from the first start on. */
    private void startCounting() {
        // Clears any pending tick before posting, so repeated starts never run two tickers at
        // once, which would count each second twice.
        timeHandler.removeCallbacks(stuTimeTask);
        timeHandler.postDelayed(stuTimeTask, 1000);
    }

    private TextView button(Context context, LinearLayout bar, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(dp(8), dp(8), dp(8), dp(8));
        bar.addView(tv);
        return tv;
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates the result. For example, at density 3 the 56 dp play
        // image is 168 px, and at density 1.5 the 8 dp padding is 12 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * The full-screen player shows 提问 (the screen hides it in the normal one) and hands its tap
     * to the listener set here; leaving full screen hides it again.
     */
    @Override
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        StandardGSYVideoPlayer player = super.startWindowFullscreen(context, actionBar, statusBar);
        if (player instanceof SampleControlVideo) {
            SampleControlVideo full = (SampleControlVideo) player;
            // When the returned player is another instance, it holds none of this player's
            // listeners. Only the answer listener is copied here.
            full.answerClickListener = answerClickListener;
            full.videoAnswerBtn.setVisibility(full.isIfCurrentIsFullscreen() ? VISIBLE : GONE);
        }
        return player;
    }

    @Override
    protected void backFromFull() {
        super.backFromFull();
        // Hides the button on this normal-size player after returning.
        videoAnswerBtn.setVisibility(GONE);
    }

    /** At the end of a section the next one is asked for. */
    @Override
    protected void onAutoCompletion() {
        super.onAutoCompletion();
        // Playing to the end calls the same listener as tapping 下一节, whether or not that button is
        // visible.
        if (onClickNextCourseListener != null) {
            onClickNextCourseListener.onClickNextCourse();
        }
    }

    public void startPlay(String url, String title, boolean isBuy) {
        centerPlay.setVisibility(GONE);
        // The 下一节 button shows only when isBuy is true.
        moveToNextBtn.setVisibility(isBuy ? VISIBLE : GONE);
        setUp(url, false, title);
        startPlayLogic();
        startCounting();
    }

    /** Plays from the given position (ms). */
    public void startSeekToPlay(String url, String title, boolean isBuy, int position) {
        centerPlay.setVisibility(GONE);
        moveToNextBtn.setVisibility(isBuy ? VISIBLE : GONE);
        setUp(url, false, title);
        // Must come before startPlayLogic so that playback begins at position rather than at zero.
        setSeekOnStart(position);
        startPlayLogic();
        startCounting();
    }

    public void restartPlay() {
        centerPlay.setVisibility(GONE);
        // Calls no setUp, so playback uses whatever URL was set last.
        startPlayLogic();
        startCounting();
    }

    public void rePlaySingleLoop(String url, String title) {
        // Leaves the centre play image and the 下一节 button as they are.
        setUp(url, false, title);
        startPlayLogic();
        startCounting();
    }

    public void videoPause() {
        onVideoPause();
    }

    public void destroyHandler() {
        // Removes every pending tick, which stops the seconds count. After this call the count
        // only resumes if a start method is called again.
        timeHandler.removeCallbacksAndMessages(null);
    }

    public ImageView getCenterPlay() {
        return centerPlay;
    }

    public TextView getSpeenBtn() {
        return speedBtn;
    }

    public TextView getChangeAudioBtn() {
        return changeAudioBtn;
    }

    public TextView getVideoAnswerBtn() {
        return videoAnswerBtn;
    }

    public TextView getMoveToNextBtn() {
        return moveToNextBtn;
    }

    public void setAudioClickListener(AudioClickListener audioClickListener) {
        this.audioClickListener = audioClickListener;
    }

    public void setOnAnswerClickListener(AnswerClickListener answerClickListener) {
        this.answerClickListener = answerClickListener;
    }

    public void setStuTimeNotify(StuTimeNotify stuTimeNotify) {
        this.stuTimeNotify = stuTimeNotify;
    }

    public void setOnClickNextCourseListener(OnClickNextCourseListener onClickNextCourseListener) {
        this.onClickNextCourseListener = onClickNextCourseListener;
    }

    public void setOnClickCenterListener(OnClickCenterPlayListener onClickCenterPlayListener) {
        this.onClickCenterPlayListener = onClickCenterPlayListener;
    }
}
