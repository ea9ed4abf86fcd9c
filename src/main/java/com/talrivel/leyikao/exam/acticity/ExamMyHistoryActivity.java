/*
 * Shows the user's exam records as a paged list with pull-to-refresh and load-more, which a
 * category popup can filter and a sort popup can reorder. Every full reload goes through
 * getExamHistoryAgain: it resets to page 1, empties the shared list and asks the presenter for
 * that page with the current order and type. The presenter answers through showDataSuccess, which
 * appends a page, applyResult, which blocks further load-more, or showDataError, which rolls the
 * page back. Each row's buttons either reopen an exam, start a retake whose result arrives in
 * showExam, or open the analysis screen in review or evaluation mode.
 */
package com.talrivel.leyikao.exam.acticity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.exam.adapter.ExamHistoricalAdapter;
import com.talrivel.leyikao.exam.contract.ExamMyHistoryContract;
import com.talrivel.leyikao.exam.entity.CreateCustomExamEntity;
import com.talrivel.leyikao.exam.entity.ExamMyHistoryEntity;
import com.talrivel.leyikao.exam.presenter.ExamMyHistoryPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.RefreshUtil;
import com.talrivel.leyikao.util.SnackbarUtil;
import com.talrivel.leyikao.widget.ExamOrderPop;
import com.talrivel.leyikao.widget.ExamTypePop;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 我的考试记录
 */
