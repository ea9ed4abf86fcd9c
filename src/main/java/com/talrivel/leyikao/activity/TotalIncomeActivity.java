/*
 * Shows an agent's income summary and a paged list of income records, with pull-to-refresh and
 * load-more. Each onResume asks the presenter for the summary. showDataSuccess fills the summary
 * views, resets currentPage to 1 and requests the first list page. showIncomeList then replaces or
 * appends rows depending on currentPage. The refresh callbacks, showDataError and applyResult
 * share currentPage and isLoadMore to keep the page number in step with what the list shows.
 */
package com.talrivel.leyikao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.TotalIncomeCenterAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.TotalIncomeContract;
import com.talrivel.leyikao.entity.AgentUserListBean;
import com.talrivel.leyikao.entity.BaseBean;
import com.talrivel.leyikao.entity.InComeListBean;
import com.talrivel.leyikao.entity.InComeListEntity;
import com.talrivel.leyikao.presenter.TotalIncomePresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.RefreshUtil;

import java.util.ArrayList;

/**
 * 代理总收益页面
 */
public class TotalIncomeActivity extends BaseActivity<TotalIncomePresenter, BaseBean<AgentUserListBean.AgentUserBean>> implements TotalIncomeContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.total_income_price)
    TextView totalIncomePrice;
    @BindView(R.id.total_order_num)
    TextView totalOrderNum;
    @BindView(R.id.cumulative_billing_cycle)
    TextView cumulativeBillingCycle;
    @BindView(R.id.apply_settlement_btn)
    Button applySettlementBtn;
    @BindView(R.id.settlement_day)
    TextView settlementDay;
    @BindView(R.id.total_income_recyclerView)
    RecyclerView totalIncomeRecyclerView;
    @BindView(R.id.total_income_refresh)
    BGARefreshLayout totalIncomeRefresh;
    /**
     * Assigned only in getPresenter, yet initView, reloadActivity and onResume dereference it, so
     * getPresenter must have run before any of them.
     */
    private TotalIncomePresenter totalIncomePresenter;
    private TotalIncomeCenterAdapter totalIncomeCenterAdapter;
    /**
     * The adapter is built over this very list instance, created once in initView when still null.
     */
    private ArrayList<InComeListEntity.EntityBean> mIncomeDatas;
    /**
     * Starts as the intent extra (-1 when absent) and is replaced by the id in each summary
     * response; the click handlers skip navigation only when it is 0.
     */
    private int agentId;
    /**
     * Last hasSettlement flag from the summary; it sets the button background and decides whether
     * the pre-settlement click opens its screen.
     */
    private boolean availabled;
    /**
     * 1-based page of the income list last requested; showIncomeList reads it to choose between
     * replacing and appending rows.
     */
    private int currentPage = 1;


    @Override
    public void setAdapter() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.total_income_refresh);
    }

    @Override
    protected void reloadActivity() {
        // Re-running the summary query also reloads list page 1, because its success handler
        // requests it.
        totalIncomePresenter.queryAgentIncome();
    }

    @Override
    public TotalIncomePresenter getPresenter() {
        totalIncomePresenter = new TotalIncomePresenter(this);
        return totalIncomePresenter;
    }

    @Override
    protected void initView() {
        agentId=getIntent().getIntExtra(Constant.AGENTID,-1);
        totalIncomePresenter.attachView(this, this);
        BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder = RefreshUtil.getRefreshHolder(true);
        totalIncomeRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        totalIncomeRefresh.setDelegate(this);
        totalIncomeRecyclerView.setHasFixedSize(true);
        totalIncomeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (null == mIncomeDatas) {
            mIncomeDatas = new ArrayList<InComeListEntity.EntityBean>();
        }
        totalIncomeCenterAdapter = new TotalIncomeCenterAdapter(R.layout.earing_item, mIncomeDatas);
        totalIncomeRecyclerView.setAdapter(totalIncomeCenterAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_earing;
    }

    @Override
    protected void initData() {
        // Only shows the loading state; the first query is issued from onResume.
        showLoadingView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so coming back from the settlement screens
        // re-reads the totals and the first list page.
        totalIncomePresenter.queryAgentIncome();
    }

    @Override
    public void showDataSuccess(BaseBean<AgentUserListBean.AgentUserBean> listBeanBaseBean) {
        // Later list pages and the bundles passed to the settlement screens use this id from the
        // response, not the intent extra.
        agentId=listBeanBaseBean.getEntity().getId();
        totalIncomePrice.setText("¥"+listBeanBaseBean.getEntity().getAgentIncome().getIncomeSumPrice());
        //总订单数
        totalOrderNum.setText(String.valueOf(listBeanBaseBean.getEntity().getAgentIncome().getOrderNum()));
        //累计中结周期
        cumulativeBillingCycle.setText(String.valueOf(listBeanBaseBean.getEntity().getAgentIncome().getCycleNum()));
        // 提前结算开关
        availabled = listBeanBaseBean.getEntity().isHasSettlement();
        // The button stays clickable when grey; onViewClicked checks the same flag and does
        // nothing when it is false.
        if (availabled) {
            applySettlementBtn.setBackgroundResource(R.drawable.btn_shape_orang);
        } else {
            applySettlementBtn.setBackgroundResource(R.drawable.btn_shape_gray_ee);
        }
        // 中结周期
        settlementDay.setText(String.valueOf(listBeanBaseBean.getEntity().getDays()));
        // Resetting before the request makes showIncomeList replace the rows instead of appending
        // to a stale list.
        currentPage=1;
        mPresenter.queryIncomeInfoList(agentId,currentPage);
    }

    @Override
    public void showDataError(String s) {
        showShortToast(s);
        // Only a failed load-more undoes the increment: if loading page 3 fails, currentPage
        // returns to 2, so the next load-more asks for 3 again; a failed page 1 load is left as it
        // is.
        if (totalIncomeRefresh.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
        // Both indicators are ended because the failed request may have come from either a refresh
        // or a load-more.
        totalIncomeRefresh.endRefreshing();
        totalIncomeRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Setting the flag makes onBGARefreshLayoutBeginLoadingMore refuse further pages until a
        // pull-to-refresh clears it.
        isLoadMore=true;
        totalIncomeRefresh.endRefreshing();
        totalIncomeRefresh.endLoadingMore();
    }

    @OnClick({R.id.income_back, R.id.settlement_blling_btn, R.id.apply_settlement_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.income_back:
                finish();
                break;
            //结算账单
            case R.id.settlement_blling_btn:
                // With agentId 0 the click is ignored; -1 from a missing extra still passes.
                if(agentId==0){
                    return;
                }
                Bundle bundle=new Bundle();
                bundle.putInt(Constant.AGENTID,agentId);
                startActivity(SettlementCenterActivity.class,bundle);
                break;
            //提前结算
            case R.id.apply_settlement_btn:
                if(agentId==0){
                    return;
                }
                if(availabled){
                    Bundle bundle2=new Bundle();
                    bundle2.putInt(Constant.AGENTID,agentId);
                    startActivity(PreSettlementAccountActivity.class,bundle2);
                }

                break;
        }
    }

    /**
     * When true, load-more requests are refused; set by applyResult and cleared by
     * onBGARefreshLayoutBeginRefreshing.
     */
    private boolean isLoadMore;
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // A refresh restarts from page 1 and re-enables loading more.
        currentPage=1;
        mPresenter.queryIncomeInfoList(agentId,currentPage);
        isLoadMore=false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false tells BGARefreshLayout that no more data will be loaded, so no page
        // request is made.
        if(isLoadMore){
            return false;
        }
        // Incremented before the request so the page number matches the response: from page 2 this
        // asks for 3, and showIncomeList then appends.
        currentPage++;
        mPresenter.queryIncomeInfoList(agentId,currentPage);
        return true;
    }

    @Override
    public void showIncomeList(BaseBean<InComeListBean> bean) {
        // Page 1 replaces all rows through setNewData; any later page is added after the existing
        // rows.
        if(currentPage==1){
            totalIncomeCenterAdapter.setNewData(bean.getEntity().getList());
        }else{
            totalIncomeCenterAdapter.addData(bean.getEntity().getList());
        }
        totalIncomeRefresh.endRefreshing();
        totalIncomeRefresh.endLoadingMore();
    }
}
