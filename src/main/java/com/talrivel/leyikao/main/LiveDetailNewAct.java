/*
 * Detail page of a live course: a header with name, time, enrolment count and image above three
 * tabs (details, catalogue, comments). The presenter loads the course by the COURSEID extra. The
 * first successful reply builds the three fragments once; every reply refreshes the header and the
 * details tab's bought state and price. The tab fragments call back into applyCourse, feedback,
 * share and openAdvisory, and catalogue rows set catalogId. A lesson's play code comes back in
 * onPlayCodeSuccess, which enters the live room through the live SDK.
 */
package com.talrivel.leyikao.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.baijiahulian.live.ui.activity.LiveRoomActivity;
import com.baijiayun.livecore.LiveSDK;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.activity.AdvisoryActivity;
import com.talrivel.leyikao.activity.FeedBackActivity;
import com.talrivel.leyikao.activity.LoginActivity;
import com.talrivel.leyikao.activity.SubmitOrderActivity;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.LiveCourseDetailContract;
import com.talrivel.leyikao.entity.LiveCourseDetailEntity;
import com.talrivel.leyikao.entity.PlayCodeInfoEntity;
import com.talrivel.leyikao.fragment.CourseDetailFeedbackFragment;
import com.talrivel.leyikao.presenter.LiveCourseDetailPresenter;
import com.talrivel.leyikao.util.BundleFactory;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.GlideUtil;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.util.TimeUtils;
import com.talrivel.leyikao.widget.BottomDialog;

/**
 * 直播课程详情: the course header over three tabs (details, catalogue, comments). Its fragments call
 * applyCourse, feedback, share and openAdvisory; the catalogue rows set catalogId and ask the
 * presenter for a lesson's play code, which enters the live room.
 */