public class ExamMyHistoryActivity extends BaseActivity<ExamMyHistoryPresenter, ExamMyHistoryEntity>
        implements ExamMyHistoryContract.View, BGARefreshLayout.BGARefreshLayoutDelegate
        , BaseQuickAdapter.OnItemChildClickListener, ExamHistoricalAdapter.OnChildBtnClickListener {

    @BindView(R.id.exam_history_recyclerView)
    RecyclerView examHistoryRecyclerView;
    @BindView(R.id.exam_history_refresh)
    BGARefreshLayout examHistoryRefresh;
    @BindView(R.id.exam_history_type_tv)
    TextView examHistoryTypeTv;
    @BindView(R.id.exam_history_type_img)
    ImageView examHistoryTypeImg;
    @BindView(R.id.exam_history_order_tv)
    TextView examHistoryOrderTv;
    @BindView(R.id.exam_history_order_arrow)
    ImageView examHistoryOrderArrow;
    @BindView(R.id.exam_history_title_bottom_line)
    View examHistoryTitleBottomLine;
    /**
     * The adapter wraps examHistoryData itself, so clearing or filling that list and then calling
     * notifyDataSetChanged is how the screen is redrawn.
     */
    private ExamHistoricalAdapter examHistoricalAdapter;
    private ArrayList<ExamMyHistoryEntity.EntityBean> examHistoryData;

    /**
     * Page counter, starting at 1, sent to the presenter as a string; every reload resets it to 1
     * and each accepted load-more adds one.
     */
    private int currentPage = 1;
    /**
     * Despite its name, true means there is nothing more to load: applyResult sets it, load-more
     * is refused while it is set, and each reload clears it.
     */
    private boolean isLoadMore;
    private ExamMyHistoryPresenter examMyHistoryPresenter;
    private ExamOrderPop examOrderPop;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_history_stateView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_my_history;
    }

    @Override
    public ExamMyHistoryPresenter getPresenter() {
        // A direct reference is kept because initView, the reload and paging all call this
        // presenter through this field.
        examMyHistoryPresenter = new ExamMyHistoryPresenter(this);
        return examMyHistoryPresenter;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {
        // Relies on getPresenter having already set examMyHistoryPresenter; if it is still null,
        // this call throws.
        examMyHistoryPresenter.attachView(this, this);
//        初始化下拉刷新控件
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        examHistoryRefresh.setRefreshViewHolder(refreshViewHolder);
        examHistoryRefresh.setDelegate(this);
//        初始化 RecyclerView
        examHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.showLoadingView();
//        初始化箭头的旋转动画
        buildShowArrowAnima();
        buildDismissArrowAnima();
//        初始化middle Title-->排序的 popupWindow
        examOrderPop = new ExamOrderPop(this);
        // The chosen sort value is stored before any label change, so values outside 0 to 4 keep
        // the old label but still trigger a refetch with the new value.
        examOrderPop.setOnSortClickListener(order -> {
            ExamMyHistoryActivity.this.order = order;
            switch (order) {
                case 0:
                    examHistoryOrderTv.setText("排序");
                    break;
                case 1:
                    examHistoryOrderTv.setText(getResources().getString(R.string.order2));
                    break;
                case 2:
                    examHistoryOrderTv.setText(getResources().getString(R.string.order3));
                    break;
                case 3:
                    examHistoryOrderTv.setText(getResources().getString(R.string.order4));
                    break;
                case 4:
                    examHistoryOrderTv.setText(getResources().getString(R.string.order5));
                    break;
                default:
                    break;
            }
            // A new sort order invalidates every page already loaded, so the list restarts from
            // page 1.
            getExamHistoryAgain();

        });
        examOrderPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public boolean onBeforeDismiss() {
                // Rotates the arrow back while the popup is still closing; onDismiss then restores
                // the grey text and the plain arrow that startShowArrowAnima had switched to blue.
                startDismissArrowAnima(examHistoryOrderArrow);
                return super.onBeforeDismiss();
            }

            @Override
            public void onDismiss() {
                examHistoryOrderTv.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                examHistoryOrderArrow.setBackgroundResource(R.drawable.down_arrow);
            }
        });
        //        初始化middle Title-->分类 的 popupWindow
        examTypePop = new ExamTypePop(this);
        // Type 0 restores the generic 分类 label, and any other type shows the picked category's
        // name; either way the list reloads from page 1.
        examTypePop.setOnTypeClickListener((type, name) -> {
            ExamMyHistoryActivity.this.type = type;
            if (type == 0) {
                examHistoryTypeTv.setText("分类");
            } else {
                examHistoryTypeTv.setText(name);
            }
            getExamHistoryAgain();
        });
        examTypePop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public boolean onBeforeDismiss() {
                startDismissArrowAnima(examHistoryTypeImg);
                return super.onBeforeDismiss();
            }

            @Override
            public void onDismiss() {
                examHistoryTypeTv.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                examHistoryTypeImg.setBackgroundResource(R.drawable.down_arrow);
            }
        });
    }

    @Override
    protected void initData() {
        // The list is created only once and emptied on later calls, so the adapter built below and
        // getExamHistoryAgain always work on the same instance.
        if (examHistoryData == null) {
            examHistoryData = new ArrayList<>();
        }
        if (examHistoryData.size() > 0) {
            examHistoryData.clear();
        }
        examHistoricalAdapter = new ExamHistoricalAdapter(R.layout.iitem_exam_historical, examHistoryData);
        examHistoricalAdapter.isFirstOnly(false);
        examHistoricalAdapter.setOnChildBtnClickListener(this);
        examHistoryRecyclerView.setAdapter(examHistoricalAdapter);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen becomes visible, including the first time it
        // opens, so the first request is made here and not in initData.
        getExamHistoryAgain();
    }

    @Override
    public void showDataSuccess(ExamMyHistoryEntity examMyHistoryEntity) {
        // Appends rather than replaces: on a reload the list was emptied before the request, and
        // on load-more the new page goes after the ones already shown.
        List<ExamMyHistoryEntity.EntityBean> list = examMyHistoryEntity.getEntity().getList();
        examHistoryData.addAll(list);
        examHistoricalAdapter.notifyDataSetChanged();
//        关闭刷新 或者 加载窗口
        examHistoryRefresh.endRefreshing();
        examHistoryRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Marks that the server has no more pages, so onBGARefreshLayoutBeginLoadingMore shows a
        // snackbar instead of asking for another page.
        isLoadMore = true;
//        关闭刷新 或者 加载窗口
        examHistoryRefresh.endRefreshing();
        examHistoryRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
        // If a load-more fails, the page number is stepped back so the next attempt asks for the
        // same page: for example, a failure on page 3 leaves currentPage at 2, and the next pull
        // asks for 3 again. A failed page 1 is left unchanged.
        if (examHistoryRefresh.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
//        关闭刷新 或者 加载窗口
        examHistoryRefresh.endRefreshing();
        examHistoryRefresh.endLoadingMore();
    }


    @OnClick(R.id.exam_history_back)
    public void onViewClicked() {
        this.finish();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getExamHistoryAgain();
    }


    /**
     * The single reload path, used on resume, on pull-to-refresh and after any sort or category
     * change. The null check covers calls made before initData has created the list.
     */
    private void getExamHistoryAgain() {
        currentPage = 1;
        if (examHistoryData != null) {
            examHistoryData.clear();
            examHistoricalAdapter.notifyDataSetChanged();
        }
        examMyHistoryPresenter.getExamHistory(String.valueOf(currentPage), order, type);
        // Clears the no-more-data flag so load-more works again for the new query.
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout not to show its loading footer, because no
        // request is made.
        if (isLoadMore) {
            SnackbarUtil.ShortSnackbar(examHistoryRecyclerView, "没有更多数据了", 1).show();
            return false;
        }
        // The page is increased before the request, for example from 1 to 2; showDataError undoes
        // this step if the request fails.
        currentPage++;
        examMyHistoryPresenter.getExamHistory(String.valueOf(currentPage), order, type);
        return true;
    }

    @Override
    public void onChildBtnClick(int position, ExamMyHistoryEntity.EntityBean entityBean) {
        Bundle bundle = new Bundle();
        // Here position is a button code from the adapter, not a row index: 0 continues an
        // unsubmitted paper, 1 retakes, 2 opens the analysis and 3 opens the evaluation.
        switch (position) {
//            继续答题（未提交的试卷）
            case 0:
                int examId = entityBean.getId();
                ExamBeginAcitivity.start(ExamMyHistoryActivity.this, examId);
                break;
//            再次考试
            case 1:
                // The presenter creates a new exam from this record's id, and showExam then opens
                // it.
                mPresenter.startAgainExam(String.valueOf(entityBean.getId()));
                break;
//            解析
            case 2:
                int recordId = entityBean.getId();
                int type = entityBean.getType();
                bundle.putInt(Constant.EXAM_TYPE_KEY, type);
                bundle.putBoolean(Constant.HISTORY_TO_ANALYSIS, true);
                bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
                // Cases 2 and 3 send the same extras and differ only in this flag, which is false
                // for the analysis and true for the evaluation.
                bundle.putBoolean(Constant.EXAM_EVAL_KEY, false);
                this.startActivity(ExamAnalysisActivity.class, bundle);
                break;
//            评价
            case 3:
                int recordId2 = entityBean.getId();
                int type2 = entityBean.getType();
                bundle.putInt(Constant.EXAM_TYPE_KEY, type2);
                bundle.putBoolean(Constant.HISTORY_TO_ANALYSIS, true);
                bundle.putInt(Constant.EXAM_RECORD_ID, recordId2);
                bundle.putBoolean(Constant.EXAM_EVAL_KEY, true);
                this.startActivity(ExamAnalysisActivity.class, bundle);
                break;

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void showExam(CreateCustomExamEntity createCustomExamEntity) {
        // Called with the exam the presenter created for a retake, and starts it using the
        // returned entity.
        ExamBeginAcitivity.start(this, createCustomExamEntity.getEntity());
    }


    //    ----------------------------中间 Title 的动画 相关--------------------------------------
    private RotateAnimation showArrowAnima;
    private RotateAnimation dismissArrowAnima;
    /**
     * The current sort and category values; both start at 0, the value whose label shows the plain
     * 排序 or 分类 text, and both are sent with every history request.
     */
    private int order;
    private int type;
    private ExamTypePop examTypePop;

    /**
     * Built only once; the null check makes later calls return without creating a new object, so
     * every arrow shares the same animation.
     */
    private void buildShowArrowAnima() {
        if (showArrowAnima != null) {
            return;
        }
        // Turns the arrow from 0 to 180 degrees around its own centre (0.5, 0.5 of its size) over
        // 450 ms, and fillAfter keeps it upside down after the animation ends.
        showArrowAnima = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);
    }

    private void buildDismissArrowAnima() {
        if (dismissArrowAnima != null) {
            return;
        }
        dismissArrowAnima = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    /**
     * Clears any running animation before starting, so a dismiss rotation still in progress does
     * not conflict; it also tints the label and arrow blue to mark the open popup.
     */
    private void startShowArrowAnima(ImageView arrow, TextView tv) {
        if (arrow == null) {
            return;
        }
        arrow.clearAnimation();
        arrow.startAnimation(showArrowAnima);
        tv.setTextColor(getResources().getColor(R.color.col_3e83e5));
        arrow.setBackgroundResource(R.drawable.down_arrow_bule);
    }

    private void startDismissArrowAnima(ImageView arrow) {
        if (arrow == null) {
            return;
        }
        arrow.clearAnimation();
        arrow.startAnimation(dismissArrowAnima);
    }

    @OnClick({R.id.exam_history_type_layout, R.id.exam_history_order_layout})
    public void onViewClicked(View view) {
        // The arrow turns only if the popup is not already showing, so a second tap does not
        // rotate it again; both popups open below the title's bottom line.
        switch (view.getId()) {
            case R.id.exam_history_type_layout:
//                分类
                if (!examTypePop.isShowing()) {
                    startShowArrowAnima(examHistoryTypeImg, examHistoryTypeTv);
                }
                examTypePop.showPopupWindow(examHistoryTitleBottomLine);
                break;
            case R.id.exam_history_order_layout:
//                排序
                if (!examOrderPop.isShowing()) {
                    startShowArrowAnima(examHistoryOrderArrow, examHistoryOrderTv);
                }
                examOrderPop.showPopupWindow(examHistoryTitleBottomLine);
                break;
        }
    }
}
