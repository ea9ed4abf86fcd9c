/*
 * Shows the feedback comments for one course as a paged list, which can be narrowed to a chosen
 * chapter. initView registers the fragment on EventBus and reads the course id. initData attaches
 * the presenter, builds the adapter with a count header and asks for page 1. The presenter answers
 * through showCourseFeedBackData, which appends rows and stops the refresh indicators, or through
 * applyResult, which blocks further paging. Pull-to-refresh, RefreshCourseFeedBackEvent and a
 * chapter-selection Message each clear the list and request page 1 again, while load-more asks for
 * the next page. Sticky events supply the share data and the chapter directory that the bottom
 * buttons forward to other screens.
 */
package com.talrivel.leyikao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.activity.AdvisoryActivity;
import com.talrivel.leyikao.activity.CourseDetailActivity;
import com.talrivel.leyikao.activity.DownloadSelectActivity;
import com.talrivel.leyikao.activity.FeedBackActivity;
import com.talrivel.leyikao.activity.LoginActivity;
import com.talrivel.leyikao.adapter.CourseDetailFeedBackAdapter;
import com.talrivel.leyikao.base.BaseFragment;
import com.talrivel.leyikao.contract.CourseDetailContract;
import com.talrivel.leyikao.entity.CourseDetailEntity;
import com.talrivel.leyikao.entity.CourseDetailToOtherMessage;
import com.talrivel.leyikao.entity.DirectoryMessage;
import com.talrivel.leyikao.entity.PlayInfoEntity;
import com.talrivel.leyikao.entity.RefreshCourseFeedBackEvent;
import com.talrivel.leyikao.main.LiveDetailNewAct;
import com.talrivel.leyikao.presenter.CourseDetailPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.RefreshUtil;
import com.talrivel.leyikao.util.ToastUtil;
import com.talrivel.leyikao.widget.BottomDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情中课程反馈fragment
 */

