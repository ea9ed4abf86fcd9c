/*
 * Shows a paged list of live courses that can be filtered by subject and reordered, with
 * pull-to-refresh and load-more. The activity asks its presenter for the subject tree and the
 * first page during initData. The presenter answers through showVocationData, showDataSuccess,
 * showDataError and applyResult. Page number, subject ids, course name and order type live in
 * fields and go out together on every list request, so each filter change goes through
 * getLiveCourseAgain, which resets to page one. The two popups share one dismiss listener, and
 * currentClick tells it which header's arrow and colour to restore.
 */
package com.talrivel.leyikao.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.MainNewTypeAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.LiveListNewActContract;
import com.talrivel.leyikao.entity.LiveCourseListEntity;
import com.talrivel.leyikao.entity.VocationNewEntity;
import com.talrivel.leyikao.presenter.LiveListNewActPresenter;
import com.talrivel.leyikao.util.RefreshUtil;
import com.talrivel.leyikao.widget.ClassificationPop;
import com.talrivel.leyikao.widget.SortPop;

import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Implements the presenter's view contract plus the refresh, sort, subject and item-click
 * callbacks, so this activity receives all of them itself.
 */
public class LiveListNewAct extends BaseActivity<LiveListNewActPresenter, LiveCourseListEntity> implements LiveListNewActContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, SortPop.OnSortClickListener, ClassificationPop.OnSubjectItemClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.toolbar_public_back)
    ImageView toolbarPublicBack;
    @BindView(R.id.toolbar_public_title)
    TextView toolbarPublicTitle;
    @BindView(R.id.rec_live)
    RecyclerView recLive;
    @BindView(R.id.classification_text)
    TextView classificationText;
    @BindView(R.id.classification_image)
    ImageView classificationImage;
    @BindView(R.id.classification_layout)
    LinearLayout classificationLayout;
    @BindView(R.id.sort_text)
    TextView sortText;
    @BindView(R.id.sort_image)
    ImageView sortImage;
    @BindView(R.id.sort_layout)
    LinearLayout sortLayout;
    @BindView(R.id.courseList_title_bottom_line)
    TextView courseListTitleBottomLine;
    @BindView(R.id.courseList_refresh)
    BGARefreshLayout courseListRefresh;
    private MainNewTypeAdapter typeAdapter;
    /**
     * One-based page of the list; when a result arrives, 1 means it replaces the adapter data and
     * anything larger means it is appended.
     */
    private int currentPage = 1;
    /**
     * Subject filter sent with each request; it stays empty until the subject popup reports a
     * choice.
     */
    private String subjectIds = "";
    private String courseName = "";

    /**
     * While true, load-more requests are refused; applyResult sets it and starting a
     * pull-to-refresh clears it.
     */
    private boolean isLoadMore;
    /**
     * Order code passed to the presenter; it stays 0 until onSortClick maps a popup choice onto 1
     * to 4.
     */
    private int orderType;
    private SortPop sortPop;
    private ClassificationPop classificationPop;
    /**
     * Filled in showVocationData; while it is null, onViewClicked refuses to open the subject
     * popup and shows a toast instead.
     */
    private HashMap<String, List<VocationNewEntity.chilllBean>> datasVoactionkey;
    private RotateAnimation showArrowAnima, dismissArrowAnima;
    /**
     * Assigned only in getPresenter, so initData needs that call to have run first or presenter is
     * still null.
     */
    private LiveListNewActPresenter presenter;

    @Override
    public void applyResult() {
        // Blocks further load-more and stops both indicators so neither spinner stays on screen.
        isLoadMore = true;
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.course_list_stateView);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public LiveListNewActPresenter getPresenter() {
        // Creates a new presenter on each call and keeps it in the field that initData and every
        // request method use.
        presenter = new LiveListNewActPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_live_list_new;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbarPublicTitle.setText("直播列表");
        // Starts with no data; the first successful response fills it through setNewData.
        typeAdapter = new
                MainNewTypeAdapter(this, R.layout.item_main_new_hot_live_list, null, localUserId);
        typeAdapter.setOnItemClickListener(this);
        recLive.setAdapter(typeAdapter);


    }

    @Override
    protected void initData() {
        // The view is attached before any request is sent, so results have somewhere to arrive.
        presenter.attachView(this,this);
        // Both arrow animations are built before any popup can open, because the click and dismiss
        // handlers start them directly.
        buildShowArrowAnima();
        buildDismissArrowAnima();
        BGAMeiTuanRefreshViewHolder refreshHolder = RefreshUtil.getRefreshHolder(true);
        courseListRefresh.setRefreshViewHolder(refreshHolder);
        courseListRefresh.setDelegate(this);
        recLive.setHasFixedSize(true);
        recLive.setLayoutManager(new LinearLayoutManager(
                this, OrientationHelper.VERTICAL, false));

        // The sort popup is made here, while the subject popup waits for subject data in
        // showVocationData; both get the shared dismiss listener.
        sortPop = new SortPop(this);
        sortPop.setOnDismissListener(onDismissListener);
        sortPop.setOnSortClickListener(this);
        presenter.getVocationData();
        // The first request uses empty filters, order 0 and page 1.
        presenter.getLiveCourseList(subjectIds, courseName, orderType, currentPage);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showVocationData(VocationNewEntity entity) {
        // The map and the popup are set together, so a non-null map means the popup exists as
        // well.
        datasVoactionkey = entity.getVocationMap();
        classificationPop = new ClassificationPop(this, entity.getEntity(), "live");
        classificationPop.setOnDismissListener(onDismissListener);
        classificationPop.setOnSubjectItemClickListener(this);
    }

    @Override
    public void showDataSuccess(LiveCourseListEntity entity) {
        // Page 1 replaces the list (first load, refresh or new filter) and later pages append; for
        // example, after two load-mores currentPage is 3 and that page is added below the first
        // two.
        if (currentPage == 1) {
            typeAdapter.setNewData(entity.getEntity().getList());
        } else {
            typeAdapter.addData(entity.getEntity().getList());
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String s) {
        // Rolls back the page that load-more advanced, so the next load-more asks for it again,
        // and page 1 is never lowered; for example, if page 3 fails, currentPage returns to 2 and
        // the next load-more requests 3.
        if (currentPage > 1) {
            --currentPage;
        }
        showShortToast(s);
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    private void startShowArrowAnima(ImageView targetImageView, TextView targetTextView) {
        // A null image returns before the text colour changes; targetTextView itself is not
        // checked.
        if (targetImageView == null) {
            return;
        }
        // Cancels a rotation still in progress, so the new one starts from its own first frame.
        targetImageView.clearAnimation();
        targetImageView.startAnimation(showArrowAnima);
        targetTextView.setTextColor(getResources().getColor(R.color.col_3e83e5));
        targetImageView.setBackgroundResource(R.drawable.down_arrow_bule);

    }


    private void startDismissArrowAnima(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.clearAnimation();
        imageView.startAnimation(dismissArrowAnima);
    }

    private int currentClick = 0;   //1:分类被点击 2：排序被点击


    /**
     * Shared by both popups; currentClick, set in onViewClicked just before showing, picks which
     * header gets restored.
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public boolean onBeforeDismiss() {
            // onBeforeDismiss turns the arrow back, then onDismiss resets the text colour and
            // arrow drawable to the idle look.
            if (currentClick == 1) {
                startDismissArrowAnima(classificationImage);

            } else if (currentClick == 2) {

                startDismissArrowAnima(sortImage);
            }
            return super.onBeforeDismiss();
        }

        @Override
        public void onDismiss() {
            if (currentClick == 1) {
                classificationText.setTextColor(getResources().getColor(R.color.col_2f2f2f));

                classificationImage.setBackgroundResource(R.drawable.down_arrow);
            } else if (currentClick == 2) {

                sortText.setTextColor(getResources().getColor(R.color.col_2f2f2f));

                sortImage.setBackgroundResource(R.drawable.down_arrow);
            }
        }
    };

    @OnClick({R.id.toolbar_public_back, R.id.classification_layout, R.id.sort_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_public_back:
                finish();
                break;
            case R.id.classification_layout:
                // The map serves as the readiness check because classificationPop is only created
                // once subject data has arrived.
                if (datasVoactionkey != null) {
                    currentClick = 1;
                    // Animates only when the popup is closed, so tapping the header of an already
                    // open popup does not turn the arrow again.
                    if (!classificationPop.isShowing()) {
                        startShowArrowAnima(classificationImage, classificationText);

                    }
                    // Both popups open anchored to the same bottom line under the filter headers.
                    classificationPop.showPopupWindow(courseListTitleBottomLine);

                } else {
                    showShortToast("请检查网络并重试");
                }
                break;
            case R.id.sort_layout:
                currentClick = 2;
                if (!sortPop.isShowing()) {
                    startShowArrowAnima(sortImage, sortText);
                }
                sortPop.showPopupWindow(courseListTitleBottomLine);
                break;
        }
    }

    private void buildShowArrowAnima() {
        // Built only once; later calls keep the existing object.
        if (showArrowAnima != null) {
            return;
        }
        // Rotates from 0 to 180 degrees about the image centre over 450 ms; fillAfter keeps the
        // arrow flipped after it ends, until the dismiss animation turns it from 180 back to 0.
        showArrowAnima = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);
    }

    private void buildDismissArrowAnima() {
        if (dismissArrowAnima != null) {
            return;
        }
        dismissArrowAnima = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    private void getLiveCourseAgain() {
        // Resetting to page 1 makes showDataSuccess replace the list rather than append to results
        // from the old filter.
        currentPage = 1;
        presenter.getLiveCourseList(subjectIds, courseName, orderType, currentPage);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        getLiveCourseAgain();
        // Pull-to-refresh re-enables the load-more that applyResult had blocked.
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout not to start loading; true means a request was
        // sent and endLoadingMore will follow in a result callback.
        if (isLoadMore) {
            return false;
        }
        // The page is advanced before the request, and showDataError steps it back if the request
        // fails.
        ++currentPage;
        presenter.getLiveCourseList(subjectIds, courseName, orderType, currentPage);
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the adapter's current data so the position matches what is on screen;
        // its id goes to LiveDetailNewAct under the key courseId.
        List<LiveCourseListEntity.EntityBean.ListBean> data = adapter.getData();
        LiveCourseListEntity.EntityBean.ListBean listBean = data.get(position);
        int id = listBean.getId();
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", id);
        startActivity(LiveDetailNewAct.class, bundle);

    }

    @Override
    public void onSortClick(int sortType) {
        // Popup choices map onto order codes as 1→2, 2→1, 3→3 and 4→4, with the labels for 3 and 4
        // taken from sort4 and sort3; any other value changes nothing and sends no request.
        switch (sortType) {
            case 1:
                sortText.setText(getResources().getString(R.string.sort1));
                orderType = 2;
                getLiveCourseAgain();
                break;
            case 2:
                sortText.setText(getResources().getString(R.string.sort2));
                orderType = 1;
                getLiveCourseAgain();
                break;
            case 3:
                sortText.setText(getResources().getString(R.string.sort4));
                orderType = 3;
                getLiveCourseAgain();
                break;
            case 4:
                sortText.setText(getResources().getString(R.string.sort3));
                orderType = 4;
                getLiveCourseAgain();
                break;
        }


    }

    @Override
    public void onSubjectItemClick(String subjectIds, String subjectName) {
        // Stores the ids for all later requests, load-more included, and reloads from page 1.
        this.subjectIds = subjectIds;
        classificationText.setText(subjectName);
        getLiveCourseAgain();

    }
}
