/*
 * Shows the user's play history as a paged list, and tapping a row's child view opens course
 * details at the stored play position. initData attaches the presenter, sets up the list, the
 * click handler and the refresh delegate, then loads page 1. The delegate and the result callbacks
 * share the page counter and the isLoadMore flag: refresh resets to page 1 and clears the rows,
 * load-more increments, a failure steps back, and page 1 results replace the rows rather than
 * append.
 */
package com.talrivel.leyikao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.MyPlayHistoryAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.MyPlayHistoryContract;
import com.talrivel.leyikao.entity.MyPlayHistoryEntity;
import com.talrivel.leyikao.presenter.MyPlayHistoryPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.RefreshUtil;
import com.talrivel.leyikao.util.ToastUtil;

public class MyPlayHisToryAct extends BaseActivity<MyPlayHistoryPresenter, MyPlayHistoryEntity> implements MyPlayHistoryContract.View{

    @BindView(R.id.toolbar_public_back)
    ImageView toolbarPublicBack;
    @BindView(R.id.toolbar_public_title)
    TextView toolbarPublicTitle;
    @BindView(R.id.rec_plau)
    RecyclerView recPlau;
    @BindView(R.id.courseList_refresh)
    BGARefreshLayout courseListRefresh;
    @BindView(R.id.course_list_stateView)
    RelativeLayout courseListStateView;
    @BindView(R.id.ll_live_list_activity)
    LinearLayout llLiveListActivity;
    private MyPlayHistoryAdapter adapter;
    private MyPlayHistoryPresenter presenter;
    /**
     * Play position in milliseconds, recomputed on every tap just before it is put in the bundle.
     */
    private long hTimess;
    /**
     * When true, load-more requests are refused; applyResult sets it and pull-to-refresh clears
     * it.
     */
    private boolean isLoadMore;
    private int page = 1;

    @Override
    public MyPlayHistoryPresenter getPresenter() {
        // This is the only assignment of presenter, and initData uses it, so this must run before
        // initData.
        presenter = new MyPlayHistoryPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_my_paly_history;
    }

    @Override
    public void setAdapter() {

    }


    @Override
    public void applyResult() {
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
    protected void initData() {

        //绑定p层
        presenter.attachView(this, this);
        toolbarPublicTitle.setText("学习记录");

        recPlau.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recPlau.setNestedScrollingEnabled(false);
        // The adapter starts with no data; the first page arrives through setNewData in
        // showDataSuccess.
        adapter = new MyPlayHistoryAdapter(R.layout.item_my_play_history, null);
        recPlau.setAdapter(adapter);
        // This handler fires for child views the adapter registers for clicks, not for taps on the
        // whole row.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            try {
                Bundle bundle = new Bundle();
                // Each getItem(position) call reads the same row; a null nested object throws, and
                // the catch below handles it.
                bundle.putInt(Constant.COURSEID, adapter.getItem(position).getBuyCourseId());
                bundle.putString(Constant.COURSE_TYPE_KEY, adapter.getItem(position).getBuyCourse().getCourseTypeKey());
                bundle.putString(Constant.COURSE_IMG_KEY, adapter.getItem(position).getBuyCourse().getImageMap().getMobileUrlMap().getLarge());
                bundle.putString(Constant.COURSE_NAME, adapter.getItem(position).getBuyCourse().getCourseName());
                bundle.putInt("catalogId", adapter.getItem(position).getCourseCatalog().getId());
                if (adapter.getItem(position).getDurationMap()!=null){
                    // Converts the hour, minute and second strings to milliseconds; for example
                    // "1", "2", "3" gives 3,600,000 + 120,000 + 3,000 = 3,723,000. A non-numeric
                    // part makes parseLong throw into the catch.
                    hTimess = Long.parseLong(adapter.getItem(position).getDurationMap().getH()) * 60 * 60 * 1000 +
                            Long.parseLong(adapter.getItem(position).getDurationMap().getM()) * 60 * 1000 +
                            Long.parseLong(adapter.getItem(position).getDurationMap().getS()) * 1000;
                }else{
                    // A row without a duration map sends 0 to the detail screen.
                    hTimess=0;
                }
                bundle.putLong(Constant.COURSE_PLAY_HISTORY_TIME, hTimess);
                startActivity(CourseDetailActivity.class, bundle);
            } catch (Exception ec) {
                // Any failure while building the bundle shows a toast and skips navigation.
                ToastUtil.show("记录数据异常", 0);
            }

        });

        //获得refreshUI
        BGAMeiTuanRefreshViewHolder refreshHolder = RefreshUtil.getRefreshHolder(true);
        courseListRefresh.setRefreshViewHolder(refreshHolder);

        courseListRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                //自动下拉刷新,重新加载数据
                page = 1;
                // The rows are cleared before the request, so old entries are not shown while page
                // 1 loads.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                presenter.getDataList(String.valueOf(page));
                isLoadMore = false;
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                //上拉加载,判断是否需要继续加载
                if (isLoadMore) {
                    // Returning false tells the refresh layout that no load-more was started.
                    return false;
                }
                //需要刷新，页码+1,获得数据
                page++;
                presenter.getDataList(String.valueOf(page));
                return true;
            }
        });

        // Initial load of page 1, issued after the delegate is in place.
        presenter.getDataList(String.valueOf(page));

    }


    @Override
    public void showDataSuccess(MyPlayHistoryEntity myPlayHistoryEntity) {
        // Page 1 replaces the adapter data; later pages are appended.
        if (page == 1) {
            adapter.setNewData(myPlayHistoryEntity.getEntity().getList());
        } else {
            adapter.addData(myPlayHistoryEntity.getEntity().getList());
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String error) {
        // Steps back so the next load-more retries the failed page; for example, failing page 2
        // returns the counter to 1, and the next load-more asks for 2 again. No toast is shown
        // here.
        if (page > 1) {
            page--;
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }


    @OnClick(R.id.toolbar_public_back)
    public void onViewClicked() {
        finish();
    }
}
