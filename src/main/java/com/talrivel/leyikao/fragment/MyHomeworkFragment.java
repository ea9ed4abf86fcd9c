/*
 * Lists the homework of one type, given in the arguments, with page-by-page pull-to-refresh and
 * load-more, and opens exam analysis for a started exam. The first load runs once, only when both
 * flags are set: initView sets isPrepared and setUserVisibleHint sets isVisible. Each of them then
 * calls onVisible. Presenter results arrive in showDataSuccess, showDataError, applyResult and
 * setExamQuestion, and a PageUpdateEvent reloads from page 1.
 */
package com.talrivel.leyikao.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.HomeworkListAdapter;
import com.talrivel.leyikao.base.BaseFragment;
import com.talrivel.leyikao.contract.MyHomeworkContract;
import com.talrivel.leyikao.entity.BaseBean;
import com.talrivel.leyikao.entity.HomeworkListBean;
import com.talrivel.leyikao.exam.acticity.ExamAnalysisActivity;
import com.talrivel.leyikao.exam.entity.PageUpdateEvent;
import com.talrivel.leyikao.presenter.MyHomeworkPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.RefreshUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的作业 - 已完成、待完成
 */
public class MyHomeworkFragment extends BaseFragment<MyHomeworkPresenter, BaseBean<HomeworkListBean>>
        implements MyHomeworkContract.View, BGARefreshLayout.BGARefreshLayoutDelegate,
        BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.my_question_recyclerView)
    RecyclerView myQuestionRecyclerView;
    @BindView(R.id.my_question_refresh)
    BGARefreshLayout myQuestionRefresh;
    private int currentPage = 1;
    /**
     * Read from the arguments in initView and sent as a string with every list request.
     */
    private int type;
    private HomeworkListAdapter mAdapter;
    /**
     * Saved from the adapter's start-exam click so that setExamQuestion can pass it to the
     * analysis screen.
     */
    private boolean isEval;

    /**
     * Stores the type under "type" in the arguments, where initView reads it.
     */
    public static MyHomeworkFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        MyHomeworkFragment fragment = new MyHomeworkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set from the user-visible hint; one of the two conditions for the first load.
     */
    protected boolean isVisible;

    /**
     * Set once the first load is requested and never cleared here, so later visibility changes do
     * not reload.
     */
    protected boolean mHasLoadedOnce;

    /**
     * Set at the end of initView once the list and presenter are ready.
     */
    protected boolean isPrepared;

    @Override
    protected void doRetry() {
        // A retry starts again from page 1, so the result replaces the list.
        currentPage = 1;
        mPresenter.getMyHomeworkData(String.valueOf(currentPage), String.valueOf(type));
    }

    @Override
    public MyHomeworkPresenter getPresenter() {
        return new MyHomeworkPresenter(getActivity());
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void initData(Bundle mBundle) {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_question;
    }

    @Override
    protected int injectTarget() {
        return R.id.my_question_refresh;
    }

    @Override
    protected void initView() {

        mPresenter.attachView(this, getActivity());
        Bundle arguments = getArguments();
        // The type was set by newInstance.
        type = arguments.getInt("type");
        myQuestionRefresh.setDelegate(this);
        myQuestionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter is made only once and kept when the view is rebuilt; the refresh holder,
        // listeners and animation are set again each time.
        BGAMeiTuanRefreshViewHolder mLiveViewHolder = RefreshUtil.getRefreshHolder(true);
        myQuestionRefresh.setRefreshViewHolder(mLiveViewHolder);
        if (mAdapter == null) {
            mAdapter = new HomeworkListAdapter();
        }
        mAdapter.setOnItemClickListener(this);
        mAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        myQuestionRecyclerView.setAdapter(mAdapter);
        // Records the eval flag before asking the presenter to start the exam, so that the later
        // setExamQuestion callback forwards the right value.
        mAdapter.setOnStartExamClickListener((position, isEval) -> {
            MyHomeworkFragment.this.isEval = isEval;
            //开始测验或评测
            mPresenter.startExam(String.valueOf(position));
        });
        // If the page is already visible, the first load starts here; otherwise it waits for
        // setUserVisibleHint.
        isPrepared = true;
        Logger.i("initView" + type);
        onVisible();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
        }
    }

    private void onVisible() {
        // For example, a page shown before its view exists does nothing here, loads once initView
        // runs, and does not reload when swiped away and back.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        showLoadingView();
        currentPage = 1;
        mPresenter.getMyHomeworkData(String.valueOf(currentPage), String.valueOf(type));
    }



    @Override
    public void showDataError(String text) {
        showShortToast(text);
    }

    @Override
    public void showDataSuccess(BaseBean<HomeworkListBean> homeworkListBeanBaseBean) {
        // Page 1 replaces the adapter's data and later pages are appended.
        List<HomeworkListBean.HomeworkBean> list = homeworkListBeanBaseBean.getEntity().getList();
        if (currentPage == 1) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        myQuestionRefresh.endRefreshing();
        myQuestionRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // A failed load-more asks for the same page again next time.
        if (myQuestionRefresh.isLoadingMore() && currentPage > 1) {
            // For example, a failed page 3 goes back to 2, and the next load-more asks for "3"
            // again.
            currentPage--;
        }
        myQuestionRefresh.endRefreshing();
        myQuestionRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        mPresenter.getMyHomeworkData(String.valueOf(currentPage), String.valueOf(type));
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The presenter's isLoad flag decides whether more pages may load; false tells the layout
        // that nothing is loading.
        if (!mPresenter.isLoad) {
            return false;
        }
        currentPage++;
        mPresenter.getMyHomeworkData(String.valueOf(currentPage), String.valueOf(type));
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void setExamQuestion(int examType, int recordId) {
        // Packs the exam type, the analysis flag, the record id and the saved eval flag for
        // ExamAnalysisActivity.
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
        //试卷解析
        bundle.putBoolean(Constant.HISTORY_TO_ANALYSIS, true);
        bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
        bundle.putBoolean(Constant.EXAM_EVAL_KEY, isEval);

        startActivity(ExamAnalysisActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageUpdate(PageUpdateEvent event) {
        doRetry();
    }


}