public class CourseDetailFeedbackFragment extends BaseFragment<CourseDetailPresenter, CourseDetailEntity>
        implements CourseDetailContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.all_feedback_recyclerView)
    RecyclerView allFeedbackRecyclerView;
    @BindView(R.id.course_deail_feedback_refresh)
    BGARefreshLayout courseDeailFeedbackRefresh;
    @BindView(R.id.course_detail_directory_download_rbt)
    RadioButton courseDetailDirectoryDownloadRbt;
    @BindView(R.id.course_detail_directory_feedback_rbt)
    RadioButton courseDetailDirectoryFeedbackRbt;
    @BindView(R.id.course_detail_directory_share_rbt)
    RadioButton courseDetailDirectoryShareRbt;
    /**
     * When the fragment is opened from LiveDetailNewAct, initView hides this bar and shows
     * radioGroup in its place.
     */
    @BindView(R.id.include_ll_below)
    LinearLayout llBelow;
    @BindView(R.id.ll_top)
    RadioGroup radioGroup;
    /**
     * Set by getPresenter; initData and every request method use this field, so getPresenter must
     * run before them.
     */
    private CourseDetailPresenter courseDetailPresenter;
    private int courseId;
    /**
     * One-based page number sent as a string. Refresh, a chapter change and refresh events set it
     * back to 1, and load-more increments it.
     */
    private int currentPage = 1;
    /**
     * The same list object is handed to the adapter, so clearing or appending here changes what
     * the adapter shows once it is notified.
     */
    private ArrayList<CourseDetailEntity.FeedBackEntity.EntityBean.ListBean> mDataList;
    private CourseDetailFeedBackAdapter courseDeailFeedbackAdapter;
    private View headView;
    private TextView feedbackNum;
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    /**
     * Position of the selected chapter, taken from msg.arg1 and passed on to the download screen.
     */
    private int index;
    /**
     * Stays null until a chapter-selection message arrives, then holds that chapter's id as text
     * for the comment requests.
     */
    private String catalogId;
    /**
     * Set to true by applyResult to stop load-more. Pull-to-refresh, chapter changes and refresh
     * events set it back to false.
     */
    private boolean isLoadMore;
    /**
     * Latest sticky share message with what == 120. While it is null the share button does nothing
     * and the download screen receives a null order number.
     */
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    /**
     * Set only when the "from" argument is "LiveDetailNewAct"; otherwise it stays null.
     */
    private LiveDetailNewAct activity;

    public static CourseDetailFeedbackFragment getInstance() {
        return new CourseDetailFeedbackFragment();
    }

    @Override
    public CourseDetailPresenter getPresenter() {
        // Builds a new presenter on every call and also keeps it in courseDetailPresenter for
        // later requests.
        courseDetailPresenter = new CourseDetailPresenter(getActivity());
        return courseDetailPresenter;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage event) {
        // The sticky event type can carry other codes; only 120 is kept.
        if (event.what == 120) {
            courseDetailToOtherMessage = event;
        }

    }

    @Override
    protected void initView() {
        // EventBus rejects a second registration of the same subscriber, so it is checked first;
        // on registration, sticky subscribers receive the last posted events of their types.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The fragment's arguments must be set and contain the course id.
        courseId = getArguments().getInt(Constant.COURSEID);
        if ("LiveDetailNewAct".equals(getArguments().getString("from"))) {
            activity = (LiveDetailNewAct) getActivity();
            llBelow.setVisibility(View.GONE);
            radioGroup.setVisibility(View.VISIBLE);
        }
        BGAMeiTuanRefreshViewHolder headerViewHolder = RefreshUtil.getRefreshHolder(true);
        courseDeailFeedbackRefresh.setRefreshViewHolder(headerViewHolder);
        courseDeailFeedbackRefresh.setDelegate(this);
        allFeedbackRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    private void initHead() {
        View view = getHeaderView();
        courseDeailFeedbackAdapter.addHeaderView(view);
    }

    private View getHeaderView() {
        // Inflated against the RecyclerView's parent for layout parameters but not attached,
        // because the adapter adds it as a header.
        headView = getActivity().getLayoutInflater().inflate(R.layout.head_allfeedback, (ViewGroup) allFeedbackRecyclerView.getParent(), false);
        feedbackNum = (TextView) headView.findViewById(R.id.feedbackNum);
        return headView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        courseDetailPresenter.attachView(this, getActivity());
        // These null checks keep the existing list and adapter when initData runs again, so the
        // rows are not reset and page 1 is not requested a second time.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (courseDeailFeedbackAdapter == null) {
            courseDeailFeedbackAdapter = new CourseDetailFeedBackAdapter(R.layout.item_feed_back, mDataList, getContext());
            courseDeailFeedbackAdapter.setOnItemClickListener(this);
            initHead();
            courseDeailFeedbackAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
            courseDeailFeedbackAdapter.isFirstOnly(false);
            // The first three items appear without the load animation; isFirstOnly(false) lets
            // items animate again when they reappear.
            courseDeailFeedbackAdapter.setNotDoAnimationCount(3);
            allFeedbackRecyclerView.setAdapter(courseDeailFeedbackAdapter);
            // Requests the first page, narrowed to catalogId when a chapter has been chosen.
            courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId == null ? null : catalogId, String.valueOf(currentPage));
        }
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void doRetry() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coursedetail_feedback;
    }

    @Override
    protected int injectTarget() {
        return R.id.rl_rcl;
    }

    @Override
    public void showDataSuccess(CourseDetailEntity courseDetailEntity) {

    }


    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity detailEntity) {
    }

    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity feedBackEntity) {
        // Rows are appended only when at least one incoming item is not already in the list by
        // equals; an empty incoming list counts as fully contained, so nothing is added.
        if (!mDataList.containsAll(feedBackEntity.getEntity().getList())) {
            mDataList.addAll(feedBackEntity.getEntity().getList());
            courseDeailFeedbackAdapter.notifyDataSetChanged();
        } else {
            courseDeailFeedbackAdapter.notifyDataSetChanged();
        }
        // Shows the total reported by the server in the header, for example a size of 12 gives
        // "(12)".
        feedbackNum.setText("(" + feedBackEntity.getEntity().getSize() + ")");
        // Both indicators are ended because the same callback answers both a refresh and a
        // load-more.
        courseDeailFeedbackRefresh.endRefreshing();
        courseDeailFeedbackRefresh.endLoadingMore();

    }

    @Override
    public void showBuyFeeResult(boolean isFree) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getParentActivityData(DirectoryMessage dirMessage) {
        // Only code 21 carries the directory; it is kept for the download screen.
        if (dirMessage.what == 21) {
            Log.i("yeyeye", "目录收到数据");
            directoryEntity = dirMessage.directoryEntity;
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshCourseFeedBackEvent courseFeedBackEvent) {
        // A null adapter means initData has not run yet, so there is no list to reload.
        if (courseDeailFeedbackAdapter != null) {
            if (mDataList != null) {
                mDataList.clear();
            }
            currentPage = 1;
            isLoadMore = false;
            courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId == null ? null : catalogId, String.valueOf(1));
        }
    }

    @OnClick({R.id.rb_share, R.id.rb_consult,R.id.rb_feedback,R.id.course_detail_directory_download_rbt, R.id.course_detail_directory_feedback_rbt, R.id.course_detail_directory_share_rbt, R.id.course_detail_directory_advisory})
    public void onViewClicked(View view) {
        // localUserId and bundleHere come from BaseFragment; a user still holding the default id
        // is sent to login before any button acts.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        switch (view.getId()) {
            case R.id.rb_consult:
                ((LiveDetailNewAct) getActivity()).openAdvisory();
                break;
            case R.id.rb_feedback:
                activity.feedback();
                break;
            case R.id.rb_share:
                activity.share();
                break;
            case R.id.course_detail_directory_download_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.COURSEID, courseId);
                bundle.putSerializable(Constant.COURSE_DIR_DATA, directoryEntity);
                bundle.putInt(Constant.COURSE_DIR_INDEX, index);
                // The order number comes from the share message and is null if no code-120 event
                // has arrived.
                bundle.putString(Constant.ORDER_NUM_KEY, courseDetailToOtherMessage != null ? courseDetailToOtherMessage.orderNo : null);
                startActivity(DownloadSelectActivity.class, bundle);
                break;
            case R.id.course_detail_directory_feedback_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                // Feedback needs a chosen chapter whose id is at least 1; for example, a null or
                // "0" catalogId shows the toast.
                if (!TextUtils.isEmpty(catalogId) && (Integer.parseInt(catalogId) >= 1)) {
                    Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                    intent.putExtra(Constant.COURSEID, courseId);
                    intent.putExtra(Constant.CATALOG_ID, Integer.parseInt(catalogId));
                    startActivity(intent);
                } else {
                    showShortToast("请选择章节后再评价!");
                }

                break;
            case R.id.course_detail_directory_share_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                // With no share message received, the tap does nothing.
                if (courseDetailToOtherMessage != null) {
                    new BottomDialog(courseDetailToOtherMessage.shareUrl, courseDetailToOtherMessage.courseName, courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage.courseImageUrl).show(getActivity(), 0);
                }
                break;
            case R.id.course_detail_directory_advisory:
                Bundle advisoryBundle = new Bundle();
                // This branch expects the host activity to be a CourseDetailActivity, whose webUrl
                // is passed to the advisory screen.
                String webUrl = ((CourseDetailActivity) getActivity()).webUrl;
                advisoryBundle.putString("WEB_URL", webUrl);
                startActivity(AdvisoryActivity.class, advisoryBundle);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDirCatalogId(Message msg) {
        // Code 24 carries the chapter id as an Integer in obj and its position in arg1; paging
        // state and rows are reset before page 1 of that chapter is requested.
        if (msg.what == 24) {
            int catalog = (int) msg.obj;
            index = msg.arg1;
            catalogId = String.valueOf(catalog);
            currentPage = 1;
            isLoadMore = false;
            if (mDataList != null) {
                mDataList.clear();
            }
            courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId == null ? null : catalogId, String.valueOf(currentPage));
        }

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets to page 1 and empties the list, so the response replaces the old rows instead of
        // being appended after them.
        currentPage = 1;
        if (mDataList != null) {
            mDataList.clear();
        }
        courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId == null ? null : catalogId, String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout not to start loading more, which happens once
        // applyResult has set the flag.
        if (isLoadMore) {
            return false;
        }
        // The page number goes up before the request, for example from 1 to 2, so the response is
        // appended as the next page.
        currentPage++;
        courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId == null ? null : catalogId, String.valueOf(currentPage));
        return true;
    }

    @Override
    public void onPlayCodeSuccess(PlayInfoEntity playInfoEntity) {
    }

    @Override
    public void showDataError(String error) {
        // On error the message is shown and both indicators are stopped so the list does not stay
        // in a loading state.
        ToastUtil.showShort(error);
        courseDeailFeedbackRefresh.endRefreshing();
        courseDeailFeedbackRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Once this runs, load-more stays off until a refresh, chapter change or refresh event
        // clears the flag.
        isLoadMore = true;
        courseDeailFeedbackRefresh.endRefreshing();
        courseDeailFeedbackRefresh.endLoadingMore();
    }

    @Override
    public void unRegisterSomething() {
        // Guarded so that calling this on a fragment that is not registered does nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


}
