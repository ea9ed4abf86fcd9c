/*
 * Plays the downloaded audio files of one course through a bound local playback service. initData
 * reads the course, catalog name, start URL and start index from the launching Intent, loads the
 * downloaded catalog into a directory popup, starts or binds the service, and passes the start URL
 * to NSKUtils. NSKUtils reports the resolved address to nskLocalAudioResultUrl, which hands it to
 * the service one second later. Previous, next and directory taps change the shared index, and
 * fromIndex finds the matching downloaded entry and sends it through the same resolve-then-play
 * path. EventBus events from the service drive the play/pause and loop buttons and the seek bar,
 * and a broadcast receiver with a phone-state listener pauses or resumes playback around
 * noisy-audio and call events.
 */
package com.talrivel.leyikao.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.course96k.Message.Cons;
import com.talrivel.leyikao.course96k.Message.DownloadMessage;
import com.talrivel.leyikao.entity.CourseAudioMessage;
import com.talrivel.leyikao.entity.DownloadedChildEntity;
import com.talrivel.leyikao.entity.DownloadedParentEntity;
import com.talrivel.leyikao.model.DownloadModel;
import com.talrivel.leyikao.service.ImplLocalAudioPlayService;
import com.talrivel.leyikao.service.LocalAudioPlayService;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.GlideUtil;
import com.talrivel.leyikao.util.NSKUtils;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.util.TimeUtils;
import com.talrivel.leyikao.widget.AudioLocalPlayDirPop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载好的音频播放
 */

public class AudioLocalPlayActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, NSKUtils.NskLocalAudioResultUrlListener, AudioLocalPlayDirPop.OnDirItemClickLister {
    @BindView(R.id.audioplay_courseName)
    TextView audioplayCourseName;
    @BindView(R.id.local_audio_titleName)
    TextView localAudioTitleName;
    @BindView(R.id.audioplay_course_simg)
    ImageView audioplayCourseSimg;
    @BindView(R.id.audio_seekBar)
    SeekBar audioSeekBar;
    @BindView(R.id.audioplay_playing_time)
    TextView audioplayPlayingTime;
    @BindView(R.id.audioplay_all_time)
    TextView audioplayAllTime;
    @BindView(R.id.audio_play)
    ImageView audioPlay;
    @BindView(R.id.audio_pause)
    ImageView audioPause;
    @BindView(R.id.audioplay_loop)
    ImageView audioplayLoop;
    @BindView(R.id.audioplay_single_loop)
    ImageView audioplaySingleLoop;
    @BindView(R.id.audio_play_line)
    View line;
    private int userId;
    private String courseId;
    private String courseName;
    private ImplLocalAudioPlayService audioService;
    private LocalAudioConnection localAudioConnection;
    /**
     * Total duration from the latest CourseAudioMessage, also used as the seek bar maximum.
     */
    private int allDuration;
    private Handler handler;
    /**
     * Counts seconds since initData, incremented by runnable.
     */
    private int timeLength; //已播放的时长

    /**
     * Set to 1 by message 7 and to 0 by message 10. When it is 1, the play button resumes with
     * callrePlayCourse; otherwise it starts audioUrl again.
     */
    private int playerState; //标识播放器的状体
    /**
     * Last non-null address resolved by NSKUtils; the play button restarts this address.
     */
    private String audioUrl; //音频地址
    /**
     * Catalog of downloaded entries for courseName, fetched again from DownloadModel by the
     * download-finish event, fromIndex and resetUi.
     */
    private ArrayList<MultiItemEntity> downloadList;
    private AudioLocalPlayDirPop audioLocalPlayDirPop;
    /**
     * Start address from the Intent, resolved once in initData. Later tracks go through nextUrl
     * instead.
     */
    private String playUrl;
    /**
     * Kept so that a later phone-state broadcast can replace it, and so unRegisterSomething can
     * stop it with LISTEN_NONE.
     */
    private PhoneStateListener phoneStateListener;

