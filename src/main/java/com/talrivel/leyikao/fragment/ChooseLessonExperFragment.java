/*
 * Shows a paged, pull-to-refresh list of teachers with the title bar hidden. Pages are requested
 * through ChooseLessonExperFragmentPresenter and come back to showDataSuccess, showDataError or
 * applyResult, which adjust currentPage and isLoadMore and stop the refresh layout's spinners. A
 * row tap opens the teacher's detail; the ask button routes by whether the teacher takes questions
 * and whether the user is logged in.
 */
package com.talrivel.leyikao.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.activity.ExpertDetailActivity;
import com.talrivel.leyikao.activity.LoginActivity;
import com.talrivel.leyikao.activity.PutQuestionActivity;
import com.talrivel.leyikao.adapter.ChooseLessonExperAdapter;
import com.talrivel.leyikao.base.BaseFragment;
import com.talrivel.leyikao.contract.ChooseLessonExperFragmentContract;
import com.talrivel.leyikao.entity.ExperListEntity;
import com.talrivel.leyikao.presenter.ChooseLessonExperFragmentPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.util.RefreshUtil;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** The teacher list inside TeacherActivity: the same list and taps as TeacherListAct. */
public class ChooseLessonExperFragment extends BaseFragment<ChooseLessonExperFragmentPresenter, ExperListEntity>
        implements ChooseLessonExperFragmentContract.View, BGARefreshLayout.BGARefreshLayoutDelegate,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Created in getPresenter and attached in initView, so getPresenter must have run before
     * initView.
     */
    private ChooseLessonExperFragmentPresenter presenter;
    private ChooseLessonExperAdapter adapter;
    private BGARefreshLayout refresh;
    /**
     * The page last requested; it advances before a load-more request and steps back when that
     * request fails.
     */
    private int currentPage = 1;
    /** Set when a page comes back empty; a pull-to-refresh clears it. */
    private boolean isLoadMore;

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_chooselesson_exper;
    }

    @Override
    public ChooseLessonExperFragmentPresenter getPresenter() {
        presenter = new ChooseLessonExperFragmentPresenter(getActivity());
        return presenter;
    }

    @Override
    protected int injectTarget() {
        return R.id.chooselesson_exper_stateView;
    }

    @Override
    protected void initView() {
        presenter.attachView(this, getActivity());
        rootView.findViewById(R.id.title_lin).setVisibility(View.GONE);
        refresh = rootView.findViewById(R.id.chooselesson_exper_refresh);
        refresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refresh.setDelegate(this);
        RecyclerView list = rootView.findViewById(R.id.chexper_rec);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data; the first page fills it.
        adapter = new ChooseLessonExperAdapter(R.layout.item_chooselesson_exper, null, getActivity());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        list.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showLoadingView();
        presenter.getExperListData(String.valueOf(currentPage));
    }

    @Override
    protected void doRetry() {
        // A retry restarts from page 1; isLoadMore is left as it is.
        currentPage = 1;
        presenter.getExperListData(String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(ExperListEntity entity) {
        // Page 1 replaces the rows, so a refresh drops old data; later pages append.
        if (currentPage == 1) adapter.setNewData(entity.getEntity().getList());
        else adapter.addData(entity.getEntity().getList());
        // Both spinners are stopped because the response may answer either a pull-down refresh or
        // a load-more.
        refresh.endRefreshing();
        refresh.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        // Undoes the load-more increment so the next attempt asks for the same page again. For
        // example, page 3 fails, currentPage goes back to 2, and the next load-more requests 3
        // again. Page 1 is never decremented.
        if (currentPage > 1) currentPage--;
        showShortToast(msg);
        refresh.endRefreshing();
        refresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // From here on, load-more is refused until a pull-to-refresh clears the flag.
        isLoadMore = true;
        refresh.endRefreshing();
        refresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh resets both the page and the end flag before asking for page 1.
        currentPage = 1;
        isLoadMore = false;
        presenter.getExperListData(String.valueOf(currentPage));
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Once the end flag is set, false is returned without advancing the page or sending a
        // request.
        if (isLoadMore) return false;
        currentPage++;
        presenter.getExperListData(String.valueOf(currentPage));
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        openDetail((ExperListEntity.EntityBean.ListBean) adapter.getItem(position));
    }

    /** The ask button: a teacher who takes no questions opens the detail; a guest logs in first. */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ExperListEntity.EntityBean.ListBean bean = (ExperListEntity.EntityBean.ListBean) adapter.getItem(position);
        if (bean.getIsQuestion() == 0) {
            openDetail(bean);
        } else if (PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY) == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            Bundle bundle = new Bundle();
            // The ask screen gets the teacher's isQuestion value and id.
            bundle.putInt(Constant.IS_QUESTION, bean.getIsQuestion());
            bundle.putInt(Constant.TEACHERID_KEY, bean.getId());
            startActivity(PutQuestionActivity.class, bundle);
        }
    }

    /**
     * Passes the whole row bean as a Serializable under "teacherBean", together with the id and
     * isQuestion as separate ints.
     */
    private void openDetail(ExperListEntity.EntityBean.ListBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("teacherBean", bean);
        bundle.putInt(Constant.TEACHERID_KEY, bean.getId());
        bundle.putInt(Constant.IS_QUESTION, bean.getIsQuestion());
        startActivity(ExpertDetailActivity.class, bundle);
    }
}
