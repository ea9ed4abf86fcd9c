/*
 * Shows the signed-in user's purchased courses, or a recommended-course list when no user id is
 * stored, in one pull-to-refresh list. initData reads the stored user id and picks the adapter and
 * the presenter call. The presenter reports back through showDataSuccess, showDataError,
 * applyResult and recommendCourseEntity. currentPage and isLoadMore are shared by the refresh
 * callbacks and those results; isLoadMore set to true blocks further load-more. Item and header
 * clicks fill the shared bundle and open detail, list or login screens.
 */
package com.talrivel.leyikao.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.activity.CourseDetailActivity;
import com.talrivel.leyikao.activity.CourseListActivity;
import com.talrivel.leyikao.activity.LoginActivity;
import com.talrivel.leyikao.activity.MainActivity;
import com.talrivel.leyikao.adapter.MyCourseAdapter;
import com.talrivel.leyikao.adapter.RecommendCourselAdapter;
import com.talrivel.leyikao.base.BaseFragment;
import com.talrivel.leyikao.contract.MyCourseContract;
import com.talrivel.leyikao.entity.MyCourseEntity;
import com.talrivel.leyikao.entity.RecommendEntity;
import com.talrivel.leyikao.main.LiveDetailNewAct;
import com.talrivel.leyikao.presenter.MyCoursePresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程列表
 */