public class LiveDetailNewAct extends BaseActivity<LiveCourseDetailPresenter, LiveCourseDetailEntity>
        implements LiveCourseDetailContract.View, LiveSDKWithUI.LiveSDKEnterRoomListener {
    /**
     * Public so the tab fragments can reach the presenter, course id and chosen lesson.
     */
    public LiveCourseDetailPresenter presenter;
    public int courseId;
    /**
     * Zero until a catalogue row sets it; feedback treats any value below 1 as no lesson chosen.
     */
    public int catalogId;
    /**
     * Null until the first reply, so applyCourse, share and openAdvisory do nothing or show a
     * toast before then.
     */
    private LiveCourseDetailEntity detail;
    private LiveDetailNewDescFrg descFrg;
    private Fragment[] tabs;
    private TextView tvName, tvTime, tvBuyNum;
    private ImageView ivCourse;
    private RadioGroup tabGroup;

    @Override
    public int getLayoutId() {
        return R.layout.act_live_detail_new;
    }

    @Override
    public LiveCourseDetailPresenter getPresenter() {
        presenter = new LiveCourseDetailPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.live_detail_body);
    }

    @Override
    protected void reloadActivity() {
        presenter.getLiveDetailData(courseId);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_public_title)).setText("直播详情");
        findViewById(R.id.toolbar_public_back).setOnClickListener(v -> finish());
        tvName = findViewById(R.id.live_detail_name);
        tvTime = findViewById(R.id.live_detail_time);
        tvBuyNum = findViewById(R.id.live_detail_buy_num);
        ivCourse = findViewById(R.id.live_detail_img);
        tabGroup = findViewById(R.id.live_detail_tabs);
        // The catalogue button maps to tab 1, the comment button to tab 2 and any other id to tab
        // 0.
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId == R.id.rb_tab_catalog ? 1 : checkedId == R.id.rb_tab_comment ? 2 : 0));
    }

    @Override
    protected void initData() {
        // A missing extra gives course id 0, which is still requested.
        courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
        presenter.attachView(this, this);
        showLoadingView();
        presenter.getLiveDetailData(courseId);
    }

    @Override
    public void showDataSuccess(LiveCourseDetailEntity entity) {
        showContentView();
        detail = entity;
        LiveCourseDetailEntity.EntityBean course = entity.getEntity();
        tvName.setText(course.getCourseName());
        tvTime.setText(TimeUtils.getTimeType(course.getLiveBeginTime(), course.getLiveEndTime()));
        tvBuyNum.setText(course.getInitBuyNum() + "人已报名");
        if (course.getImageMap() != null && course.getImageMap().getMobileUrlMap() != null) {
            GlideUtil.loadCourseImage(this, course.getImageMap().getMobileUrlMap().getLarge(), ivCourse);
        }
        // The tabs are built once; later replies, such as the reload after a free enrolment, only
        // update the header and the details tab.
        if (tabs == null) {
            Bundle args = new Bundle();
            // The details and catalogue tabs share one arguments bundle holding the whole reply.
            args.putSerializable("liveDetail", entity);
            descFrg = new LiveDetailNewDescFrg();
            descFrg.setArguments(args);
            LiveDetailNewCatalogFrg catalogFrg = new LiveDetailNewCatalogFrg();
            catalogFrg.setArguments(args);
            CourseDetailFeedbackFragment feedbackFrg = CourseDetailFeedbackFragment.getInstance();
            feedbackFrg.setArguments(BundleFactory.builder().putData(Constant.COURSEID, courseId).putData("from", "LiveDetailNewAct").end());
            tabs = new Fragment[]{descFrg, catalogFrg, feedbackFrg};
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (Fragment f : tabs) {
                ft.add(R.id.live_detail_content, f);
            }
            // commitNow runs the transaction at once, so all three fragments are added before
            // showTab hides two of them and before descFrg is used below.
            ft.commitNow();
            showTab(0);
        }
        // descFrg.tvApplyPrice is a view inside the fragment, so it must exist after the
        // synchronous commit. A free course reads 免费报名; otherwise the real price is shown.
        descFrg.isBuy(course.isBuy());
        descFrg.tvApplyPrice.setText(course.isFree() ? "免费报名" : "¥" + course.getRealPrice() + " 立即报名");
    }

    /**
     * Shows the tab at the index and hides the others; before the first reply there are no tabs
     * and nothing happens.
     */
    private void showTab(int index) {
        if (tabs == null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i == index) {
                ft.show(tabs[i]);
            } else {
                ft.hide(tabs[i]);
            }
        }
        ft.commitNow();
    }

    @Override
    public void showDataError(String msg) {
        // A message equal to the logout string opens the logout dialog instead of a toast.
        if (getResources().getString(R.string.logout).equals(msg)) {
            showLogoutDialog();
        } else {
            showShortToast(msg);
        }
    }

    /** 报名: a free course is enrolled at once (a zero order); a paid one goes to the order page. */
    public void applyCourse() {
        if (detail == null) {
            return;
        }
        if (detail.getEntity().isFree()) {
            // The item string joins course id, order type and 1 with hyphens: course 42 gives
            // "42-" + ORDER_COURSE + "-1".
            presenter.createFreeOrder("FREE", courseId + "-" + Constant.ORDER_COURSE + "-1", "APP");
        } else {
            startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                    .putData(Constant.COURSEID, courseId)
                    .putData(Constant.COURSE_TYPE_KEY, Constant.LIVE)
                    .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)
                    .end());
        }
    }

    @Override
    public void showBuyFeeResult() {
        showShortToast("报名成功");
        // The course is reloaded so the details tab shows the bought state.
        presenter.getLiveDetailData(courseId);
    }

    /** 评价: comments a lesson chosen in the catalogue. */
    public void feedback() {
        // A user still at the default id is sent to login first.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        if (catalogId >= 1) {
            startActivity(FeedBackActivity.class, BundleFactory.builder()
                    .putData(Constant.COURSEID, courseId).putData(Constant.CATALOG_ID, catalogId).end());
        } else {
            showShortToast("请选择章节后再评价!");
        }
    }

    public void share() {
        if (detail == null) {
            return;
        }
        LiveCourseDetailEntity.EntityBean course = detail.getEntity();
        // With no mobile image map, the share dialog gets a null image.
        String image = course.getImageMap() == null || course.getImageMap().getMobileUrlMap() == null ? null : course.getImageMap().getMobileUrlMap().getLarge();
        new BottomDialog(detail.getShareUrl(), course.getCourseName(), course.getSummary(), image).show(this, 0);
    }

    /** 咨询: the consultation page of the course, if it has one. */
    public void openAdvisory() {
        if (detail == null || TextUtils.isEmpty(detail.getConsultationUrl())) {
            showShortToast("暂时没有咨询");
            return;
        }
        startActivity(AdvisoryActivity.class, BundleFactory.builder().putData("WEB_URL", detail.getConsultationUrl()).end());
    }

    /** A lesson's play code: enter its live room (a replay too) by the student code. */
    @Override
    public void onPlayCodeSuccess(PlayCodeInfoEntity entity) {
        String nickName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY);
        // The SDK's environment prefix is set to the reply's domain before the room is entered.
        LiveSDK.customEnvironmentPrefix = entity.getDomainName();
        LiveRoomActivity.setShouldShowTechSupport(false);
        // A reply with no material passes a null code to enterRoom.
        String code = entity.getEntity().getMaterial() == null ? null : entity.getEntity().getMaterial().getStudentCode();
        // A user with no saved name enters as Android用户.
        LiveSDKWithUI.enterRoom(this, code, TextUtils.isEmpty(nickName) ? "Android用户" : nickName, this);
    }

    @Override
    public void onError(String message) {
        showShortToast(message);
    }

    @Override
    public void applyResult() {
    }
}
