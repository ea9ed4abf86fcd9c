/*
 * Plays one local video file named by the intent's URL extra, titled with the catalogue name. The
 * player follows the activity lifecycle: it is paused in onPause and released in
 * unRegisterSomething.
 */
package com.talrivel.leyikao.activity;

import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.util.Constant;

/** Plays a downloaded video file offline. */
public class LocalVideoPlayActivity extends BaseActivity {
    private StandardGSYVideoPlayer player;

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_video_play;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected void initData() {
        player = (StandardGSYVideoPlayer) findViewById(R.id.local_video_player);
        player.getBackButton().setOnClickListener(v -> finish());
        // The false argument plays without the player's own caching. The title text comes from the
        // CATALOG_NAME extra.
        player.setUp(getIntent().getStringExtra(Constant.COURSE_URL_KEY), false, getIntent().getStringExtra(Constant.CATALOG_NAME));
        player.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.onVideoPause();
    }

    @Override
    public void unRegisterSomething() {
        player.release();
    }
}
