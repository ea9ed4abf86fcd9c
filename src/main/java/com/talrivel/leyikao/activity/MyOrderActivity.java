/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more. One page counter
 * drives every presenter request: refresh and restart reset it to 1, load-more increments it, and
 * a failed load steps it back. showDataSuccess replaces the list for page 1 and appends for later
 * pages. After applyResult sets isLoadMore, load-more is refused until the next pull-to-refresh,
 * and tapping an unpaid order without book items reopens checkout with its id and detail lines.
 */
package com.talrivel.leyikao.activity;

import android.os.Bundle;
import android.util.Log;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.MyOrderAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.MyOrderContract;
import com.talrivel.leyikao.entity.MyOrderEntity;
import com.talrivel.leyikao.presenter.MyOrderPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.RefreshUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity<MyOrderPresenter, MyOrderEntity> implements MyOrderContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener {

    /**
     * One-based number of the most recently requested page, sent to the presenter as a string.
     */
    private int currentPage = 1;
    @BindView(R.id.my_order_recyclerView)
    RecyclerView myOrderRecyclerView;
    @BindView(R.id.my_order_refresh)
    BGARefreshLayout myOrderRefresh;
    private BGAMeiTuanRefreshViewHolder refreshHolder;
    /**
     * When true, load-more requests are refused; applyResult sets it and pull-to-refresh clears
     * it.
     */
    private boolean isLoadMore;

    private MyOrderPresenter myOrderPresenter;
    private ArrayList<MyOrderEntity.EntityBean.ListBean> mOrderDatas;
    private MyOrderAdapter myOrderAdapter;


    @Override
    protected View injectTarget() {
        return findViewById(R.id.my_order_refresh);
    }

    @Override
    protected void reloadActivity() {
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
    }

    @Override
    public void applyResult() {
        isLoadMore = true;
        myOrderRefresh.endRefreshing();
        myOrderRefresh.endLoadingMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public MyOrderPresenter getPresenter() {
        // This is the only assignment of myOrderPresenter, so initView, initData and the refresh
        // callbacks all depend on it having run first.
        myOrderPresenter = new MyOrderPresenter(this);
        return myOrderPresenter;
    }

    @Override
    public void setAdapter() {


    }

    @Override
    protected void initView() {
        myOrderPresenter.attachView(this, this);
        //初始化头布局
        refreshHolder = RefreshUtil.getRefreshHolder(true);
        myOrderRefresh.setRefreshViewHolder(refreshHolder);
        //设置刷新相关
        myOrderRefresh.setDelegate(this);
        //设置recyclerView样式
        myOrderRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        // An existing list is kept, so the adapter is built around the same list object.
        if (mOrderDatas == null) mOrderDatas = new ArrayList<>();
        myOrderAdapter = new MyOrderAdapter(R.layout.item_myorder_list, mOrderDatas, this);
        myOrderAdapter.setOnItemClickListener(this);
        myOrderAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        myOrderAdapter.isFirstOnly(false);
        myOrderRecyclerView.setAdapter(myOrderAdapter);
        // The loading view is shown before the first page is requested.
        showLoadingView();
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //刷新订单列表
        currentPage = 1;
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
    }

    /**
     * 加载订单数据成功
     */
    @Override
    public void showDataSuccess(MyOrderEntity myOrderEntity) {

        // Page 1 (first load, refresh or restart) replaces the adapter contents; any later page is
        // appended below the rows already shown.
        if (currentPage == 1) {
            myOrderAdapter.setNewData(myOrderEntity.getEntity().getList());
        } else {
            myOrderAdapter.addData(myOrderEntity.getEntity().getList());
        }
        // Both indicators are ended because this one callback answers both a refresh and a
        // load-more.
        myOrderRefresh.endRefreshing();
        myOrderRefresh.endLoadingMore();

    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
        // Steps the counter back so the next load-more asks for the failed page again; for
        // example, page 3 fails, the counter returns to 2, and the next load-more requests 3. Page
        // 1 is never lowered.
        if (currentPage > 1) {
            currentPage--;
        }
        myOrderRefresh.endRefreshing();
        myOrderRefresh.endLoadingMore();
    }

    /**
     * 我的订单返回事件
     */
    @OnClick(R.id.my_order_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        currentPage = 1;
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
        // The flag is cleared after the request is issued, which re-enables load-more for the
        // refreshed list.
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        if (isLoadMore) {
            // Returning false tells the refresh layout that no load-more was started.
            return false;
        }
        currentPage++;
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
        // Returning true keeps the loading-more indicator until showDataSuccess or showDataError
        // ends it.
        return true;
    }

    /**
     * 选项点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            MyOrderEntity.EntityBean.ListBean orderBean = (MyOrderEntity.EntityBean.ListBean) adapter.getItem(position);
            // Orders whose sell types contain BOOK only show a toast. Among the others, only
            // status INIT opens SubmitOrderActivity; taps on orders with any other status do
            // nothing.
            if (orderBean.getSellTypeList().contains("BOOK")) {
                showShortToast("订单中包含图书商品，请前往PC官网查看");
            } else {
                //是否属于等待付款(并携带参数跳转)
                if (orderBean.getOrderStatus().equals("INIT")) {
                    Bundle bundle = new Bundle();
                    String orderNUm = String.valueOf(orderBean.getId());
                    bundle.putBoolean(Constant.IS_PAY_AGAIN, true);
                    bundle.putString(Constant.ORDER_NUM_KEY, orderNUm);
                    List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean> orderChildList = orderBean.getOrderDetailsList();
                    // The detail list is cast to Serializable to fit the bundle; if the list type
                    // were not serializable, the cast would throw and the catch below would handle
                    // it.
                    bundle.putSerializable(Constant.ORDER_CHILD_DATA_KEY, (Serializable) orderChildList);
                    startActivity(SubmitOrderActivity.class, bundle);
                }
            }
        } catch (Exception e) {
            // Any failure while reading the item, such as a null field, is logged and the tap is
            // ignored.
            Log.e("MyOrderActivity", "onItemClick failed", e);

        }

    }

    /**
     * 释放资源
     */
    @Override
    public void unRegisterSomething() {
        refreshHolder = null;
    }

}
