/*
 * Lists articles under a horizontal row of type filters above a refreshable list. initData sets up
 * the refresh layout and an empty list adapter, then requests the types. showTypeListSuccess puts
 * an "all" entry with id 0 first, builds the type row and loads page 1. Tapping a type or pulling
 * to refresh reloads from page 1 with the current typeId, while loading more increments page.
 * showDataListSuccess replaces the rows on page 1 and appends them otherwise; showDataError undoes
 * an increment. Tapping a row opens InformationDetailsActivity with the article's id.
 */
package com.talrivel.leyikao.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.InformationListFragmentAdapter;
import com.talrivel.leyikao.adapter.InformationTypeAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.InformationListContract;
import com.talrivel.leyikao.entity.InformationDataListEntity;
import com.talrivel.leyikao.entity.InformationTypeListEntity;
import com.talrivel.leyikao.presenter.InformationListPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.RecordStudyTools;
import com.talrivel.leyikao.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Function：资讯列表
 */
public class InformationListActivity extends BaseActivity<InformationListPresenter, InformationTypeListEntity> implements InformationListContract.View, BGARefreshLayout.BGARefreshLayoutDelegate
        , BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rec_typelist)
    RecyclerView rec_typelist;
    @BindView(R.id.rec_datalist)
    RecyclerView rec_datalist;
    @BindView(R.id.refresh)
    BGARefreshLayout refresh;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.all_lin)
    LinearLayout all_lin;

    /**
     * Assigned only in getPresenter; initData attaches it and every request goes through it.
     */
    private InformationListPresenter listPresenter;
    /**
     * 1-based page number. The success handler reads it to decide between replacing and appending
     * rows.
     */
    private int page = 1;
    /**
     * Type filter for requests; 0 selects every type.
     */
    private int typeId = 0;
    /**
     * Position 0 holds the synthetic "all" entry, followed by the types from the server.
     */
    private List<InformationTypeListEntity.EntityBean> typeList = new ArrayList<>();
    private InformationTypeAdapter typeAdapter;
    private InformationListFragmentAdapter adapter;
    private InformationTypeListEntity.EntityBean dataTypeBean = new InformationTypeListEntity.EntityBean();
    private BGAMeiTuanRefreshViewHolder refreshHolder;//刷新样式

    @Override
    public InformationListPresenter getPresenter() {
        listPresenter = new InformationListPresenter(this);
        return listPresenter;
    }

    /**
     * Stops both the refresh and the load-more indicators.
     */
    @Override
    public void applyResult() {
        refresh.endRefreshing();
        refresh.endLoadingMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_list;
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void initData() {
        RecordStudyTools.getInstance().savePageCount("6");
        listPresenter.attachView(this, this);
        refreshHolder = RefreshUtil.getRefreshHolder(true);
        refresh.setRefreshViewHolder(refreshHolder);
        // Pull-to-refresh and load-more gestures are routed to the two BGARefreshLayout callbacks
        // below.
        refresh.setDelegate(this);


        ivBack.setOnClickListener(v -> finish());
        // The first page of articles is requested from showTypeListSuccess, after the types
        // arrive, not from here.
        listPresenter.getTypeList();//获取类型列表

        rec_datalist.setHasFixedSize(true);
        rec_datalist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts with no data; the first successful page is installed by setNewData.
        adapter = new InformationListFragmentAdapter(R.layout.item_information_list, null, this);
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        adapter.isFirstOnly(true);
        adapter.setOnItemClickListener(this);
        rec_datalist.setAdapter(adapter);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(InformationTypeListEntity dataEntity) {

    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
        // Rolls back a failed load-more. For example, if page 3 fails, page returns to 2, so the
        // next load-more asks for 3 again. Page 1 stays 1.
        if (page > 1) {
            page--;
        }
        refresh.endRefreshing();
        refresh.endLoadingMore();

    }

    @Override
    public void showTypeListSuccess(InformationTypeListEntity dataEntity) {
        // The "all" entry gets id 0, matching the typeId that requests every type.
        dataTypeBean.setTypeName("全部");
        dataTypeBean.setId(0);
        typeList.add(dataTypeBean);
        typeList.addAll(dataEntity.getEntity());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rec_typelist.setLayoutManager(manager);
        typeAdapter = new InformationTypeAdapter(R.layout.item_information_type, InformationListActivity.this, typeList);
        rec_typelist.setAdapter(typeAdapter);
        // On the first call typeId is 0, so the request is getDataList("1", "0", 1).
        if (typeId == 0) {
            listPresenter.getDataList(String.valueOf(page), String.valueOf(0), page);
        }
        // A tap highlights the chosen type, resets to page 1 and reloads. For example, tapping
        // position 2 loads page 1 of typeList.get(2).getId().
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            typeAdapter.setPosition(position);
            typeAdapter.notifyDataSetChanged();
            typeId = typeList.get(position).getId();
            page = 1;
            listPresenter.getDataList(String.valueOf(page), String.valueOf(typeId), page);
        });
    }

    @Override
    public void showDataListSuccess(InformationDataListEntity dataAllEntity) {
        // Page 1 replaces the rows (after a refresh or a type change); later pages are appended.
        if (page == 1) {
            adapter.setNewData(dataAllEntity.getEntity().getList());
        } else {
            adapter.addData(dataAllEntity.getEntity().getList());
        }
        refresh.endRefreshing();
        refresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh always restarts at page 1 for the current type.
        page = 1;
        listPresenter.getDataList(String.valueOf(page), String.valueOf(typeId), page);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When mPresenter.isLoad is false, returning false tells BGARefreshLayout not to start
        // loading more, and page stays unchanged.
        if (!mPresenter.isLoad){
            return false;
        }
        page++;
        listPresenter.getDataList(String.valueOf(page), String.valueOf(typeId), page);
        return true;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // Reads the tapped row from the data-list adapter field, not from the adapter parameter.
        intent.putExtra("articleId", this.adapter.getItem(position).getId());
        intent.setClass(this, InformationDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.all_lin);
    }
}
