/*
 * Shows a paged list of courses that the user can narrow by subject, sort order, course type and
 * year, and opens a course's detail screen when a row is tapped. Filter changes go through
 * getCourseAgain, which resets to page 1 and calls getList to send the current page, order,
 * subject, year and type to the presenter. The presenter answers through showDataSuccess,
 * applyResult or showDataError. The refresh layout drives pull-to-refresh and load-more, with
 * currentPage and isLoadMore as shared paging state. Three pop-ups choose subject, sort and
 * filter, and currentClick records which one was opened so the shared dismiss listener restores
 * the right header item.
 */
package com.talrivel.leyikao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.CourseListAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.CourseListContract;
import com.talrivel.leyikao.entity.AddClassEntity;
import com.talrivel.leyikao.entity.ClassAllEntity;
import com.talrivel.leyikao.entity.CourseListEntity;
import com.talrivel.leyikao.entity.SubjectBean;
import com.talrivel.leyikao.presenter.CourseListPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.RefreshUtil;
import com.talrivel.leyikao.util.ToastUtil;
import com.talrivel.leyikao.widget.ClassificationPop;
import com.talrivel.leyikao.widget.FilterPop;
import com.talrivel.leyikao.widget.SortPop;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Acts as the view, the refresh delegate, the callback target of all three pop-ups and the
 * adapter's item click handler, so each of those callbacks lands here and changes the shared
 * fields below.
 */
