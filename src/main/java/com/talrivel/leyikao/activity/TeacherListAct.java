/*
 * Paged list of teachers: initData attaches the presenter created in getPresenter, sets up a
 * RecyclerView inside a pull-to-refresh and load-more layout, and requests page 1. currentPage
 * drives each request; page-1 replies replace the adapter's data, later pages append, and a
 * failure rolls the page back. Tapping a row opens the teacher detail screen. Tapping a child view
 * opens either the detail screen or, for teachers that take questions, the question screen after a
 * login check. applyResult sets isLoadMore, which blocks further load-more requests until a
 * pull-to-refresh clears it.
 */
package com.talrivel.leyikao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.ChooseLessonExperAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.ChooseLessonExperFragmentContract;
import com.talrivel.leyikao.entity.ExperListEntity;
import com.talrivel.leyikao.presenter.ChooseLessonExperFragmentPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherListAct extends BaseActivity<ChooseLessonExperFragmentPresenter, ExperListEntity> implements ChooseLessonExperFragmentContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.chexper_rec)
    RecyclerView chexperRec;
    @BindView(R.id.toolbar_public_back)
    ImageView back;
    @BindView(R.id.title_lin)
    LinearLayout title_lin;
    @BindView(R.id.toolbar_public_title)
    TextView title;
    @BindView(R.id.chooselesson_exper_refresh)
    BGARefreshLayout chooselessonExperRefresh;
    private ChooseLessonExperFragmentPresenter chooseLessonExperFragmentPresenter;
    private ChooseLessonExperAdapter adapter;
    /**
     * Page number starting at 1 and sent as a string to the presenter; it is incremented on
     * load-more, reset on refresh and decremented when a later page fails.
     */
    private int currentPage = 1;
    private List<ExperListEntity.EntityBean.ListBean> datasEntityList;
    private BGAMeiTuanRefreshViewHolder refreshHolder;
    /**
     * When true, onBGARefreshLayoutBeginLoadingMore refuses to load; applyResult sets it and a
     * pull-to-refresh clears it.
     */
    private boolean isLoadMore;

    @Override
    public void applyResult() {
        isLoadMore = true;
        chooselessonExperRefresh.endRefreshing();
        chooselessonExperRefresh.endLoadingMore();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.chooselesson_exper_stateView);
    }

    @Override
    protected void initData() {
        title_lin.setVisibility(View.VISIBLE);
        title.setText("业内名师");
        chooseLessonExperFragmentPresenter.attachView(this, this);
        chexperRec.setHasFixedSize(true);
        chexperRec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        refreshHolder = RefreshUtil.getRefreshHolder(true);
        chooselessonExperRefresh.setRefreshViewHolder(refreshHolder);
        chooselessonExperRefresh.setDelegate(this);
        // The adapter is built on this list, so it must exist before construction; an existing
        // list is kept rather than replaced.
        if (datasEntityList == null) {
            datasEntityList = new ArrayList<>();
        }
        adapter = new ChooseLessonExperAdapter(R.layout.item_chooselesson_exper, datasEntityList, this);
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        // With isFirstOnly set, the load animation plays only the first time each item appears,
        // not on every rebind.
        adapter.isFirstOnly(true);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        chexperRec.setAdapter(adapter);
        chooseLessonExperFragmentPresenter.getExperListData(String.valueOf(currentPage));
    }

    @Override
    public ChooseLessonExperFragmentPresenter getPresenter() {
        chooseLessonExperFragmentPresenter = new ChooseLessonExperFragmentPresenter(this);
        return chooseLessonExperFragmentPresenter;
    }

    @Override
    public void showDataSuccess(ExperListEntity entity) {
        // Example: a refresh sets currentPage to 1, so its reply replaces all rows; after two
        // load-mores currentPage is 3 and that reply is appended. Both indicators are ended
        // because either one may be running.
        if (currentPage == 1) {
            adapter.setNewData(entity.getEntity().getList());
        } else {
            adapter.addData(entity.getEntity().getList());
        }
        chooselessonExperRefresh.endRefreshing();
        chooselessonExperRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String message) {
        // Example: if page 3 fails, currentPage returns to 2, so the next load-more asks for page
        // 3 again; page 1 is never decremented.
        if (currentPage > 1) currentPage--;
        chooselessonExperRefresh.endRefreshing();
        chooselessonExperRefresh.endLoadingMore();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_chooselesson_exper;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        chooseLessonExperFragmentPresenter.getExperListData(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines the load-more, so no request is sent.
        if (isLoadMore) return false;
        currentPage++;
        chooseLessonExperFragmentPresenter.getExperListData(String.valueOf(currentPage));
        return true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ExperListEntity.EntityBean.ListBean listBean = (ExperListEntity.EntityBean.ListBean) adapter.getItem(position);
        // An isQuestion of 0 sends the child tap to the detail screen, as a row tap does. Any
        // other value opens PutQuestionActivity with that value and the teacher id, but only for a
        // logged-in user.
        if (listBean.getIsQuestion() == 0) {
            moveToDetail(listBean);
        } else {
            // checkLogin has already started LoginActivity when it returns true, so this return
            // only keeps the question screen from opening.
            if (checkLogin()) return;
            Bundle bundle = new Bundle();
            //是否支持提问
            bundle.putInt(Constant.IS_QUESTION, listBean.getIsQuestion());
            //老师的id
            bundle.putInt(Constant.TEACHERID_KEY, listBean.getId());
            startActivity(PutQuestionActivity.class, bundle);
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ExperListEntity.EntityBean.ListBean listBean = (ExperListEntity.EntityBean.ListBean) adapter.getItem(position);
        moveToDetail(listBean);
    }

    @OnClick({R.id.toolbar_public_back,})
    public void onViewClicked() {
        finish();
    }

    private void moveToDetail(ExperListEntity.EntityBean.ListBean listBean) {
        Bundle bundle = new Bundle();
        // The whole bean is passed as a Serializable, and the id and isQuestion values are also
        // passed as separate ints.
        bundle.putSerializable("teacherBean", listBean);
        //老师的id
        bundle.putInt(Constant.TEACHERID_KEY, listBean.getId());
        //是否支持提问
        bundle.putInt(Constant.IS_QUESTION, listBean.getIsQuestion());
        startActivity(ExpertDetailActivity.class, bundle);
    }

    private boolean checkLogin() {
        // The default user id marks a logged-out user; in that case LoginActivity is started with
        // bundleHere and true is returned so the caller stops.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return true;
        }
        return false;
    }
}
