/*
 * Shows a signed-in user's exam statistics and entry points to the exam activities. The presenter
 * is created in getPresenter and attached to this view in initView. Each onResume asks it for exam
 * counts and the user's subjects, but only when a user is signed in. Its callbacks fill the text
 * views, start a wave fill set by the average precision, and store the subject ids and custom
 * value that the entry clicks pass on. Signed-out clicks go to login, and unRegisterSomething
 * stops the wave.
 */
package com.talrivel.leyikao.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gelitenight.waveview.library.WaveView;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.activity.LoginActivity;
import com.talrivel.leyikao.base.BaseFragment;
import com.talrivel.leyikao.contract.ExamMainNewContract;
import com.talrivel.leyikao.entity.ExamMajorTvEntity;
import com.talrivel.leyikao.entity.UserSubjectBean;
import com.talrivel.leyikao.exam.acticity.ExamErrorTestActivity;
import com.talrivel.leyikao.exam.acticity.ExamFreeTestPaperActivity;
import com.talrivel.leyikao.exam.acticity.ExamMyHistoryActivity;
import com.talrivel.leyikao.exam.acticity.ExamPointsActivity;
import com.talrivel.leyikao.exam.acticity.ExamRealTopicTestActivity;
import com.talrivel.leyikao.exam.entity.MyExamCountEntity;
import com.talrivel.leyikao.presenter.ExamMainNewPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.widget.WaveHelper;

public class ExamMainNewFragment extends BaseFragment<ExamMainNewPresenter, ExamMajorTvEntity> implements ExamMainNewContract.View {
    /**
     * This is set only in getPresenter, so that method must run before initView or onResume use
     * it.
     */
    private ExamMainNewPresenter examMainNewPresenter;
    @BindView(R.id.toolbar_public_back)
    ImageView toolbarPublicBack;
    @BindView(R.id.toolbar_public_title)
    TextView toolbarPublicTitle;
    @BindView(R.id.circle_waveview)
    WaveView circleWaveview;
    @BindView(R.id.exam_right_percent)
    TextView examRightPercent;
    @BindView(R.id.exam_totalNum)
    TextView examTotalNum;
    @BindView(R.id.exam_score)
    TextView examScore;
    @BindView(R.id.exam_paperNum)
    TextView examPaperNum;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.exam_time)
    LinearLayout exam_time;
    @BindView(R.id.test_sites)
    LinearLayout test_sites;
    @BindView(R.id.wrong_test)
    LinearLayout wrong_test;
    @BindView(R.id.free_group)
    LinearLayout free_group;
    @BindView(R.id.real_test)
    LinearLayout real_test;
    @BindView(R.id.title_lin)
    LinearLayout title_lin;
    private WaveHelper waveHelper;
    /**
     * Both fields stay null until showUserSubject and onExamDataSuccess arrive, and clicks made
     * before then pass null to the started activities.
     */
    private String lastSelectSubjectIds;
    private String custom;

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_exam_main_new;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume picks up a sign-in made on another screen. Signed-out users
        // send no request, and the views keep their layout text.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        if (localUserId != Constant.USERDEFAULTID) {
            examMainNewPresenter.getExamData();
            examMainNewPresenter.getUserSubjectData();
        }
    }

    @Override
    protected void initView() {
        /*
        水球
         */
        circleWaveview.setShapeType(WaveView.ShapeType.CIRCLE);
        // Draws a five-pixel white border around the circular wave. Both wave colors carry a low
        // alpha byte, so the waves stay translucent.
        circleWaveview.setBorder(5, Color.parseColor("#ffffff"));
        // set water wave color
        circleWaveview.setWaveColor(
                Color.parseColor("#300000CD"),
                Color.parseColor("#309400D3"));
        // Attaching happens after the presenter exists, so its callbacks can reach this view.
        examMainNewPresenter.attachView(this, getActivity());
        toolbarPublicBack.setVisibility(View.GONE);
        toolbarPublicTitle.setText("考试");
        toolbarPublicTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 startActivity(LiveDetailNewAct.class);
            }
        });
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void applyResult() {
    }

    @Override
    protected void doRetry() {
    }

    @Override
    public ExamMainNewPresenter getPresenter() {
        examMainNewPresenter = new ExamMainNewPresenter(getActivity());
        return examMainNewPresenter;
    }

    @Override
    public void showDataSuccess(ExamMajorTvEntity entity) {
    }


    @Override
    public void showDataError(String messageString) {

    }

    @OnClick({R.id.exam_time, R.id.test_sites, R.id.wrong_test, R.id.free_group, R.id.real_test})
    public void onViewClicked(View view) {
        // The user id is reread on each click. The default id sends the user to login with
        // bundleHere instead of opening any exam screen.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        if (localUserId == Constant.USERDEFAULTID) {//用户没有登陆时跳转登录
            startActivity(LoginActivity.class, bundleHere);

        } else {
            switch (view.getId()) {
                case R.id.exam_time:
                    startActivity(ExamMyHistoryActivity.class);
                    break;
                case R.id.test_sites:
                    // The points, error and free-test screens are scoped by the last subject ids,
                    // and the free test also takes custom.
                    ExamPointsActivity.start(getActivity(), lastSelectSubjectIds);
                    break;
                case R.id.wrong_test:
                    ExamErrorTestActivity.start(getActivity(), lastSelectSubjectIds);
                    break;
                case R.id.free_group:
                    ExamFreeTestPaperActivity.start(getActivity(), lastSelectSubjectIds, custom);
                    break;
                case R.id.real_test:
                    startActivity(ExamRealTopicTestActivity.class);
                    break;
            }
        }
    }

    @Override
    public void onExamDataSuccess(MyExamCountEntity myExamCountEntity) {
        examTotalNum.setText(myExamCountEntity.getEntity().getTotalCount());
        examPaperNum.setText(myExamCountEntity.getEntity().getExamCount());
        examScore.setText(myExamCountEntity.getEntity().getAverageScore());
        examRightPercent.setText(myExamCountEntity.getEntity().getAveragePrecision());
        num.setText(myExamCountEntity.getEntity().getRank());
        // Average precision is read as a percentage string and scaled to a 0 to 1 wave level, so
        // 85 gives 0.85. A non-numeric value makes parseDouble throw before the wave starts or
        // custom is stored.
        waveHelper = new WaveHelper(circleWaveview, (float) (Double.parseDouble(myExamCountEntity.getEntity().getAveragePrecision())) / 100);
        waveHelper.start();
        custom = myExamCountEntity.getEntity().getCustom();
    }

    @Override
    public void showUserSubject(UserSubjectBean userSubjectBean) {
        // Kept for the next entry click; nothing on screen is refreshed.
        lastSelectSubjectIds = userSubjectBean.getEntity().getSubjectIds();
    }

    /**
     * 停止水波动画
     */
    @Override
    public void unRegisterSomething() {
        // The helper exists only after exam data has arrived, hence the null check.
        if (waveHelper != null) {
            waveHelper.cancel();
        }
    }
}
