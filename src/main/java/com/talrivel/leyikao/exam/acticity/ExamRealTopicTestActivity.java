/*
 * Lists past papers page by page and acts on the button of the row the user taps. initData asks
 * for the subject tree, showVocationData turns it into the classification popup, and picking a
 * subject stores its ids and reloads. loadAgain resets paging and clears the list before asking
 * for page 1. Each page's rows are appended by showDataSuccess, and applyResult marks that no
 * further page should be requested. The tapped paper's id is kept in paperId until the presenter
 * returns the new exam record in showTrueExam.
 */
package com.talrivel.leyikao.exam.acticity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.activity.SubmitOrderActivity;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.entity.SubjectBean;
import com.talrivel.leyikao.exam.adapter.ExamRealTopicAdapter;
import com.talrivel.leyikao.exam.contract.ExamRealTopicContract;
import com.talrivel.leyikao.exam.entity.CreateCustomExamEntity;
import com.talrivel.leyikao.exam.entity.ExamListEntity;
import com.talrivel.leyikao.exam.presenter.ExamRealTopicPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.RefreshUtil;
import com.talrivel.leyikao.util.SnackbarUtil;
import com.talrivel.leyikao.widget.ClassificationPop;

import java.util.ArrayList;
import java.util.List;

/**
 * 历年真题: the papers, by subject (the classification popup), page by page. A paper the user may
 * take starts at once; a paid one goes to the order screen; a free one is joined first.
 */
public class ExamRealTopicTestActivity extends BaseActivity<ExamRealTopicPresenter, ExamListEntity>
        implements ExamRealTopicContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, ClassificationPop.OnSubjectItemClickListener {
    private BGARefreshLayout refreshLayout;
    private TextView classifyTv;
    private View titleLine;
    /**
     * Rows shown by the adapter; this list is handed to it in initView, and every change here is
     * followed by notifyDataSetChanged so the rows follow.
     */
    private final List<ExamListEntity.EntityBean.ListBean> papers = new ArrayList<>();
    private ExamRealTopicAdapter adapter;
    private ClassificationPop classificationPop;
    private String subjectIds;
    /**
     * 1-based page number, sent to the presenter as a string.
     */
    private int currentPage = 1;
    /**
     * True once applyResult has run; load-more is then refused with a snackbar until loadAgain
     * sets it back to false.
     */
    private boolean isLoadMore;
    /**
     * Id of the most recently tapped paper, read later by showTrueExam when the exam record
     * arrives.
     */
    private int paperId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_real_topic;
    }

    @Override
    public ExamRealTopicPresenter getPresenter() {
        return new ExamRealTopicPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_real_state_view);
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        refreshLayout = findViewById(R.id.exam_real_refresh);
        classifyTv = findViewById(R.id.exam_real_classify);
        titleLine = findViewById(R.id.exam_real_title_line);
        refreshLayout.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refreshLayout.setDelegate(this);
        RecyclerView recyclerView = findViewById(R.id.exam_real_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExamRealTopicAdapter(R.layout.item_exam_real_topic, papers);
        recyclerView.setAdapter(adapter);
        // Only the row's button reports child clicks (the adapter registers it), and position
        // indexes papers directly.
        adapter.setOnItemChildClickListener((a, view, position) -> onPaperClick(papers.get(position)));
        findViewById(R.id.exam_real_back).setOnClickListener(v -> finish());
        classifyTv.setOnClickListener(v -> {
            // The popup exists only after showVocationData has run; until then a tap only shows
            // the retry toast.
            if (classificationPop != null) {
                classificationPop.showPopupWindow(titleLine);
            } else {
                showShortToast("请检查网络并重试");
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getVocationData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from answering or from the order screen: what may be taken has changed
        loadAgain();
    }

    @Override
    protected void reloadActivity() {
        loadAgain();
    }

    /**
     * Clearing before the request matters: the first page is appended by showDataSuccess, so rows
     * left from an older list or subject would otherwise stay above it.
     */
    private void loadAgain() {
        currentPage = 1;
        papers.clear();
        adapter.notifyDataSetChanged();
        isLoadMore = false;
        mPresenter.getExamListData(String.valueOf(currentPage), null, subjectIds, null);
    }

    private void onPaperClick(ExamListEntity.EntityBean.ListBean paper) {
        paperId = paper.getId();
        // Three cases, checked in this order. A bought paper gets an exam record. A priced paper
        // opens the order screen with its id and ORDER_EXAM. Any other paper gets a free order
        // whose key is the id, ORDER_EXAM and "1" joined by dashes, for example id 12 gives "12-"
        // + ORDER_EXAM + "-1".
        if (paper.isBuy()) {
            mPresenter.startTrueExam(String.valueOf(paper.getId()));
        } else if (paper.getPrice() > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.EXAM_TRUE_ID, paper.getId());
            bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_EXAM);
            startActivity(SubmitOrderActivity.class, bundle);
        } else {
            mPresenter.createFreeOrder(String.valueOf(paper.getId()), "FREE",
                    paper.getId() + "-" + Constant.ORDER_EXAM + "-1", "APP");
        }
    }

    @Override
    public void showDataSuccess(ExamListEntity data) {
        // Appends rather than replaces, so pages accumulate. Both refresh and load-more are ended
        // because either one may have started the request.
        papers.addAll(data.getEntity().getList());
        adapter.notifyDataSetChanged();
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // After this, onBGARefreshLayoutBeginLoadingMore stops requesting pages until the next
        // loadAgain.
        isLoadMore = true;
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        // A failed load-more gives back the page it added, so the next pull asks for the same page
        // again; for example page 3 fails, currentPage becomes 2, and the next pull requests 3.
        if (refreshLayout.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
        showShortToast(msg);
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void showVocationData(SubjectBean entity) {
        classificationPop = new ClassificationPop(this, entity.getEntity(), "exam");
        classificationPop.setOnSubjectItemClickListener(this);
    }

    @Override
    public void onSubjectItemClick(String id, String label) {
        subjectIds = id;
        classifyTv.setText(label);
        loadAgain();
    }

    @Override
    public void showTrueExam(CreateCustomExamEntity createCustomExamEntity) {
        // Uses the id stored at the last tap, not anything carried in the response.
        ExamBeginAcitivity.start(this, createCustomExamEntity.getEntity(), paperId);
    }

    @Override
    public void freeJoinSuccess(String msg) {
        showShortToast(msg);
        // Reloads so the joined paper shows its new button state.
        loadAgain();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadAgain();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout not to enter the loading-more state.
        if (isLoadMore) {
            SnackbarUtil.ShortSnackbar(refreshLayout, "没有更多数据了", 1).show();
            return false;
        }
        // The page is raised before the request; showDataError lowers it again if the request
        // fails.
        currentPage++;
        mPresenter.getExamListData(String.valueOf(currentPage), null, subjectIds, null);
        return true;
    }
}
