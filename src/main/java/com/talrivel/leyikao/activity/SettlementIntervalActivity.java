/*
 * Shows one settlement's income summary and a paged list of its income entries. initView reads the
 * settlement id from the intent, and initData and reloadActivity then request both the summary and
 * a list page from the presenter. The presenter reports back through showDataSuccess for the
 * summary header, showSettlementListData for list pages and showDataError for failures.
 * applyResult stops further load-more. Pull-to-refresh reloads only the list, from page 1, and
 * does not request the summary again.
 */
package com.talrivel.leyikao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.TotalIncomeCenterAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.SettlementIntervalContract;
import com.talrivel.leyikao.entity.BaseBean;
import com.talrivel.leyikao.entity.InComeListBean;
import com.talrivel.leyikao.entity.InComeListEntity;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.presenter.SettlementIntervalPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.RefreshUtil;

import java.util.ArrayList;

/**
 * Function: 结算详情
 */
public class SettlementIntervalActivity extends BaseActivity<SettlementIntervalPresenter, PublicEntity> implements SettlementIntervalContract.View,
		BGARefreshLayout.BGARefreshLayoutDelegate {
	@BindView(R.id.settlement_total_income)
	TextView settlementTotalIncome;
	@BindView(R.id.popularize_income)
	TextView popularizeIncome;
	@BindView(R.id.reward_income)
	TextView rewardIncome;
	@BindView(R.id.settlement_des)
	TextView settlementDes;
	@BindView(R.id.settlemnent_detail_recyclerView)
	RecyclerView settlemnentDetailRecyclerView;
	@BindView(R.id.settlemnent_detail_refresh)
	BGARefreshLayout settlemnentDetailRefresh;
	/**
	 * Defaults to -1 if the intent carries no settlement id.
	 */
	private int settlementId;
	private SettlementIntervalPresenter settlementIntervalPresenter;
	private TotalIncomeCenterAdapter totalIncomeCenterAdapter;
	private ArrayList<InComeListEntity.EntityBean> mIncomeDatas;
	private int currentPage = 1;
	/**
	 * Set by applyResult and cleared by pull-to-refresh; while true, load-more is refused.
	 */
	private boolean isLoadMore;

	@Override
	public void applyResult() {
		// After this, load-more gestures are refused until the next pull-to-refresh clears the
		// flag.
		isLoadMore = true;
		settlemnentDetailRefresh.endRefreshing();
		settlemnentDetailRefresh.endLoadingMore();
	}

	@Override
	protected View injectTarget() {
		return findViewById(R.id.settlemnent_detail_refresh);
	}

	@Override
	protected void reloadActivity() {
		// Uses currentPage as it stands, so a reload after paging requests that page rather than
		// page 1.
		settlementIntervalPresenter.findSettlementById(String.valueOf(settlementId));
		settlementIntervalPresenter.settlementInfoList(String.valueOf(settlementId), String.valueOf(currentPage));
	}

	@Override
	public SettlementIntervalPresenter getPresenter() {
		settlementIntervalPresenter = new SettlementIntervalPresenter(this);
		return settlementIntervalPresenter;
	}

	@Override
	protected void initView() {
		settlementIntervalPresenter.attachView(this, this);
		settlementId = getIntent().getIntExtra(Constant.SETTLEMENTID, -1);
		BGAMeiTuanRefreshViewHolder holder = RefreshUtil.getRefreshHolder(true);
		settlemnentDetailRefresh.setRefreshViewHolder(holder);
		settlemnentDetailRefresh.setDelegate(this);
		settlemnentDetailRecyclerView.setHasFixedSize(true);
		settlemnentDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		if (null == mIncomeDatas)
			mIncomeDatas = new ArrayList<InComeListEntity.EntityBean>();
		totalIncomeCenterAdapter = new TotalIncomeCenterAdapter(R.layout.earing_item, mIncomeDatas);
		settlemnentDetailRecyclerView.setAdapter(totalIncomeCenterAdapter);

	}

	@Override
	public void setAdapter() {

	}

	@Override
	protected void initData() {
		showLoadingView();
		// 根据结算id获取结算信息
		settlementIntervalPresenter.findSettlementById(String.valueOf(settlementId));
		// 结算列表信息
		settlementIntervalPresenter.settlementInfoList(String.valueOf(settlementId), String.valueOf(currentPage));
	}

	@Override
	public void showDataSuccess(PublicEntity publicEntity) {
		// Amounts are shown as returned, only prefixed with ¥, so a balance of 12.5 shows as
		// ¥12.5.
		settlementTotalIncome.setText("¥" + publicEntity.getEntity().getBalancePrice());
		popularizeIncome.setText("¥" + publicEntity.getEntity().getSpreadPrice());
		rewardIncome.setText("¥" + publicEntity.getEntity().getRewardPrice());
		settlementDes.setText("申请结算时间" + publicEntity.getEntity().getCreateTime() + "," + "结算周期" + publicEntity.getEntity().getCycleNum() + "期");
	}

	@Override
	public void showDataError(String errorMsg) {
		showShortToast(errorMsg);
		// Only a failed load-more rolls the page back: a failed page 3 leaves currentPage at 2, so
		// the next load-more asks for 3 again. A failed first page or refresh keeps 1.
		if (settlemnentDetailRefresh.isLoadingMore() && currentPage > 1) {
			currentPage--;
		}
		settlemnentDetailRefresh.endRefreshing();
		settlemnentDetailRefresh.endLoadingMore();
	}

	@Override
	public void showSettlementListData(BaseBean<InComeListBean> incomeListEntityBaseBean) {
		// Page 1 replaces the list, and any later page is appended to what is shown.
		if (currentPage == 1) {
			totalIncomeCenterAdapter.setNewData(incomeListEntityBaseBean.getEntity().getList());
		} else {
			totalIncomeCenterAdapter.addData(incomeListEntityBaseBean.getEntity().getList());
		}
		settlemnentDetailRefresh.endRefreshing();
		settlemnentDetailRefresh.endLoadingMore();
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		currentPage = 1;
		// The summary labels keep their earlier values, because only the list is requested here.
		settlementIntervalPresenter.settlementInfoList(String.valueOf(settlementId), String.valueOf(currentPage));
		isLoadMore = false;
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		if (isLoadMore)
			return false;
		// The page is advanced before the request, and showDataError undoes this if the request
		// fails while loading more.
		currentPage = currentPage + 1;
		settlementIntervalPresenter.settlementInfoList(String.valueOf(settlementId), String.valueOf(currentPage));
		return true;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_settlement_interval;
	}
}
