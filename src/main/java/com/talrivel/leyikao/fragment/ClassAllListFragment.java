/*
 * Lists classes matching the last searched keyword, page by page, through ClassAllListPresenter.
 * load records which page was asked for; showDataSuccess commits it to currentPage and either
 * replaces or appends rows. Every response ends the refresh layout's spinners through applyResult.
 * Load-more runs only while the presenter's isLoadMore is true, and a successful join reloads page
 * 1.
 */
package com.talrivel.leyikao.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.activity.LoginActivity;
import com.talrivel.leyikao.activity.TeacherListAct;
import com.talrivel.leyikao.adapter.ClassAllListAdapter;
import com.talrivel.leyikao.base.BaseFragment;
import com.talrivel.leyikao.community.ClassDetailsActivity;
import com.talrivel.leyikao.contract.ClassAllListContract;
import com.talrivel.leyikao.entity.AddClassEntity;
import com.talrivel.leyikao.entity.ClassAllEntity;
import com.talrivel.leyikao.presenter.ClassAllListPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.util.RefreshUtil;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * The class tab of the main screen: classes searched by name, paged, joined from the row; a row
 * opens the class. Its "名师" entry opens the teacher list.
 */
public class ClassAllListFragment extends BaseFragment<ClassAllListPresenter, ClassAllEntity> implements ClassAllListContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private ClassAllListPresenter presenter;
    private ClassAllListAdapter adapter;
    private BGARefreshLayout refresh;
    private EditText searchEdt;
    /**
     * The trimmed search text from the last search tap, null until then; refresh and load-more
     * reuse it rather than whatever is currently typed.
     */
    private String keyword;
    /**
     * The last page successfully shown; only showDataSuccess changes it.
     */
    private int currentPage = 1;
    /**
     * The page of the latest request, set by load and adopted by showDataSuccess.
     */
    private int requestedPage = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_all_list;
    }

    @Override
    public ClassAllListPresenter getPresenter() {
        presenter = new ClassAllListPresenter(getActivity());
        return presenter;
    }

    @Override
    protected int injectTarget() {
        return R.id.class_all_refresh;
    }

    @Override
    protected void initView() {
        presenter.attachView(this, getActivity());
        searchEdt = rootView.findViewById(R.id.class_all_search_edt);
        refresh = rootView.findViewById(R.id.class_all_refresh);
        refresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refresh.setDelegate(this);
        RecyclerView list = rootView.findViewById(R.id.class_all_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new ClassAllListAdapter(null);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        list.setAdapter(adapter);
        rootView.findViewById(R.id.class_all_search_btn).setOnClickListener(v -> {
            // Each search restarts at page 1 with the new keyword, so its results replace the
            // list.
            keyword = searchEdt.getText().toString().trim();
            load(1);
        });
        rootView.findViewById(R.id.class_all_teacher).setOnClickListener(v -> startActivity(TeacherListAct.class));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showLoadingView();
        load(1);
    }

    private void load(int page) {
        requestedPage = page;
        presenter.getClassAllList(keyword, page);
    }

    @Override
    protected void doRetry() {
        load(1);
    }

    @Override
    public void showDataSuccess(ClassAllEntity data) {
        // The requested page is adopted only on success, so a failed load-more leaves currentPage
        // alone. For example, with currentPage 2, load(3) fails and the next load-more asks for 3
        // again.
        currentPage = requestedPage;
        if (currentPage == 1) {
            adapter.setNewData(data.getEntity().getList());
        } else {
            adapter.addData(data.getEntity().getList());
        }
        applyResult();
    }

    @Override
    public void showDataError(String msg) {
        // The error path touches neither the rows nor currentPage.
        showShortToast(msg);
        applyResult();
    }

    @Override
    public void applyResult() {
        refresh.endRefreshing();
        refresh.endLoadingMore();
    }

    @Override
    public void onAddClassSuccess(AddClassEntity entity) {
        showShortToast("加入成功");
        // After a join, the list is fetched again from page 1, replacing all rows.
        load(1);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        load(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The presenter's isLoadMore flag decides; when it is false, no page is requested.
        if (!presenter.isLoadMore) return false;
        load(currentPage + 1);
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ClassAllEntity.EntityBean.ListBean item = (ClassAllEntity.EntityBean.ListBean) adapter.getItem(position);
        Bundle bundle = new Bundle();
        // The id is sent as a string under CLASS_ID_KEY, along with the class name and image URL.
        bundle.putString(Constant.CLASS_ID_KEY, String.valueOf(item.getId()));
        bundle.putString(Constant.CLASS_NAME, item.getName());
        bundle.putString(Constant.USER_HEAD_URL, item.getImageUrl());
        startActivity(ClassDetailsActivity.class, bundle);
    }

    /** The join button; a guest logs in first. */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ClassAllEntity.EntityBean.ListBean item = (ClassAllEntity.EntityBean.ListBean) adapter.getItem(position);
        // A stored user id equal to USERDEFAULTID sends the user to LoginActivity instead of
        // joining.
        if (PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY) == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            presenter.addClass(String.valueOf(item.getId()));
        }
    }
}