public class CourseListActivity extends BaseActivity<CourseListPresenter, CourseListEntity> implements CourseListContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, SortPop.OnSortClickListener,
        FilterPop.OnFilterOKClickListener, ClassificationPop.OnSubjectItemClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.courseList_title_back)
    ImageView courseListTitleBack;
    @BindView(R.id.courseList_recyclerView)
    RecyclerView courseListRecyclerView;
    @BindView(R.id.courseList_refresh)
    BGARefreshLayout courseListRefresh;
    @BindView(R.id.classification_text)
    TextView classificationText;
    @BindView(R.id.classification_image)
    ImageView classificationImage;
    @BindView(R.id.classification_layout)
    LinearLayout classificationLayout;
    @BindView(R.id.sort_text)
    TextView sortText;
    @BindView(R.id.sort_image)
    ImageView sortImage;
    @BindView(R.id.sort_layout)
    LinearLayout sortLayout;
    @BindView(R.id.filter_text)
    TextView filterText;
    @BindView(R.id.filter_image)
    ImageView filterImage;
    @BindView(R.id.filter_layout)
    LinearLayout filterLayout;
    @BindView(R.id.classification_title)
    LinearLayout classificationTitle;
    @BindView(R.id.courseList_title_bottom_line)
    TextView courseListTitleBottomLine;


    /**
     * 1-based page number sent to the server; a response for page 1 replaces the list and any
     * higher page is appended.
     */
    private int currentPage = 1;
    private CourseListPresenter courseListPresenter;
    private CourseListAdapter courseListAdapter;
    /**
     * Each animation is built once in initView and reused for every header arrow.
     */
    private RotateAnimation showArrowAnima;
    private RotateAnimation dismissArrowAnima;
    /**
     * An empty subjectId is sent to the presenter as null, meaning no subject filter.
     */
    private String subjectId, subjectName;//科目id、名称
    /**
     * Set to true by applyResult, after which load-more is refused until a pull-to-refresh clears
     * it.
     */
    private boolean isLoadMore;
    /**
     * Null sends no sort order; onSortClick sets one of four Constant values.
     */
    private String orderType;//排序方式
    private SortPop sortPop;//排序PopupWindows
    private FilterPop filterPop;//筛选PopupWindows
    /**
     * Null means no course type or year restriction; onFilterOKClick sets them.
     */
    private String courseTypeKey, currentYear;
    /**
     * One Bundle is reused for every detail launch, so each tap overwrites the same keys.
     */
    private Bundle bundle;

    @BindView(R.id.courseList_subjectName)
    TextView courseTitleName;
    /**
     * Stays null until showVocationData delivers the subjects; until then the subject header shows
     * a network toast instead of opening.
     */
    private ClassificationPop classificationPop;
    /**
     * 0 means no pop-up is tracked; unRegisterSomething resets it to 0.
     */
    private int currentClick = 0; // 当前点击的按钮：1-科目、2-排序、3-筛选

    @Override
    protected View injectTarget() {
        // Hands the course_list_stateView container to the base class.
        return findViewById(R.id.course_list_stateView);
    }

    @Override
    protected void reloadActivity() {
        // Reloads the current page with the current filters; unlike getCourseAgain it does not
        // reset to page 1.
        getList();
    }

    @Override
    public void showClassListData(ClassAllEntity classAllEntity) {

    }

    @Override
    public void onAddClassSuccess(AddClassEntity addClassEntity) {

    }

    public void getList() {
        // The third argument is always null, and an empty subjectId becomes null; orderType,
        // currentYear and courseTypeKey are passed as they stand, null included.
        courseListPresenter.getCourseListData(String.valueOf(currentPage), orderType, null,
                TextUtils.isEmpty(subjectId) ? null : subjectId, currentYear, courseTypeKey);
    }

    @Override
    public CourseListPresenter getPresenter() {
        // Builds a new presenter on each call and keeps it in courseListPresenter, which initView,
        // initData and getList dereference, so this must run before them.
        courseListPresenter = new CourseListPresenter(this);
        return courseListPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_list;
    }

    @Override
    protected void initView() {
        courseListPresenter.attachView(this, CourseListActivity.this);
        showLoadingView();
        buildShowArrowAnima();
        buildDismissArrowAnima();
        // With this activity as delegate, pulls reach onBGARefreshLayoutBeginRefreshing and
        // load-more reaches onBGARefreshLayoutBeginLoadingMore.
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        courseListRefresh.setRefreshViewHolder(refreshViewHolder);
        courseListRefresh.setDelegate(this);
        courseListRecyclerView.setHasFixedSize(true);
        courseListRecyclerView.setLayoutManager(new LinearLayoutManager(CourseListActivity.this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        bundle = new Bundle();
        sortPop = new SortPop(CourseListActivity.this);
        sortPop.setOnDismissListener(onDismissListener);
        sortPop.setOnSortClickListener(CourseListActivity.this);
        filterPop = new FilterPop(CourseListActivity.this);
        filterPop.setOnDismissListener(onDismissListener);
        filterPop.setOnFilterOKClickListener(CourseListActivity.this);
        // The adapter starts with null data and is filled by showDataSuccess.
        courseListAdapter = new CourseListAdapter(CourseListActivity.this, R.layout.item_recommend_course, null);
        courseListAdapter.setOnItemClickListener(CourseListActivity.this);
        courseListAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        courseListAdapter.isFirstOnly(true);
        courseListRecyclerView.setAdapter(courseListAdapter);
        // Subjects are requested here; classificationPop exists only after showVocationData
        // answers.
        courseListPresenter.getVocationData();
        getCourseAgain();
    }

    @Override
    public void showDataSuccess(CourseListEntity entity) {
        // Page 1 replaces the rows so a refresh or filter change clears old results; later pages
        // append. For example, after two load-mores currentPage is 3 and its rows follow those of
        // pages 1 and 2.
        if (1 == currentPage) {
            courseListAdapter.setNewData(entity.getEntity().getList());
        } else {
            courseListAdapter.addData(entity.getEntity().getList());
        }
        // Both indicators are ended because the request may have come from either a pull or a
        // load-more.
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // From here on onBGARefreshLayoutBeginLoadingMore returns false until a pull-to-refresh
        // sets the flag back to false.
        isLoadMore = true;
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String errorMsg) {
        ToastUtil.showShort(errorMsg);
        // Undoes the increment made by load-more so the next load-more asks for the same page
        // again; page 1 is never lowered. For example, a failed page 3 sets currentPage back to 2,
        // and the next load-more requests 3 again.
        if (currentPage > 1) {
            currentPage--;
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Reloads page 1 with the current filters and clears isLoadMore so load-more works again
        // after a refresh.
        getCourseAgain();
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines this load-more; otherwise the page number is raised before
        // getList so the request carries the next page.
        if (isLoadMore) {
            return false;
        }
        currentPage++;
        getList();
        return true;
    }

    private void buildShowArrowAnima() {
        // The guard keeps the first instance, so repeated calls don't rebuild it.
        if (showArrowAnima != null) {
            return;
        }
        // Rotates 0 to 180 degrees about the view's center in 450 ms; fillAfter keeps the arrow
        // turned after it ends.
        showArrowAnima = new RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);
    }

    private void buildDismissArrowAnima() {
        if (dismissArrowAnima != null) {
            return;
        }
        // Same timing as the show animation but from 180 back to 0 degrees.
        dismissArrowAnima = new RotateAnimation(180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    @Override
    public void setAdapter() {

    }

    private void startShowArrowAnima(ImageView imageView, TextView textView) {
        // Only imageView is checked; the label is colored col_3e83e5 and the arrow gets the blue
        // drawable, which onDismiss later replaces with col_2f2f2f and down_arrow.
        if (imageView == null) {
            return;
        }
        imageView.clearAnimation();
        imageView.startAnimation(showArrowAnima);
        textView.setTextColor(getResources().getColor(R.color.col_3e83e5));
        imageView.setBackgroundResource(R.drawable.down_arrow_bule);
    }

    private void startDismissArrowAnima(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // Only rotates the arrow back; label color and drawable are restored in onDismiss.
        imageView.clearAnimation();
        imageView.startAnimation(dismissArrowAnima);
    }

    /**
     * Shared by all three pop-ups, so it reads currentClick to pick the header item; currentClick
     * must be set before a pop-up is shown.
     */
    private BasePopupWindow.OnDismissListener onDismissListener =// 弹出窗隐藏的监听器，主要是为了将箭头朝向切换
            new BasePopupWindow.OnDismissListener() {

                @Override
                public boolean onBeforeDismiss() {
                    // The arrow rotates back before the window closes; returning the super result
                    // keeps the default decision on whether dismissal proceeds.
                    if (currentClick == 1) {
                        startDismissArrowAnima(classificationImage);
                    } else if (currentClick == 2) {
                        startDismissArrowAnima(sortImage);
                    } else if (currentClick == 3) {
                        startDismissArrowAnima(filterImage);
                    }
                    return super.onBeforeDismiss();
                }

                @Override
                public void onDismiss() {
                    // With currentClick at 0 none of the branches runs and no header item changes.
                    if (currentClick == 1) {
                        classificationText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                        classificationImage.setBackgroundResource(R.drawable.down_arrow);
                    } else if (currentClick == 2) {
                        sortText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                        sortImage.setBackgroundResource(R.drawable.down_arrow);
                    } else if (currentClick == 3) {
                        filterText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                        filterImage.setBackgroundResource(R.drawable.down_arrow);
                    }
                }
            };

    @OnClick({R.id.classification_layout, R.id.sort_layout, R.id.filter_layout, R.id.courseList_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.courseList_title_back:
                finish();
                break;
            case R.id.classification_layout://科目
                // The subject pop-up exists only after the subject list has loaded.
                if (null != classificationPop) {
                    currentClick = 1;
                    // The arrow animation starts only when the pop-up is closed, so tapping an
                    // open header does not replay it, while showPopupWindow is still called on
                    // every tap.
                    if (!classificationPop.isShowing()) {
                        startShowArrowAnima(classificationImage, classificationText);
                    }
                    classificationPop.showPopupWindow(courseListTitleBottomLine);
                } else {
                    showShortToast("请检查网络并重试");
                }
                break;
            case R.id.sort_layout://排序
                currentClick = 2;
                if (!sortPop.isShowing()) {
                    startShowArrowAnima(sortImage, sortText);
                }
                // Each pop-up is anchored to courseListTitleBottomLine, below the header row.
                sortPop.showPopupWindow(courseListTitleBottomLine);
                break;
            case R.id.filter_layout://筛选
                currentClick = 3;
                if (!filterPop.isShowing()) {
                    startShowArrowAnima(filterImage, filterText);
                }
                filterPop.showPopupWindow(courseListTitleBottomLine);
                break;
        }
    }

    @Override
    public void unRegisterSomething() {
        // Resetting to 0 makes a later dismiss callback leave every header item unchanged.
        currentClick = 0;
    }

    /**
     * 排序弹窗回调
     *
     * @param type 排序的参数，1-时间升序、2-时间降序、3-价格降序、4-价格升序
     */
    @Override
    public void onSortClick(int type) {
        // Each known type sets the label and orderType and reloads from page 1; any other value
        // changes nothing and sends no request.
        switch (type) {
            case 1://时间升序
                sortText.setText(getResources().getString(R.string.sort1));
                orderType = Constant.ASCENDINGBYTIME;
                getCourseAgain();
                break;
            case 2://时间降序
                sortText.setText(getResources().getString(R.string.sort2));
                orderType = Constant.DESCENDINGBYTIME;
                getCourseAgain();
                break;
            case 3://价格降序
                sortText.setText(getResources().getString(R.string.sort4));
                orderType = Constant.DESCENDINGBYPRICE;
                getCourseAgain();
                break;
            case 4://价格升序
                sortText.setText(getResources().getString(R.string.sort3));
                orderType = Constant.ASCENDINGBYPRICE;
                getCourseAgain();
                break;
            default:
                break;
        }
    }

    /**
     * 筛选弹窗回调
     *
     * @param selectType 课程类型
     * @param currentYear 年份
     */
    @Override
    public void onFilterOKClick(String selectType, String currentYear) {

        Log.i("zq", "selectType" + selectType + "-----" + currentYear);

        // The all_course text or an empty value clears the course type to null; any other text is
        // kept as courseTypeKey.
        if (selectType.equals(getResources().getString(R.string.all_course))) {
            this.courseTypeKey = null;
        } else {
            if (TextUtils.isEmpty(selectType)) {
                this.courseTypeKey = null;
            } else {
                this.courseTypeKey = selectType;
            }
        }
        // The year uses the same rule and the same all_course text, so for example choosing that
        // entry for both sends no type and no year.
        if (currentYear.equals(getResources().getString(R.string.all_course))) {
            this.currentYear = null;
        } else {
            if (TextUtils.isEmpty(currentYear)) {
                this.currentYear = null;
            } else {
                this.currentYear = currentYear;
            }
        }
        getCourseAgain();
    }

    @Override
    public void onSubjectItemClick(String value, String key) {
        // Only value is used; key is ignored. Choosing a subject keeps type and year filters but
        // clears the sort order and resets its label.
        subjectId = value;
        sortText.setText(getResources().getString(R.string.sort));
        orderType = null;
        currentPage = 1;
        getCourseAgain();
    }

    private void getCourseAgain() {
        // isLoadMore is left unchanged, so a filter change doesn't re-enable load-more.
        currentPage = 1;
        getList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows come from the adapter's own data, so position indexes the list last given by
        // showDataSuccess.
        if (null == courseListAdapter) {
            return;
        }
        List<CourseListEntity.EntityBean.ListBean> entityList = courseListAdapter.getData();
        if (entityList.isEmpty()) {
            return;
        }
        int courseId = entityList.get(position).getId();
        String courseTypeKey = entityList.get(position).getCourseTypeKey();
        // Id, course type key, large mobile image URL and course name go into the shared bundle
        // before CourseDetailActivity starts.
        bundle.putInt(Constant.COURSEID, courseId);
        bundle.putString(Constant.COURSE_TYPE_KEY, courseTypeKey);
        bundle.putString(Constant.COURSE_IMG_KEY, entityList.get(position).getImageMap().getMobileUrlMap().getLarge());
        bundle.putString(Constant.COURSE_NAME, entityList.get(position).getCourseName());
        CourseListActivity.this.startActivity(CourseDetailActivity.class, bundle);
    }

    @Override
    public void showVocationData(SubjectBean subjectBean) {
        List<SubjectBean.EntityBean> vocationList = subjectBean.getEntity();
        // A new pop-up is built each time subjects arrive, wired to the shared dismiss listener
        // and to onSubjectItemClick.
        classificationPop = new ClassificationPop(CourseListActivity.this, vocationList, "course");
        classificationPop.setOnDismissListener(onDismissListener);
        classificationPop.setOnSubjectItemClickListener(CourseListActivity.this);
    }
}