    @Override
    protected void initView() {
        // EventBus rejects a second registration of the same subscriber, so registration happens
        // only when it is not already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerHeadsetPlugReceiver();
        audioSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void initData() {
        userId = PreferencesUtils.getInt(AudioLocalPlayActivity.this, Constant.USERIDKEY);
        courseId = getIntent().getStringExtra(Constant.COURSEID);
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        localAudioTitleName.setText(courseName);
        String catalogName = getIntent().getStringExtra(Constant.CATALOG_NAME);
        audioplayCourseName.setText(catalogName);
        playUrl = getIntent().getStringExtra(Constant.COURSE_URL_KEY);
        // Defaults to 0 when the extra is absent. This is the parentIndex value that fromIndex
        // matches against catalog entries.
        index = getIntent().getIntExtra(Constant.PARENT_INDEX, 0);

        String courseImge = getIntent().getStringExtra(Constant.COURSE_IMG_KEY);
        GlideUtil.loadImage(AudioLocalPlayActivity.this, courseImge, audioplayCourseSimg);
        downloadList = DownloadModel.getDownloadList(courseName);
        // The popup must exist before fromIndex or the download-finish event call setDirData on
        // it.
        audioLocalPlayDirPop = new AudioLocalPlayDirPop(this, downloadList);
        audioLocalPlayDirPop.setOnDirItemClickLister(this);
        // audioService is only assigned through a binding. When the service is already running,
        // this screen binds to it without starting it again.
        if (!isServiceWork(this, LocalAudioPlayService.class.getName())) {
            startBackService();
        } else {
            localAudioConnection = new LocalAudioConnection();
            bindService(new Intent(AudioLocalPlayActivity.this, LocalAudioPlayService.class), localAudioConnection, BIND_AUTO_CREATE);
        }
        // Starts the once-per-second counter. unRegisterSomething removes it, so handler must be
        // set before that call.
        handler = new Handler();
        handler.postDelayed(runnable, 1000);
        // Resolution of the start address begins last, after the binding has been requested; its
        // result arrives in nskLocalAudioResultUrl.
        NSKUtils.getInstance().setNskLocalAudioResultUrlListener(this, playUrl);
    }

    /**
     * Starting before binding keeps the service running on its own, so it is ended only by the
     * stopService call in unRegisterSomething.
     */
    private void startBackService() {
        Intent intent = new Intent(AudioLocalPlayActivity.this, LocalAudioPlayService.class);
        startService(intent);
        localAudioConnection = new LocalAudioConnection();
        bindService(intent, localAudioConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void showDataSuccess(Object object) {

    }

    /***下载完成后刷新目录数据   ***/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDownloadServiceEvent(DownloadMessage downloadMessage) {
        if (downloadMessage.type == Cons.DOWNLOAD_FINISH) {
            downloadList = DownloadModel.getDownloadList(courseName);
            if (audioLocalPlayDirPop != null) {
                audioLocalPlayDirPop.setDirData(downloadList);
            }
        }
    }

    /**
     * Address chosen by the last fromIndex call; it stays empty when no entry matched the index.
     */
    String nextUrl = "";
    /**
     * Copy of nextUrl taken each time a resolved address arrives.
     */
    private String vudioUrl;


    /**
     * A null url means the file could not be resolved. In that case a toast is shown, and audioUrl
     * keeps the previous address, which the play button will still use.
     */
    @Override
    public void nskLocalAudioResultUrl(String url) {
        vudioUrl = nextUrl;
        Log.i("zq", "解析后的音频地址" + url);
        if (url != null) {
            audioUrl = url;
            // audioService is set asynchronously in onServiceConnected. The one-second delay gives
            // the binding time to finish before it is used; it is null if the binding has not
            // finished or the screen has closed since.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (audioService != null) {
                        audioService.callPlayCourse(audioUrl);
                    }
                }
            }, 1000);
        } else {
            showShortToast("该下载文件已经损坏,请重新下载!");
        }

    }


    /**
     * Play, pause and the two loop buttons only forward commands to the service. The service
     * reports the resulting state back through getLocalAudioServiceData, which switches the button
     * visibility.
     */
    @OnClick({R.id.audio_play_title_back, R.id.audio_play_last, R.id.audio_play_directory, R.id.audio_play_next, R.id.audio_play,
            R.id.audio_pause, R.id.audioplay_loop, R.id.audioplay_single_loop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audio_play_title_back:
                finish();
                break;
            case R.id.audio_play_last: //上一首
                playLastCourse();
                break;
            case R.id.audio_play_directory:
                audioLocalPlayDirPop.showPopupWindow(line);
                break;
            case R.id.audio_play_next:
                playNextCourse();
                break;
            case R.id.audio_play:
                if (playerState == 1) {
                    audioService.callrePlayCourse();
                } else {
                    audioService.callPlayCourse(audioUrl);
                }
                break;
            case R.id.audio_pause:
                audioService.callPauseCourse();
                break;
            case R.id.audioplay_loop:
                audioService.callListLoopCourse();
                break;
            case R.id.audioplay_single_loop:
                audioService.callSingleLoopCourse();
                break;
        }
    }

    /**
     * Shared playback position. onDirItemClick sets it, the previous and next buttons step it, and
     * fromIndex looks it up. It has no bounds check: stepping past the first or last entry finds
     * no match and only shows a toast.
     */
    private int index; //该条目的索引，用于播放上下条课程使用
    private int parentIndex;

    /**
     * The tapped parentIndex is stored even when the entry cannot be played, so previous and next
     * continue from the tapped position. Example: tapping a folder with children but canPlay false
     * shows the toast, and index still becomes that folder's index.
     */
    @Override
    public void onDirItemClick(boolean isParent, boolean isHasChild, int parentIndex, String title, String catalogId, String parentCatalogId, String playUrl, boolean canPlay) {
        this.index = parentIndex;
        Log.i("zqzq", "点击目录索引" + parentIndex);
        if (!canPlay && isHasChild) { //点击了父目录,对父目录进行优化，这个文件夹不可以点击播放的情况
            showShortToast("该视频没有可以播放的音频内容");
        } else {
            audioplayCourseName.setText(title);
            fromIndex();
        }
    }

    /**
     * Example: with index 3 this looks up entry 2. If no entry carries 2, fromIndex shows the
     * toast and index stays at 2.
     */
    private void playLastCourse() {
        index--;
        Log.i("zq", "上一首课程" + index);
        fromIndex();
    }

    private void playNextCourse() {
        index++;
        Log.i("zq", "下一首课程" + index);
        fromIndex();
    }

    /***通过索引来找到地址   ***/
    private void fromIndex() {
        // Cleared first so that an address from an earlier lookup is not replayed when nothing
        // matches now.
        nextUrl = "";
        downloadList = DownloadModel.getDownloadList(courseName);
        for (MultiItemEntity multiItemEntity : downloadList) {
            if (multiItemEntity.getItemType() == 0) { //父
                DownloadedParentEntity downloadedParentEntity = (DownloadedParentEntity) multiItemEntity;
                if (downloadedParentEntity.getParentIndex() == index) {
                    nextUrl = downloadedParentEntity.getUrl();
                    resetUi();
                    downloadedParentEntity.setClick(true);
                    audioplayCourseName.setText(downloadedParentEntity.getCatalogName());
                    audioLocalPlayDirPop.setDirData(downloadList);
                }
                for (DownloadedChildEntity downloadedChildEntity : downloadedParentEntity.getSubItems()) {
                    if (downloadedChildEntity.getParentIndex() == index) {
                        nextUrl = downloadedChildEntity.getUrl();
                        resetUi();
                        downloadedChildEntity.setClick(true);
                        audioplayCourseName.setText(downloadedChildEntity.getCatalogName());
                        audioLocalPlayDirPop.setDirData(downloadList);
                    }
                }
            }
        }
        if (TextUtils.isEmpty(nextUrl)) {
            showShortToast("没有可以播放的课程");
        } else {
            Log.i("zqlocal", "from中的地址: " + nextUrl);
            NSKUtils.getInstance().setNskLocalAudioResultUrlListener(this, nextUrl);
        }
    }

    /**
     * Fetches the catalog again and clears the click flag on every parent and child, so the entry
     * marked next is the only highlighted one.
     */
    private void resetUi() {
        downloadList = DownloadModel.getDownloadList(courseName);
        for (MultiItemEntity multiItemEntity : downloadList) {
            if (multiItemEntity.getItemType() == 0) { //父
                DownloadedParentEntity downloadedParentEntity = (DownloadedParentEntity) multiItemEntity;
                downloadedParentEntity.setClick(false);
                for (DownloadedChildEntity downloadedChildEntity : downloadedParentEntity.getSubItems()) {
                    downloadedChildEntity.setClick(false);
                }
            }
        }
    }


    /**
     * Handles integer codes posted by the service: 6 shows the pause button, 7 shows the play
     * button and sets playerState to 1, 10 sets playerState to 0, 113 and 114 swap the two loop
     * icons, 11 is only logged, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLocalAudioServiceData(Message message) {
        switch (message.what) {
            case 6:
                audioPlay.setVisibility(View.GONE);
                audioPause.setVisibility(View.VISIBLE);
                break;
            case 7:
                audioPlay.setVisibility(View.VISIBLE);
                audioPause.setVisibility(View.GONE);
                playerState = 1; //播放器处于暂停状态
                break;
            case 10:
                playerState = 0; //播放器处于播放的状态
                break;

            case 113:
                audioplayLoop.setVisibility(View.GONE);
                audioplaySingleLoop.setVisibility(View.VISIBLE);
                break;
            case 114:
                audioplayLoop.setVisibility(View.VISIBLE);
                audioplaySingleLoop.setVisibility(View.GONE);
                break;
            case 11: //收到下一首消息，只记录日志
                Log.i("zq", "收到下一首消息" + index);
                break;
        }
    }

    /**
     * Adds one to timeLength and posts itself again after 1000 ms, so it runs until
     * removeCallbacks in unRegisterSomething.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // handler自带方法实现定时器
            timeLength++;
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * 直接更新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceMsg(CourseAudioMessage event) {
        // The seek bar maximum is set to the total duration, so the progress uses the same units
        // the service reports and onStopTrackingTouch can send it straight back. Example: a total
        // of 180000 and a current value of 60000 put the thumb at one third.
        allDuration = event.getAllDuration();
        int currentDuration = event.getCurrentDuration();
        audioplayPlayingTime.setText(TimeUtils.formateDuration(currentDuration));
        audioplayAllTime.setText(TimeUtils.formateDuration(allDuration));
        audioSeekBar.setMax(allDuration);
        audioSeekBar.setProgress(currentDuration);

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The service seeks only when the thumb is released, not on each progress change while
        // dragging.
        audioService.callSeekToPosition(seekBar.getProgress());
    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataError(String error) {
    }

    /**
     * Event delivery is stopped first, then the service is stopped and unbound. Clearing
     * audioService makes any pending delayed play and the receiver and phone callbacks skip the
     * service. Then the timer, the receiver and the phone listener are removed.
     */
    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        stopService(new Intent(AudioLocalPlayActivity.this, LocalAudioPlayService.class));
        // Requires that initData bound localAudioConnection earlier.
        unbindService(localAudioConnection);
        audioService = null;
        handler.removeCallbacks(runnable);
        unregisterReceiver(headsetPlugReceiver);
        if (phoneStateListener != null) {
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * audioService is assigned only here. The cast requires the service's binder to be an
     * ImplLocalAudioPlayService, and a disconnect leaves the reference unchanged.
     */
    private class LocalAudioConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            audioService = (ImplLocalAudioPlayService) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_local_play;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void setAdapter() {

    }

    /**
     * A noisy-audio or outgoing-call broadcast pauses playback. A phone-state broadcast installs a
     * call-state listener that resumes playback when idle, pauses on ringing and does nothing
     * while off-hook. Each branch skips the service while audioService is null.
     */
    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
            } else if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {  //拨打电话广播
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
            } else {
                if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {  //电话广播 1.获取TelephonyManager 2.调用listen方法，并将状态包设置为PhoneStateListener.LISTEN_CALL_STATE可以监听电话状态的改变
                    TelephonyManager tManager = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);
                    // The listener of an earlier broadcast is replaced, so only one stays registered.
                    if (phoneStateListener != null) {
                        tManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
                    }
                    tManager.listen(phoneStateListener = new PhoneStateListener() {
                        @Override
                        public void onCallStateChanged(int state, String incomingNumber) {
                            super.onCallStateChanged(state, incomingNumber);
                            switch (state) {
                                case TelephonyManager.CALL_STATE_IDLE:  //空闲状态
                                    if (audioService != null) {
                                        audioService.callrePlayCourse();
                                    }
                                    break;

                                case TelephonyManager.CALL_STATE_RINGING:  //响铃状态
                                    if (audioService != null) {
                                        audioService.callPauseCourse();
                                    }
                                    break;

                                case TelephonyManager.CALL_STATE_OFFHOOK: //通话状态
                                    break;
                            }
                        }
                    }, PhoneStateListener.LISTEN_CALL_STATE);
                }
            }
        }
    };


    /**
     * The filter covers exactly the three actions that headsetPlugReceiver branches on.
     */
    private void registerHeadsetPlugReceiver() {
        IntentFilter mediaFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        mediaFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        mediaFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        registerReceiver(headsetPlugReceiver, mediaFilter);

    }

    /**
     * 判断一个服务是否开启了
     *
     * @param mContext
     * @param serviceName --Service的全名
     * @return true 代表正在运行，false 代表服务没有正在运行
     */
    public boolean isServiceWork(Context mContext, String serviceName) {
        boolean isWork = false;
        ActivityManager myAM = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> myList = myAM.getRunningServices(100);
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName().toString();
            if (mName.equals(serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

}
