/*
 * Shows a paged list of settlement periods for one agent and opens the detail screen for a tapped
 * item. initView reads the agent id from the launching intent, so it must run before initData,
 * whose first query uses that id. Each query passes the current page to the presenter. The
 * presenter answers through showDataSuccess or showDataError, which replace or append list data
 * according to currentPage and end both refresh animations. Pull-to-refresh resets to page 1, and
 * load-more advances the page before requesting it.
 */
package com.talrivel.leyikao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.SettlenmentCenterAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.SettlementCenterContract;
import com.talrivel.leyikao.entity.SettlementListEntity;
import com.talrivel.leyikao.presenter.SettlementCenterPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 结算中心
 */
public class SettlementCenterActivity extends BaseActivity<SettlementCenterPresenter, SettlementListEntity> implements SettlementCenterContract.View,
		BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener {
	@BindView(R.id.total_cycle)
	TextView totalCycle;
	@BindView(R.id.settlemnent_recyclerView)
	RecyclerView settlemnentRecyclerView;
	@BindView(R.id.settlemnent_refresh)
	BGARefreshLayout settlemnentRefresh;
	/**
	 * One-based page of the last request; while it is 1, results replace the list instead of
	 * extending it.
	 */
	private int currentPage = 1;
	/**
	 * While true, load-more requests are refused.
	 */
	private boolean isLoadMore;
	/**
	 * Defaults to -1 when the intent carries no agent id, and that value is still sent as the
	 * string "-1".
	 */
	private int agentId;
	private SettlementCenterPresenter settlementCenterPresenter;
	private SettlenmentCenterAdapter settlenmentCenterAdapter;
	private ArrayList<SettlementListEntity.EntityBean.SettlementListBean> mSettlementDatas;

	@Override
	protected View injectTarget() {
		return findViewById(R.id.settlemnent_refresh);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_settlement_center;
	}

	@Override
	public SettlementCenterPresenter getPresenter() {
		// Also kept in a field so initView and the refresh callbacks reach the same presenter
		// instance.
		settlementCenterPresenter = new SettlementCenterPresenter(this);
		return settlementCenterPresenter;
	}

	@Override
	protected void initView() {
		settlementCenterPresenter.attachView(this, this);
		agentId = getIntent().getIntExtra(Constant.AGENTID, -1);
		BGAMeiTuanRefreshViewHolder holder = RefreshUtil.getRefreshHolder(true);
		settlemnentRefresh.setRefreshViewHolder(holder);
		settlemnentRefresh.setDelegate(this);
		settlemnentRecyclerView.setHasFixedSize(true);
		settlemnentRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		// This list becomes the adapter's backing data.
		if (null == mSettlementDatas)
			mSettlementDatas = new ArrayList<SettlementListEntity.EntityBean.SettlementListBean>();
		settlenmentCenterAdapter = new SettlenmentCenterAdapter(R.layout.settlement_item, mSettlementDatas);
		settlenmentCenterAdapter.setOnItemClickListener(this);
		settlemnentRecyclerView.setAdapter(settlenmentCenterAdapter);
	}

	@Override
	public void applyResult() {

	}

	@Override
	protected void reloadActivity() {

	}

	@Override
	protected void initData() {
		showLoadingView();
		// 请求结算中心数据
		settlementCenterPresenter.querySettlementList(String.valueOf(agentId), String.valueOf(currentPage));
	}

	@Override
	public void showDataSuccess(SettlementListEntity settlementListEntity) {
		List<SettlementListEntity.EntityBean.SettlementListBean> settlementListBeans = settlementListEntity.getEntity().getSettlementList();
		// For example, a total count of 12 gives "共(12)期".
		totalCycle.setText("共(" + settlementListEntity.getEntity().getTotalCount() + ")期");
		// Page 1 replaces whatever is shown, so a pull-to-refresh drops pages loaded earlier;
		// later pages are appended.
		if (currentPage == 1) {
			settlenmentCenterAdapter.setNewData(settlementListBeans);
		} else {
			settlenmentCenterAdapter.addData(settlementListBeans);
		}
		settlemnentRefresh.endRefreshing();
		settlemnentRefresh.endLoadingMore();
	}

	@Override
	public void showDataError(String errorMsg) {
		showShortToast(errorMsg);
		// Rolls back the page a failed load-more had advanced, so a failure on page 3 leaves
		// currentPage at 2 and the next load-more asks for page 3 again.
		if (currentPage > 1)
			currentPage = currentPage - 1;
		settlemnentRefresh.endRefreshing();
		settlemnentRefresh.endLoadingMore();
	}

	@OnClick(R.id.settlement_cycle_back)
	public void onViewClicked() {
		finish();
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		currentPage = 1;
		settlementCenterPresenter.querySettlementList(String.valueOf(agentId), String.valueOf(currentPage));
		isLoadMore = false;
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// Returning false tells the refresh layout that no loading was started.
		if (isLoadMore)
			return false;
		currentPage = currentPage + 1;
		settlementCenterPresenter.querySettlementList(String.valueOf(agentId), String.valueOf(currentPage));
		return true;
	}

	@Override
	public void setAdapter() {

	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Reads the id from the adapter's own data at the tapped position and passes it to the
		// detail screen under Constant.SETTLEMENTID.
		int settlementId = ((SettlementListEntity.EntityBean.SettlementListBean) adapter.getData().get(position)).getId();
		Bundle bundle = new Bundle();
		bundle.putInt(Constant.SETTLEMENTID, settlementId);
		startActivity(SettlementIntervalActivity.class, bundle);
	}
}
