/*
 * Collects a rating for a course and catalog id from three seek bars and a text box, and sends it
 * through FeedBackPresenter. initView reads both ids from intent extras. The submit button maps
 * each seek bar's progress to a score of 1, 3 or 5 and passes everything to commentCourse. On
 * success the server message is shown as a toast, a sticky RefreshCourseFeedBackEvent is posted
 * and the screen closes; on failure only a toast is shown and the form stays open.
 */
package com.talrivel.leyikao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.FeedBackContract;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.entity.RefreshCourseFeedBackEvent;
import com.talrivel.leyikao.presenter.FeedBackPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程回放评价
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter, PublicEntity> implements FeedBackContract.View {


    @BindView(R.id.quality_seekBar)
    SeekBar qualitySeekBar;
    @BindView(R.id.teacher_talk_seekBar)
    SeekBar teacherTalkSeekBar;
    @BindView(R.id.complex_seekBar)
    SeekBar complexSeekBar;
    @BindView(R.id.replay_edit)
    EditText replayEdit;
    @BindView(R.id.replay_put_btn)
    TextView replayPutBtn;
    private FeedBackPresenter feedBackPresenter;
    /**
     * The scores start at 0 and are overwritten on each submit; both ids default to 0 when their
     * extras are missing.
     */
    private int quality, teacherTalk, complex,courseId,catalogId;
    @BindView(R.id.replay_course_back)
    ImageView replayCourseBack;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.feedback_stateView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public FeedBackPresenter getPresenter() {
        feedBackPresenter = new FeedBackPresenter(this);
        return feedBackPresenter;
    }

    @Override
    protected void initView() {
        // feedBackPresenter is assigned in getPresenter, so getPresenter must have run before this
        // call.
        feedBackPresenter.attachView(this, this);
        getIntentMessage();

    }

    private void getIntentMessage() {
        courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
        catalogId = getIntent().getIntExtra(Constant.CATALOG_ID, 0);
    }

    @Override
    protected void initData() {

    }



    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(PublicEntity data) {
        ToastUtil.showShort(data.getMessage());
        // Posted as sticky, so a subscriber that registers after this screen has finished still
        // receives the event.
        EventBus.getDefault().postSticky(new RefreshCourseFeedBackEvent());
        this.finish();
    }

    @Override
    public void showDataError(String message) {
        ToastUtil.showShort(message);
    }

    @OnClick({R.id.replay_course_back, R.id.replay_put_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.replay_course_back:
                this.finish();
                break;
            case R.id.replay_put_btn:
                int quality_progress = qualitySeekBar.getProgress();
                // Progress buckets: below 35 gives 1, 35 to 65 gives 3, and above 65 up to 100
                // gives 5. For example, progress 50 scores 3 and 66 scores 5. A progress outside 0
                // to 100 matches no branch and keeps the previous score.
                if (quality_progress < 35&&quality_progress>=0) {
                    quality = 1;
                } else if (quality_progress>=35&&quality_progress<=65) {
                    quality = 3;
                } else if (quality_progress>65&&quality_progress<=100){
                    quality = 5;
                }
                int teacherTalk_progress = teacherTalkSeekBar.getProgress();
                if (teacherTalk_progress < 35&&teacherTalk_progress>=0){
                    teacherTalk = 1;
                } else if (teacherTalk_progress>=35&&teacherTalk_progress<=65){
                    teacherTalk = 3;
                }else if (teacherTalk_progress>65&&teacherTalk_progress<=100){
                    teacherTalk = 5;
                }
                int complex_progress = complexSeekBar.getProgress();
                if (complex_progress < 35&&complex_progress>=0){
                    complex = 1;
                }else if (complex_progress>=35&&complex_progress<=65){
                    complex = 3;
                }else if (complex_progress>65&&complex_progress<=100){
                    complex =5;
                }
                // The text is trimmed and may be empty; it is sent without any length check.
                String content = replayEdit.getText().toString().trim();
                // Argument order is course id, catalog id, quality, teacher talk, content, then
                // complex, so content comes before the last score.
                feedBackPresenter.commentCourse(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(quality),
                        String.valueOf(teacherTalk),content,String.valueOf(complex));
                break;
        }
    }
}
