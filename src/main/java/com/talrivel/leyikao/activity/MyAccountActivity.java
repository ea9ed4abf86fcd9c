/*
 * Shows the user's balance and a paged list of account records, with pull-to-refresh, load-more
 * and a recharge popup. Every request goes through MyAccountPresenter.requestMyAccountData with a
 * page number, and the result returns through showDataSuccess or showDataError, which both stop
 * the refresh layout's spinners. currentPage is the shared state. Refresh and onRestart reset it
 * to 1, load-more increments it before asking, and a failure rolls it back, so page 1 replaces the
 * list and later pages are appended. Picking an amount in RechargePop opens RechargeActivity with
 * that price.
 */
package com.talrivel.leyikao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.MyAccountAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.MyAccountContract;
import com.talrivel.leyikao.entity.MyAccountDataEntity;
import com.talrivel.leyikao.entity.MyAccountListEntity;
import com.talrivel.leyikao.presenter.MyAccountPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.widget.RechargePop;

import java.util.ArrayList;

/**
 * function:我的账户页面
 */

public class MyAccountActivity extends BaseActivity<MyAccountPresenter, MyAccountDataEntity> implements MyAccountContract.View
        , BGARefreshLayout.BGARefreshLayoutDelegate, RechargePop.OnRechargeItemClickLister {

    @BindView(R.id.my_account_refresh)
    BGARefreshLayout myAccountRefresh;
    @BindView(R.id.my_banlance)
    TextView myBanlance;
    @BindView(R.id.my_account_recyclerView)
    RecyclerView myAccountRecyclerView;
    @BindView(R.id.line_bottom)
    View line;
    /**
     * 页面数据存放集合
     */
    private ArrayList<MyAccountListEntity.EntityBean.ListBean> mAccountDatas;
    private MyAccountAdapter myAccountAdapter;
    /**
     * One-based page number, sent to the presenter as a string.
     */
    private int currentPage = 1;
    private MyAccountPresenter myAccountPresenter;
    private RechargePop rechargePop;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.my_account_refresh);
    }

    @Override
    protected void reloadActivity() {
        // Re-requests the current page rather than page 1, so a reload after a failed load-more
        // asks for the page the rollback left behind.
        myAccountPresenter.requestMyAccountData(String.valueOf(currentPage));
    }

    @Override
    public MyAccountPresenter getPresenter() {
        // Only this method sets myAccountPresenter, so every other use here depends on it having
        // been called first; each call replaces the stored presenter with a new one.
        myAccountPresenter = new MyAccountPresenter(this);
        return myAccountPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_34394b));
        myAccountPresenter.attachView(this,this);
        myAccountRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        myAccountRefresh.setDelegate(this);
        myAccountRecyclerView.setHasFixedSize(true);
        myAccountRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (mAccountDatas == null) {
            mAccountDatas = new ArrayList<>();
        }
        myAccountAdapter = new MyAccountAdapter(R.layout.item_account_list, mAccountDatas);
        myAccountRecyclerView.setAdapter(myAccountAdapter);
        // The popup is built once here; the recharge click shows it anchored to the bottom line
        // view.
        rechargePop = new RechargePop(this);
        rechargePop.setOnRechargeItemClickLister(this);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Requests page 1 again each time the screen returns to view, for example after
        // RechargeActivity closes, so the balance is re-read.
        currentPage = 1;
        myAccountPresenter.requestMyAccountData(String.valueOf(currentPage));
    }

    @Override
    protected void initData() {
        myAccountPresenter.requestMyAccountData(String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(MyAccountDataEntity myAccountDataEntity) {
        // The balance is rewritten on every successful response, including appended pages.
        myBanlance.setText(String.valueOf(myAccountDataEntity.getMyAccountEntity().getEntity().getBalance()));
        // Example: with currentPage 1 the adapter's rows are replaced by the new list; with
        // currentPage 3 the rows are added after the existing ones.
        if (currentPage == 1) {
            myAccountAdapter.setNewData(myAccountDataEntity.getMyAccountListEntity().getEntity().getList());
        } else {
            myAccountAdapter.addData(myAccountDataEntity.getMyAccountListEntity().getEntity().getList());
        }
        // Both spinners are ended because this one handler answers both refresh and load-more
        // requests.
        myAccountRefresh.endRefreshing();
        myAccountRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
        // Undoes the increment from load-more; if page 3 fails, currentPage returns to 2, so the
        // next load-more asks for page 3 again. Page 1 is never lowered.
        if (currentPage > 1) {
            currentPage--;
        }
        myAccountRefresh.endRefreshing();
        myAccountRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Only stops the spinners and leaves the list and balance unchanged.
        myAccountRefresh.endRefreshing();
        myAccountRefresh.endLoadingMore();
    }

    @OnClick({R.id.my_account_back, R.id.recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_account_back:
                finish();
                break;
            case R.id.recharge://充值
                rechargePop.showPopupWindow(line);
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        currentPage = 1;
        myAccountPresenter.requestMyAccountData(String.valueOf(currentPage));
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // The presenter's isLoad flag decides whether another page may be fetched; returning false
        // tells BGARefreshLayout that no loading started.
        if (!myAccountPresenter.isLoad) {
            return false;
        }
        // Incremented before the request so the new page is sent; showDataError rolls it back on
        // failure.
        currentPage++;
        myAccountPresenter.requestMyAccountData(String.valueOf(currentPage));
        return true;
    }

    @Override
    public void onRechargeItemClick(double price) {
        Bundle bundle = new Bundle();
        bundle.putDouble(Constant.RECHARGE_PRICE, price);
        startActivity(RechargeActivity.class, bundle);
    }
}
