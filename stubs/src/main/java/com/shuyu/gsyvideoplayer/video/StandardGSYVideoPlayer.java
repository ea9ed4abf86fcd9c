// Stand-in for GSYVideoPlayer 2.x (com.shuyu.gsyvideoplayer; not served by any registry here): a player view that decodes nothing; started, it reports prepared, then plays on the clock for DURATION ms and reports complete.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    /** Length every stand-in video plays for. */
    public static long DURATION = 5 * 60 * 1000;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl = "";
    protected String mTitle = "";
    /**
     * Stored only: the library's cacheWithPlay caches the stream while it plays, but this stub
     * never reads the flag and streams nothing.
     */
    protected boolean mCache;
    protected boolean mIfCurrentIsFullscreen;
    /**
     * Stored only, as is mSeekRatio: this stub handles no touch gestures, while the library uses
     * these for swipe seeking, volume and brightness, with the ratio scaling how far a drag seeks.
     */
    protected boolean mIsTouchWiget = true;
    /**
     * Stored only, along with mLockLand and mShowFullAnimation: the library uses them for
     * automatic rotation and for the animation when entering fullscreen, but nothing here reads
     * them.
     */
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mShowFullAnimation = true;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected float mSeekRatio = 1;
    protected int mEnlargeImageRes;
    protected int mShrinkImageRes;
    protected VideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ImageView mStartButton;
    protected ImageView mLockScreen;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable preparedTask = this::onPrepared;
    private final Runnable completeTask = this::onAutoCompletion;
    private long mPosition;
    private long mResumedAt;
    private long mSeekOnStart;
    private boolean mPauseBeforePrepared;
    private ViewGroup smallParent;
    private int smallIndex;
    private ViewGroup.LayoutParams smallParams;
    private View placeholder;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** A subclass layout may name its views as the library's do (thumb, back, title, start, fullscreen, current, total, lock_screen). */
    public int getLayoutId() {
        // The library returns its bundled standard layout here, but this stub returns 0, so init
        // builds bare views in code unless a subclass supplies a layout.
        return 0;
    }

    protected void init(Context context) {
        setBackgroundColor(Color.BLACK);
        if (getLayoutId() != 0) inflate(context, getLayoutId(), this);
        mThumbImageViewLayout = find("thumb", new FrameLayout(context), Gravity.FILL);
        mTitleTextView = find("title", new TextView(context), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mTitleTextView.setTextColor(Color.WHITE);
        mBackButton = find("back", image(android.R.drawable.ic_menu_revert), Gravity.TOP | Gravity.START);
        mStartButton = find("start", image(android.R.drawable.ic_media_play), Gravity.CENTER);
        mLockScreen = find("lock_screen", image(android.R.drawable.ic_lock_idle_lock), Gravity.CENTER_VERTICAL | Gravity.START);
        mCurrentTimeTextView = find("current", new TextView(context), Gravity.BOTTOM | Gravity.START);
        mTotalTimeTextView = find("total", new TextView(context), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mFullscreenButton = find("fullscreen", image(0), Gravity.BOTTOM | Gravity.END);
        mCurrentTimeTextView.setTextColor(Color.WHITE);
        mTotalTimeTextView.setTextColor(Color.WHITE);
        mFullscreenButton.setImageResource(getEnlargeImageRes());
        mLockScreen.setVisibility(GONE);
        mStartButton.setOnClickListener(v -> clickStartIcon());
        mFullscreenButton.setOnClickListener(v -> startWindowFullscreen(getContext(), true, true));
        mBackButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) backFromFull();
        });
        mLockScreen.setOnClickListener(v -> {
            // Locking only swaps the icon and tells the listener; the library also hides the
            // controls and ignores touches while locked.
            mLockCurScreen = !mLockCurScreen;
            mLockScreen.setImageResource(mLockCurScreen ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
            if (mLockClickListener != null) mLockClickListener.onClick(v, mLockCurScreen);
        });
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    private ImageView image(int res) {
        ImageView view = new ImageView(getContext());
        if (res != 0) view.setImageResource(res);
        return view;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String name, T fallback, int gravity) {
        if (getLayoutId() != 0) {
            View found = findViewById(getResources().getIdentifier(name, "id", getContext().getPackageName()));
            return found != null ? (T) found : fallback;
        }
        addView(fallback, new LayoutParams(gravity == Gravity.FILL ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                gravity == Gravity.FILL ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, gravity));
        return fallback;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        release();
        mUrl = url == null ? "" : url;
        mCache = cacheWithPlay;
        mTitle = title == null ? "" : title;
        mTitleTextView.setText(mTitle);
        return true;
    }

    public void startPlayLogic() {
        if (mVideoAllCallBack instanceof StandardVideoAllCallBack) {
            ((StandardVideoAllCallBack) mVideoAllCallBack).onClickStartThumb(mUrl, mTitle, this);
        }
        prepareVideo();
    }

    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) return;
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (mVideoAllCallBack != null) {
                if (mCurrentState == CURRENT_STATE_ERROR) mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
                else mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
            }
            prepareVideo();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) mVideoAllCallBack.onClickStopFullscreen(mUrl, mTitle, this);
                else mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) mVideoAllCallBack.onClickResumeFullscreen(mUrl, mTitle, this);
                else mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
            }
            onVideoResume();
        }
    }

    protected void prepareVideo() {
        handler.removeCallbacks(preparedTask);
        handler.removeCallbacks(completeTask);
        mPauseBeforePrepared = false;
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
            return;
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
        // Preparing ends on the next main-loop turn, not after the URL is opened, so any non-empty
        // URL counts as playable; the library reports onPlayError for a source it cannot open.
        handler.post(preparedTask);
    }

    protected void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        mPosition = Math.min(mSeekOnStart, DURATION);
        mSeekOnStart = 0;
        if (mPauseBeforePrepared) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else {
            mResumedAt = SystemClock.uptimeMillis();
            handler.postDelayed(completeTask, DURATION - mPosition);
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
    }

    protected void onAutoCompletion() {
        mPosition = DURATION;
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) mPauseBeforePrepared = true;
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mPosition = getCurrentPositionWhenPlaying();
            handler.removeCallbacks(completeTask);
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mResumedAt = SystemClock.uptimeMillis();
            handler.postDelayed(completeTask, DURATION - mPosition);
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void seekTo(long position) {
        mPosition = Math.max(0, Math.min(position, DURATION));
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mResumedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(completeTask);
            handler.postDelayed(completeTask, DURATION - mPosition);
        }
        updateTimes();
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void release() {
        handler.removeCallbacks(preparedTask);
        handler.removeCallbacks(completeTask);
        mPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public int getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING) return (int) Math.min(DURATION, mPosition + SystemClock.uptimeMillis() - mResumedAt);
        return mCurrentState == CURRENT_STATE_PAUSE ? (int) mPosition : 0;
    }

    public int getDuration() {
        return mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE || mCurrentState == CURRENT_STATE_AUTO_COMPLETE ? (int) DURATION : 0;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        mStartButton.setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mThumbImageViewLayout.setVisibility(state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_AUTO_COMPLETE || state == CURRENT_STATE_ERROR ? VISIBLE : GONE);
        updateTimes();
    }

    private void updateTimes() {
        mCurrentTimeTextView.setText(time(getCurrentPositionWhenPlaying()));
        mTotalTimeTextView.setText(time(getDuration()));
    }

    private static String time(long ms) {
        long s = ms / 1000;
        // Always minutes and seconds, so one hour shows as 60:00; the library's time text adds an
        // hours field once a time passes one hour.
        return String.format("%02d:%02d", s / 60, s % 60);
    }

    /**
     * The library returns its separate fullscreen player while one is shown; here fullscreen moves
     * this same view, so the result is always this.
     */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getStartButton() {
        return mStartButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageView = view;
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public int getEnlargeImageRes() {
        return mEnlargeImageRes != 0 ? mEnlargeImageRes : android.R.drawable.ic_menu_crop;
    }

    public void setEnlargeImageRes(int res) {
        mEnlargeImageRes = res;
        if (!mIfCurrentIsFullscreen) mFullscreenButton.setImageResource(getEnlargeImageRes());
    }

    public int getShrinkImageRes() {
        return mShrinkImageRes != 0 ? mShrinkImageRes : android.R.drawable.ic_menu_crop;
    }

    public void setShrinkImageRes(int res) {
        mShrinkImageRes = res;
        if (mIfCurrentIsFullscreen) mFullscreenButton.setImageResource(getShrinkImageRes());
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setSeekRatio(float seekRatio) {
        mSeekRatio = seekRatio;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** Moves this player over the activity's content (a placeholder keeps its place); called again, it comes back. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (mIfCurrentIsFullscreen) {
            backFromFull();
            return this;
        }
        if (activity == null || !(getParent() instanceof ViewGroup)) return this;
        CommonUtil.hideSupportActionBar(context, actionBar, statusBar);
        smallParent = (ViewGroup) getParent();
        smallIndex = smallParent.indexOfChild(this);
        smallParams = getLayoutParams();
        smallParent.removeView(this);
        placeholder = new View(context);
        placeholder.setBackgroundColor(Color.BLACK);
        smallParent.addView(placeholder, smallIndex, smallParams);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIfCurrentIsFullscreen = true;
        mFullscreenButton.setImageResource(getShrinkImageRes());
        mLockScreen.setVisibility(mNeedLockFull ? VISIBLE : GONE);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, this);
        return this;
    }

    protected void backFromFull() {
        if (!mIfCurrentIsFullscreen) return;
        ((ViewGroup) getParent()).removeView(this);
        smallParent.removeView(placeholder);
        smallParent.addView(this, smallIndex, smallParams);
        placeholder = null;
        mIfCurrentIsFullscreen = false;
        mLockCurScreen = false;
        mLockScreen.setVisibility(GONE);
        mFullscreenButton.setImageResource(getEnlargeImageRes());
        CommonUtil.showSupportActionBar(getContext(), true, true);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
    }

    /** Brings a fullscreen player of this activity back; false when there is none. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) return false;
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; content != null && i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof StandardGSYVideoPlayer && ((StandardGSYVideoPlayer) child).mIfCurrentIsFullscreen) {
                ((StandardGSYVideoPlayer) child).backFromFull();
                return true;
            }
        }
        return false;
    }

    /** Landscape enters fullscreen; portrait leaves it and re-enables the orientation helper. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen) startWindowFullscreen(activity, true, true);
        } else {
            if (mIfCurrentIsFullscreen) backFromFull();
            if (orientationUtils != null) orientationUtils.setEnable(true);
        }
    }
}