public class MyCourseFragment extends BaseFragment<MyCoursePresenter, MyCourseEntity> implements MyCourseContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Created in getPresenter and kept here so that doRetry, initData and the refresh callbacks
     * can call it; initData attaches this view to it.
     */
    private MyCoursePresenter myCoursePresenter;
    @BindView(R.id.mycourse_recycler)
    RecyclerView mycourseRecycler;
    @BindView(R.id.mycourse_refresh)
    BGARefreshLayout mycourseRefresh;
    /**
     * Inflated by initHead and holding the two header links; it is added only to recommendAdapter.
     */
    private View headView;
    private TextView mycourseChooseBuy, moreCourse;
    /**
     * Single shared fragment handed out by getInstance.
     */
    private static MyCourseFragment instance;
    private List<MyCourseEntity.EntityBean.ListBean> mCourseDatas;
    private MyCourseAdapter myCourseAdapter;
    private RecommendCourselAdapter recommendAdapter;
    private List<RecommendEntity.EntityBean.CourseMapListBean> mRecommnedDatas;
    /**
     * Sent to the presenter as a string. Page 1 replaces the list in showDataSuccess and higher
     * pages are appended.
     */
    private int currentPage = 1;
    /**
     * One bundle reused for every navigation; each click overwrites the keys it sets before
     * starting an activity.
     */
    private Bundle bundle;
    /**
     * While true, onBGARefreshLayoutBeginLoadingMore refuses to load. applyResult and the
     * recommendation fallback set it; a refresh or a reload on resume clears it.
     */
    private boolean isLoadMore;

    /**
     * Creates the fragment on first use under the class lock so that concurrent callers get the
     * same object; later calls return that same instance.
     */
    public static MyCourseFragment getInstance() {
        synchronized (MyCourseFragment.class) {
            if (null == instance) {
                instance = new MyCourseFragment();
            }
            return instance;
        }
    }

    @Override
    protected void doRetry() {
        // Retries the user's course list at the current page, not the recommendation list.
        myCoursePresenter.getMyCourseList(String.valueOf(currentPage));
    }

    @Override
    public MyCoursePresenter getPresenter() {
        // Each call makes a new presenter, and the field keeps the most recent one.
        myCoursePresenter = new MyCoursePresenter(getActivity());
        return myCoursePresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mycourse;
    }

    @Override
    protected int injectTarget() {
        return R.id.mycourse_refresh;
    }

    @Override
    protected void initView() {
        // Keeps the first onResume after the view is built from reloading, because initData does
        // the first load; onPause clears it so later resumes reload from page 1.
        isFirst = true;
        bundle = new Bundle();
        BGAMeiTuanRefreshViewHolder moocStyleRefreshViewHolder = RefreshUtil.getRefreshHolder(true);
        mycourseRefresh.setRefreshViewHolder(moocStyleRefreshViewHolder);
        mycourseRefresh.setDelegate(this);
        mycourseRecycler.setHasFixedSize(true);
        mycourseRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Must run before recommendAdapter.addHeaderView below, because it assigns headView.
        initHead();
        // The data lists survive a rebuild of the view and are created only when still null.
        if (null == mCourseDatas) {
            mCourseDatas = new ArrayList<>();
        }
        myCourseAdapter = new MyCourseAdapter(R.layout.item_recommend_course, mCourseDatas, getContext());
        myCourseAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        // Items animate every time they appear, except the first three.
        myCourseAdapter.isFirstOnly(false);
        myCourseAdapter.setNotDoAnimationCount(3);
        myCourseAdapter.setOnItemClickListener(this);
        if (null == mRecommnedDatas) {
            mRecommnedDatas = new ArrayList<>();
        }
        recommendAdapter = new RecommendCourselAdapter(R.layout.item_recommend_course, mRecommnedDatas);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A VIDEO course opens CourseDetailActivity with its type, large image URL and
                // name. Any other type opens LiveDetailNewAct with only the course id.
                List<RecommendEntity.EntityBean.CourseMapListBean> data = adapter.getData();
                bundle.putInt(Constant.COURSEID, data.get(position).getId());
                if (data.get(position).getCourseTypeKey().equals("VIDEO")) {
                    bundle.putString(Constant.COURSE_TYPE_KEY, data.get(position).getCourseTypeKey());
                    bundle.putString(Constant.COURSE_IMG_KEY, data.get(position).getImageMap().getMobileUrlMap().getLarge());
                    bundle.putString(Constant.COURSE_NAME, data.get(position).getCourseName());
                    startActivity(CourseDetailActivity.class,bundle);
                } else {
                    startActivity(LiveDetailNewAct.class,bundle);
                }

            }
        });
        // Only the recommendation list shows the header, so the buy and more links appear only
        // there.
        recommendAdapter.addHeaderView(headView);
        recommendAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        recommendAdapter.isFirstOnly(false);
        recommendAdapter.setNotDoAnimationCount(3);
    }

    private boolean isFirst;

    @Override
    public void onPause() {
        super.onPause();
        isFirst = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        //重新获取课程列表
        if (!isFirst) {
            // Coming back to the screen reloads from page 1 with load-more unblocked, using the
            // bundle saved by the first initData call.
            currentPage = 1;
            isLoadMore = false;
            initData(firstBundle);
        }
    }

    private Bundle firstBundle;

    @Override
    protected void initData(Bundle mBundle) {
        // Saved so that onResume can call initData again with the same bundle.
        firstBundle = mBundle;
        myCoursePresenter.attachView(this, getActivity());
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        // The default id means no user is stored. Recommendations are shown with pull-down
        // disabled, and load-more is refused by the user-id check in
        // onBGARefreshLayoutBeginLoadingMore.
        if (localUserId == Constant.USERDEFAULTID) {
            mycourseRecycler.setAdapter(recommendAdapter);
            mycourseRefresh.setPullDownRefreshEnable(false);
            isLoadMore = false;
            myCoursePresenter.getRecommendCourseList();
        } else {
            mycourseRecycler.setAdapter(myCourseAdapter);
            myCoursePresenter.getMyCourseList(String.valueOf(currentPage));
        }

    }


    /**
     * 头
     */
    private void initHead() {
        getHeaderView(this);
    }

    private View getHeaderView(View.OnClickListener listener) {
        // Passing the parent gives the header layout params, and attachToRoot false leaves the
        // adapter to insert it.
        headView = getActivity().getLayoutInflater().inflate(R.layout.head_my_course, (ViewGroup) mycourseRecycler.getParent(), false);
        mycourseChooseBuy = (TextView) headView.findViewById(R.id.mycourse_choose_buy);
        moreCourse = (TextView) headView.findViewById(R.id.course_recommend_more);
        moreCourse.setOnClickListener(listener);
        mycourseChooseBuy.setOnClickListener(listener);
        return headView;
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting to page 1 makes showDataSuccess replace the list instead of appending to it.
        currentPage = 1;
        myCoursePresenter.getMyCourseList(String.valueOf(currentPage));
        // Clears the block so that load-more can run again after a refresh.
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that nothing is loading. For example, at page 2 this
        // moves currentPage to 3 and requests "3".
        if (localUserId == Constant.USERDEFAULTID)
            return false;
        if (isLoadMore)
            return false;
        currentPage++;
        myCoursePresenter.getMyCourseList(String.valueOf(currentPage));
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Entries with no course get a toast. LIVE entries open the live detail with only the id.
        // Other entries also pass the course type, large image, name and order number. The type
        // branch reads the entry's key, while the bundle takes the nested course's key.
        List<MyCourseEntity.EntityBean.ListBean> data = adapter.getData();
        String courseTypeKey = (data.get(position)).getCourseTypeKey();
        if (data.get(position).getCourse() == null) {
            showShortToast("该课程为无效课程!");
            return;
        }
        bundle.putInt(Constant.COURSEID, data.get(position).getCourse().getId());
        if ("LIVE".equals(courseTypeKey)) {
            startActivity(LiveDetailNewAct.class, bundle);
        } else {
            //课次列表
            bundle.putInt(Constant.COURSEID, data.get(position).getCourse().getId());
            bundle.putString(Constant.COURSE_TYPE_KEY, data.get(position).getCourse().getCourseTypeKey());
            bundle.putString(Constant.COURSE_IMG_KEY, data.get(position).getCourse().getImageMap().getMobileUrlMap().getLarge());
            bundle.putString(Constant.COURSE_NAME, data.get(position).getCourse().getCourseName());
            bundle.putString(Constant.ORDER_NUM_KEY, data.get(position).getOrderNo());
            startActivity(CourseDetailActivity.class, bundle);
        }
    }

    @Override
    public void onClick(View v) {
        // The buy link sends users with no stored id to login and everyone else to the full course
        // list with course id 0. The more link goes to that list directly.
        switch (v.getId()) {
            case R.id.mycourse_choose_buy:
                //跳转全部课程
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    bundle.putInt(Constant.COURSEID, 0);
                    startActivity(CourseListActivity.class,bundle);
                }
                break;
            case R.id.course_recommend_more:
                //跳转全部课程
                bundle.putInt(Constant.COURSEID, 0);
                startActivity(CourseListActivity.class,bundle);
                break;
        }
    }

    @Override
    public void showDataError(String text) {
        // REQ_RECOMMEND makes the screen fall back to recommendations. It swaps in
        // recommendAdapter, requests the list, disables pull-down and sets isLoadMore to block
        // paging.
        if (text.equals(Constant.REQ_RECOMMEND)) {
            mycourseRecycler.setAdapter(recommendAdapter);
            myCoursePresenter.getRecommendCourseList();
            mycourseRefresh.setPullDownRefreshEnable(false);
            isLoadMore = true;
        } else if (getResources().getString(R.string.logout).equals(text)) {
            //账号被踢
            ((MainActivity) getActivity()).showLogoutDialog();
        } else {
            showShortToast(text);
            // Steps the page back so the next load-more asks for the same page again. A failed
            // page 3 returns to 2, and the next attempt asks for "3"; page 1 is never lowered.
            if (currentPage > 1) {
                currentPage--;
            }
            mycourseRefresh.endRefreshing();
            mycourseRefresh.endLoadingMore();
        }
    }

    @Override
    public void showDataSuccess(MyCourseEntity myCourseEntity) {
        // Re-enables pull-down, which the recommendation path turns off.
        mycourseRefresh.setPullDownRefreshEnable(true);
        // Removes the header when myCourseAdapter holds exactly one header view.
        if (myCourseAdapter.getHeaderLayoutCount() == 1) {
            myCourseAdapter.removeHeaderView(headView);
        }
        if (currentPage == 1) {
            myCourseAdapter.setNewData(myCourseEntity.getEntity().getList());
        } else {
            myCourseAdapter.addData(myCourseEntity.getEntity().getList());
        }
        mycourseRefresh.endRefreshing();
        mycourseRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Blocks load-more until a refresh or a resume clears the flag, and stops both refresh
        // indicators.
        isLoadMore = true;
        mycourseRefresh.endRefreshing();
        mycourseRefresh.endLoadingMore();
    }

    @Override
    public void recommendCourseEntity(RecommendEntity recommendEntity) {
        // A null entity leaves the recommendation list unchanged.
        if (recommendEntity.getEntity() != null) {
            recommendAdapter.setNewData(recommendEntity.getEntity().getCourseMapList());
        }
    }
}
