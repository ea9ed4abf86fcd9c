/*
 * Shows a paged list of an agent's subordinate users, with pull-to-refresh and load-more. The
 * agent id from the intent and a page counter are sent to the presenter, which answers through
 * showDataSuccess or showDataError. A page-1 answer replaces the adapter data; a later page is
 * appended. initView and initData use subordinatePromoterPresenter, which only getPresenter
 * assigns, so getPresenter must run before them.
 */
package com.talrivel.leyikao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.SubordinatePromoterAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.SubordinatePromoterContract;
import com.talrivel.leyikao.entity.AgentUserListBean;
import com.talrivel.leyikao.entity.BaseBean;
import com.talrivel.leyikao.presenter.SubordinatePromoterPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.RefreshUtil;

import java.util.ArrayList;

public class SubordinatePromoterActivity extends BaseActivity<SubordinatePromoterPresenter, com.talrivel.leyikao.entity.BaseBean<AgentUserListBean>> implements SubordinatePromoterContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.lower_promotion_member_num)
    TextView lowerPromotionMemberNum;
    @BindView(R.id.lower_promotion_member_recyclerView)
    RecyclerView lowerPromotionMemberRecyclerView;
    @BindView(R.id.lower_promotion_member_refresh)
    BGARefreshLayout lowerPromotionMemberRefresh;
    private SubordinatePromoterAdapter subordinatePromoterAdapter;
    /**
     * Backing list handed to the adapter; later pages go through the adapter's setNewData and
     * addData.
     */
    private ArrayList<AgentUserListBean.AgentUserBean> mSubordDatas;
    private SubordinatePromoterPresenter subordinatePromoterPresenter;
    /**
     * Stays -1 when the intent carries no AGENTID extra, and is still sent to the presenter as the
     * string "-1".
     */
    private int agentId;
    /**
     * One-based page number: reset to 1 by refresh, raised by load-more, and lowered again when a
     * later page fails.
     */
    private int currentPage = 1;
    /**
     * While true, load-more requests are refused; only pull-to-refresh sets it back to false.
     */
    private boolean isLoadMore;

    @Override
    public void applyResult() {
        isLoadMore = true;
        // Both indicators are ended, since either a refresh or a load-more may be waiting on this
        // answer.
        lowerPromotionMemberRefresh.endRefreshing();
        lowerPromotionMemberRefresh.endLoadingMore();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.lower_promotion_member_refresh);
    }

    @Override
    protected void reloadActivity() {
        // Asks again for the current page, not page 1, so a reload after paging repeats the last
        // page requested.
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
    }

    @Override
    public SubordinatePromoterPresenter getPresenter() {
        // Makes a new presenter on each call and keeps the newest in the field that the rest of
        // the class uses.
        subordinatePromoterPresenter = new SubordinatePromoterPresenter(this);
        return subordinatePromoterPresenter;
    }

    @Override
    protected void initView() {
        agentId = getIntent().getIntExtra(Constant.AGENTID, -1);
        // Attached before any query, since initData and both refresh callbacks send requests right
        // away.
        subordinatePromoterPresenter.attachView(this, this);
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        lowerPromotionMemberRefresh.setRefreshViewHolder(refreshViewHolder);
        lowerPromotionMemberRefresh.setDelegate(this);
        lowerPromotionMemberRecyclerView.setHasFixedSize(true);
        lowerPromotionMemberRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Keeps an existing list if initView runs again, so the adapter is built on the same data
        // object.
        if (mSubordDatas == null) {
            mSubordDatas = new ArrayList<>();
        }
        subordinatePromoterAdapter = new SubordinatePromoterAdapter(R.layout.subord_item, mSubordDatas);
        lowerPromotionMemberRecyclerView.setAdapter(subordinatePromoterAdapter);
    }

    @Override
    protected void initData() {
        showLoadingView();
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
    }


    @Override
    public void showDataSuccess(com.talrivel.leyikao.entity.BaseBean<AgentUserListBean> bean) {

        // Uses the server's total count, not the number of rows loaded; a total of 12 shows as
        // "(12)".
        lowerPromotionMemberNum.setText("(" + bean.getEntity().getTotalCount() + ")");

        // Page 1 replaces the list, so a refresh after loading pages 1 to 3 drops pages 2 and 3;
        // any other page is appended.
        if (currentPage == 1) {
            subordinatePromoterAdapter.setNewData(bean.getEntity().getList());
        } else {
            subordinatePromoterAdapter.addData(bean.getEntity().getList());
        }
        lowerPromotionMemberRefresh.endRefreshing();
        lowerPromotionMemberRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String errorMsg) {
        showShortToast(errorMsg);
        // Undoes the load-more increment: if a request for page 3 fails, the counter goes back to
        // 2, so the next load-more asks for 3 again. A failure on page 1 leaves it at 1.
        if (currentPage > 1) {
            currentPage -= 1;
        }
        lowerPromotionMemberRefresh.endRefreshing();
        lowerPromotionMemberRefresh.endLoadingMore();
    }

    @Override
    public void setAdapter() {

    }


    @OnClick(R.id.lower_promotion_member_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Reset before the query so the answer takes the page-1 path and replaces the list.
        currentPage = 1;
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
        // Clearing the flag lets load-more work again after a refresh.
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // isLoadMore is set by applyResult once there is nothing more to load
        if (isLoadMore) {
            // Returning false tells BGARefreshLayout not to enter its loading-more state, so no
            // indicator is left waiting.
            return false;
        }
        // Raised before the query so the request asks for the next page; showDataError lowers it
        // again on failure.
        currentPage += 1;
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_subordinate_promoter;
    }


}
