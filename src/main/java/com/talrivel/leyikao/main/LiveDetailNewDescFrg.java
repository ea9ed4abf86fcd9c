/*
 * Shows the description tab of a live course. The teacher list and the HTML details both come from
 * the LiveCourseDetailEntity passed in the arguments under "liveDetail", and the tab also offers
 * apply, consult, feedback and share buttons. initView fills the views from that entity and keeps
 * its consultation URL. initData caches the host LiveDetailNewAct and sets up the WebView. Taps
 * either start another screen or call methods on the host, and isBuy lets the host switch between
 * the two button bars.
 */
package com.talrivel.leyikao.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.activity.AdvisoryActivity;
import com.talrivel.leyikao.activity.LoginActivity;
import com.talrivel.leyikao.adapter.LiveCourseDetailTeacherAdapter;
import com.talrivel.leyikao.base.BaseFragment;
import com.talrivel.leyikao.entity.LiveCourseDetailEntity;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;

/**
 * 直播课程详情 课程详情
 */
public class LiveDetailNewDescFrg extends BaseFragment {

    @BindView(R.id.rcl_teacher)
    RecyclerView recyclerView;
    @BindView(R.id.ll_top)
    RadioGroup llTop;
    @BindView(R.id.ll_below)
    LinearLayout llBelow;
    @BindView(R.id.tv_apply_price)
    TextView tvApplyPrice;
    @BindView(R.id.webView)
    WebView webView;
    LiveCourseDetailTeacherAdapter teacherAdapter;

    /**
     * Host activity, cached in initData. The apply, feedback and share taps call it.
     */
    LiveDetailNewAct activity;

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_live_detail_new_desc;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initView() {
        // The arguments and liveDetail.getEntity() are used without null checks, so the fragment
        // must be created with this argument set.
        LiveCourseDetailEntity liveDetail = (LiveCourseDetailEntity) getArguments().get("liveDetail");

        webUrl = liveDetail.getConsultationUrl();

        teacherAdapter = new LiveCourseDetailTeacherAdapter(R.layout.item_live_course_detail_teacher,
                liveDetail.getEntity().getTeacherList());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(teacherAdapter);

        // The details string is passed in as HTML text with no base URL, so it is rendered
        // directly rather than fetched.
        webView.loadDataWithBaseURL(null, liveDetail.getEntity().getDetails(), "text/html", "utf-8", null);
    }

    @Override
    protected void doRetry() {

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        activity = (LiveDetailNewAct) getActivity();
        WebSettings settings = webView.getSettings();
        // SINGLE_COLUMN together with overview mode fits the loaded HTML to the view's width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //拉申至合适比例
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps pages the content opens inside this WebView.
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Consultation URL, read in initView. The rb_consult tap opens it in AdvisoryActivity, or
     * shows a toast when it is null or empty.
     */
    private String webUrl;

    @OnClick({R.id.ll_apply, R.id.ll_consult, R.id.rb_feedback, R.id.rb_share, R.id.rb_consult})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            // ll_consult goes through the host's openAdvisory, while rb_consult below opens webUrl
            // directly.
            case R.id.ll_consult:
                ((LiveDetailNewAct) getActivity()).openAdvisory();
                break;
            case R.id.ll_apply:
                int userId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
                // A stored user id below 1 counts as not logged in. For example, an id of 0 opens
                // LoginActivity with TO_LOGIN_TYPE 2, while any id of 1 or more applies through
                // the host.
                if (userId < 1) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra(Constant.TO_LOGIN_TYPE, 2);
                    startActivity(intent);
                } else {
                    activity.applyCourse();
                }
                break;
            case R.id.rb_feedback:
                activity.feedback();
                break;
            case R.id.rb_share:
                activity.share();
                break;
            case R.id.rb_consult:
                if (TextUtils.isEmpty(webUrl)) {
                    showShortToast("暂时没有咨询");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("WEB_URL", webUrl);
                    startActivity(AdvisoryActivity.class, bundle);
                }
                break;
        }

    }

    /**
     * Exactly one bar is visible at a time: true shows llTop and hides llBelow, and false does the
     * reverse.
     */
    public void isBuy(boolean isBuy) {
        if (isBuy) {
            llTop.setVisibility(View.VISIBLE);
            llBelow.setVisibility(View.GONE);
        } else {
            llTop.setVisibility(View.GONE);
            llBelow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void showDataSuccess(Object data) {

    }
}
