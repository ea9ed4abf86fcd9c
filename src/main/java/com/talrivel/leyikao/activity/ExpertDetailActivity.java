/*
 * Shows a teacher's profile in a shared header view, then lists either the teacher's questions
 * (paged) or the teacher's courses, depending on the teacher record fetched from the presenter.
 * initView reads the intent, builds the header and empty-state footer views, fills the header from
 * the serialized teacherBean extra and sets up the refresh layout. initData then asks for teacher
 * info, and showTeacherInfoSuccess picks the adapter and makes the first list request. Pull-down
 * refresh, load-more, restarts and EventBus messages all drive paging through the shared
 * currentPage and isLoadMore fields, and each shown presenter callback stops the refresh layout's
 * spinners.
 */
package com.talrivel.leyikao.activity;

import android.os.Bundle;
import android.os.Message;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.CourseListAdapter;
import com.talrivel.leyikao.adapter.ExperCourseListAdapter;
import com.talrivel.leyikao.adapter.ExperQuestionListAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.ExpertDetailActivityContract;
import com.talrivel.leyikao.entity.CourseListEntity;
import com.talrivel.leyikao.entity.ExperListEntity;
import com.talrivel.leyikao.entity.ExpertQuestionListEntity;
import com.talrivel.leyikao.entity.TeacherInfoEntity;
import com.talrivel.leyikao.presenter.ExpertDetailActivityPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.util.RefreshUtil;
import com.talrivel.leyikao.util.UriUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专家详情
 */
public class ExpertDetailActivity extends BaseActivity<ExpertDetailActivityPresenter, ExpertQuestionListEntity> implements ExpertDetailActivityContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.register_title_back)
    ImageView registerTitleBack;
    @BindView(R.id.expert_detail_avatar)
    SimpleDraweeView expertDetailAvatar;

    @BindView(R.id.expert_detail_recyclerView)
    RecyclerView expertDetailRecyclerView;
    @BindView(R.id.expert_detail_refresh)
    BGARefreshLayout expertDetailRefresh;
    /**
     * Created in getPresenter and used in initView, so getPresenter must have run before initView
     * or the attachView call fails.
     */
    private ExpertDetailActivityPresenter expertDetailActivityPresenter;
    /**
     * Set true by applyResult and showExperAmmountEmpty when there is nothing more to page in;
     * while true, load-more returns false. Refresh and onRestart clear it.
     */
    private boolean isLoadMore;
    private ExperQuestionListAdapter experQuestionListAdapter;
    private CourseListAdapter courseListAdapter;
    private View headView;
    private List<ExpertQuestionListEntity.EntityBean.ListBean> questionListBeanList;
    private TextView expertDetailTeacherName, expertDetailStudentNum;
    private TextView expertDetailTotalQuestionNum;
    private TextView  expertDetailPayAsk;
    private TextView expertDetailSolveNum;
    private int teacherId;
    /**
     * Page number sent with every list request: refresh, onRestart and updateInfo reset it to 1,
     * load-more increments it, and a failed later page decrements it.
     */
    private int currentPage = 1;  //下一页从 2 开始
    private TextView expertDetailIntroduction;  //缩小2行后的介绍
    private TextView expertDetailIntroductionTwo;//未缩小的介绍
    private TextView see_all_tv;
    private String teacherDepict;
    private TextView nodata_tv;
    private View footView;
    private LinearLayout num_layout;
    /**
     * Read from the intent with -1 as the default; only the value 0 hides the count row and the
     * pay-to-ask button in the header.
     */
    private int isQuestion ;
    /**
     * Copied from the teacher-info response. A value of 1 selects question-list mode and any other
     * value selects course-list mode; onItemClick branches on it too.
     */
    private int isTeacherQuestion ;
    private TextView course_qus_list;
    /**
     * Assigned only in showTeacherCourseListSuccess from the latest response, and indexed by
     * position in onItemClick when the screen is in course mode.
     */
    private List<CourseListEntity.EntityBean.ListBean> courseList;
    private ExperCourseListAdapter experCourseListAdapter;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.expert_detail_refresh);
    }

    @Override
    protected void reloadActivity() {
        // Reloads the question list at the current page; it does not go back through the
        // teacher-info request.
        showLoadingView();
        expertDetailActivityPresenter.getExperDetailData(String.valueOf(teacherId), String.valueOf(currentPage));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return to the foreground reloads page 1 of the question list and clears isLoadMore
        // so paging can start again.
        currentPage = 1;
        expertDetailActivityPresenter.getExperDetailData(String.valueOf(teacherId), String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_detail;
    }

    @Override
    public ExpertDetailActivityPresenter getPresenter() {
        expertDetailActivityPresenter = new ExpertDetailActivityPresenter(this);
        return expertDetailActivityPresenter;
    }

    @Override
    protected void initView() {
        // The check avoids registering twice, because EventBus rejects a second registration of
        // the same subscriber; unRegisterSomething reverses this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        teacherId = getIntent().getIntExtra(Constant.TEACHERID_KEY, Constant.TEACHERID_DEFAULT); //老师id
        expertDetailActivityPresenter.attachView(this, this);

        // Must be read before initHead, because getHeaderView uses isQuestion to decide whether
        // the count row and the ask button are shown.
        isQuestion = getIntent().getIntExtra(Constant.IS_QUESTION, -1);

        initHead();
        initFoot();
        BGAMeiTuanRefreshViewHolder refreshHolder = RefreshUtil.getRefreshHolder(true);
        expertDetailRefresh.setRefreshViewHolder(refreshHolder);
        expertDetailRefresh.setDelegate(this);
        expertDetailRecyclerView.setHasFixedSize(true);
        expertDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // This list is later handed to ExperQuestionListAdapter in showTeacherInfoSuccess.
        if (null == questionListBeanList) {
            questionListBeanList = new ArrayList<>();
        }
        //老师基本信息
        ExperListEntity.EntityBean.ListBean teacherBean = (ExperListEntity.EntityBean.ListBean) getIntent().getSerializableExtra("teacherBean");
        // showExperDetail returns at once when the extra is missing, which leaves the header
        // fields empty.
        showExperDetail(teacherBean);

        // post defers the check until the header has been laid out, since getLineCount returns 0
        // before layout. Both branches show the two-line view and hide the full one; only text
        // longer than two lines, say four, also shows see_all_tv.
        expertDetailIntroductionTwo.post(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int linNum;
                        linNum = expertDetailIntroductionTwo.getLineCount();
                        if (linNum > 2) {
                            expertDetailIntroduction.setVisibility(View.VISIBLE);
                            expertDetailIntroductionTwo.setVisibility(View.GONE);
                            see_all_tv.setVisibility(View.VISIBLE);
                        } else {
                            expertDetailIntroduction.setVisibility(View.VISIBLE);
                            expertDetailIntroductionTwo.setVisibility(View.GONE);
                            see_all_tv.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });

    }


    private void initHead() {
        getHeaderView();
    }

    private void initFoot() {
        getFootView();
    }

    private void getFootView() {
        // Empty-state footer, inflated once and then added to or removed from whichever adapter is
        // active.
        footView = getLayoutInflater().inflate(R.layout.empty_expert_detail, null, false);
        nodata_tv = footView.findViewById(R.id.nodata_tv);
    }

    private void getHeaderView() {
        // Inflated without a parent so it can be attached as the adapter header; every header
        // widget is looked up from it rather than from the activity layout.
        headView = getLayoutInflater().inflate(R.layout.head_expert_detail, null, false);
        expertDetailTeacherName = headView.findViewById(R.id.expert_detail_teacherName);
        course_qus_list = headView.findViewById(R.id.course_qus_list);
        expertDetailIntroduction = headView.findViewById(R.id.expert_detail_introduction);
        expertDetailIntroductionTwo = headView.findViewById(R.id.expert_detail_introduction_two);
        see_all_tv = headView.findViewById(R.id.see_all_tv);
        expertDetailStudentNum = headView.findViewById(R.id.expert_detail_studentNum);
        expertDetailPayAsk = headView.findViewById(R.id.expert_detail_pay_ask);
        num_layout = headView.findViewById(R.id.num_layout);
        if (isQuestion == 0) {
            num_layout.setVisibility(View.GONE);
            expertDetailPayAsk.setVisibility(View.GONE);
        } else {
            num_layout.setVisibility(View.VISIBLE);
            expertDetailPayAsk.setVisibility(View.VISIBLE);
            // The activity handles this click in onClick.
            expertDetailPayAsk.setOnClickListener(this);
        }
        expertDetailTotalQuestionNum = headView.findViewById(R.id.expert_detail_total_question_num);
        expertDetailSolveNum = headView.findViewById(R.id.expert_detail_solveNum);

        // Expanding works one way only: once the full text is shown, nothing collapses it again.
        see_all_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (see_all_tv.getVisibility() == View.VISIBLE) {
                    see_all_tv.setVisibility(View.GONE);
                    expertDetailIntroduction.setVisibility(View.GONE); //收起
                    expertDetailIntroductionTwo.setVisibility(View.VISIBLE); //展示
                }
            }
        });
    }

    @Override
    protected void initData() {
        showLoadingView();
        // The first request is for teacher info; the list request follows from
        // showTeacherInfoSuccess once the mode is known.
        expertDetailActivityPresenter.getExperInfoData(String.valueOf(teacherId));
    }

    @Override
    public void showDataSuccess(ExpertQuestionListEntity data) {
        expertDetailRefresh.setPullDownRefreshEnable(true);
        // For example, a total of 12 is shown as (12).
        expertDetailTotalQuestionNum.setText(String.valueOf("(" + data.getEntity().getTotal() + ")"));
        // Only the question adapter is updated here: page 1 replaces the rows, later pages append,
        // and a single footer (the empty view) is removed once data arrives.
        if (null != experQuestionListAdapter) {
            if (currentPage == 1) {
                experQuestionListAdapter.setNewData(data.getEntity().getList());
            } else {
                experQuestionListAdapter.addData(data.getEntity().getList());
            }
            if (experQuestionListAdapter.getFooterLayoutCount() == 1) {
                experQuestionListAdapter.removeAllFooterView();
            }
        }

        expertDetailRefresh.endLoadingMore();
        expertDetailRefresh.endRefreshing();
    }


    private void showExperDetail(ExperListEntity.EntityBean.ListBean data) {
        if (data == null)
            return;
        //老师头像
        expertDetailAvatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, data.getImageMap().getMobileUrlMap().getLarge()));
        expertDetailTeacherName.setText(data.getTeacherName());//老师
        teacherDepict = data.getDepict();
        expertDetailIntroduction.setText(teacherDepict);
        expertDetailIntroductionTwo.setText(teacherDepict);
        expertDetailStudentNum.setText(String.valueOf(data.getUserNum()));
        expertDetailSolveNum.setText(String.valueOf(data.getQuestionNum()));
        // A fee of exactly zero switches the button to the green free-ask style; any other fee is
        // shown per question, so 9.9 becomes ¥9.9/次 提问.
        if (data.getQuestionFee() == 0.00) {
            expertDetailPayAsk.setBackgroundResource(R.drawable.btn_shape_green_exper);
            expertDetailPayAsk.setText("免费提问");
        } else {
            expertDetailPayAsk.setText("¥" + data.getQuestionFee() + "/次 提问");
        }

    }

    private void updateInfo() {
        // The stored user id is pushed into the adapter before page 1 is reloaded, so the adapter
        // holds the current id when the rows are redrawn.
        int localUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        if (null != experQuestionListAdapter) {
            experQuestionListAdapter.setUserId(localUserId);
        }
        currentPage = 1;
        expertDetailActivityPresenter.getExperDetailData(String.valueOf(teacherId), String.valueOf(currentPage));
    }




    /**
     * 更新提问列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgain(Message message) {
        // Only message code 1104 is handled; every other code is ignored.
        switch (message.what) {
            case 1104:
                //从新拉取数据
                updateInfo();
                break;
        }
    }


    @Override
    public void applyResult() {
        // Stops further load-more requests until a refresh or restart clears the flag.
        isLoadMore = true;
        expertDetailRefresh.endLoadingMore();
        expertDetailRefresh.endRefreshing();
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
        // A failed later page is asked for again on the next load-more.
        if (currentPage > 1) {
            // For example, if page 3 fails, currentPage drops back to 2, and the next load-more
            // increments it and requests page 3 again.
            currentPage--;
        }
        expertDetailRefresh.endLoadingMore();
        expertDetailRefresh.endRefreshing();
    }


    @Override
    public void setAdapter() {

    }


    @OnClick(R.id.register_title_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.register_title_back) {
            ExpertDetailActivity.this.finish();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh restarts at page 1 with the question-list request and allows load-more again.
        currentPage = 1;
        expertDetailActivityPresenter.getExperDetailData(String.valueOf(teacherId), String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout that no load is under way, so no footer spinner
        // is shown; returning true means the next page has been requested.
        if (isLoadMore) {
            return false;
        }
        currentPage++;
        expertDetailActivityPresenter.getExperDetailData(String.valueOf(teacherId), String.valueOf(currentPage));
        return true;
    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A user whose id still equals Constant.USERDEFAULTID is sent to LoginActivity instead.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            ExpertQuestionListEntity.EntityBean.ListBean bean = (ExpertQuestionListEntity.EntityBean.ListBean) adapter.getItem(position);
            // An attender goes straight to the question detail; anyone else goes to
            // SubmitOrderActivity with the attend order type and that question's id.
            if (bean.isAttender()) {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.QUESTIONID_KEY, bean != null ? bean.getId() : -1);
                startActivity(QuestionDetailActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.QUESTIONID_KEY, bean.getId());
                bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_ATTEND);
                startActivity(SubmitOrderActivity.class, bundle);
            }
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Branches on the mode chosen in showTeacherInfoSuccess. Course mode reads the clicked
        // course from courseList by position and passes on its id, type key, large image URL and
        // name.
        if (isTeacherQuestion == 1) {
            ExpertQuestionListEntity.EntityBean.ListBean bean = (ExpertQuestionListEntity.EntityBean.ListBean) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.QUESTIONID_KEY, bean != null ? bean.getId() : -1);
            startActivity(QuestionDetailActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            int id = courseList.get(position).getId();
            String courseTypeKey = courseList.get(position).getCourseTypeKey();
            bundle.putInt(Constant.COURSEID, id);
            bundle.putString(Constant.COURSE_TYPE_KEY, courseTypeKey);
            bundle.putString(Constant.COURSE_IMG_KEY, courseList.get(position).getImageMap().getMobileUrlMap().getLarge());
            bundle.putString(Constant.COURSE_NAME, courseList.get(position).getCourseName());
            startActivity(CourseDetailActivity.class, bundle);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the pay-to-ask button with the same login check as item child clicks, then opens
        // PutQuestionActivity for this teacher.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.TEACHERID_KEY, teacherId);
            startActivity(PutQuestionActivity.class, bundle);
        }
    }

    @Override
    public void showExperAmmountEmpty() {
        if (null != experQuestionListAdapter) {
            // The footer is added only when none is present, so repeated empty results do not
            // stack copies; isLoadMore then stops further paging.
            if (experQuestionListAdapter.getFooterLayoutCount() == 0) {
                experQuestionListAdapter.addFooterView(footView);
            }
        }
        isLoadMore = true;
        expertDetailRefresh.endLoadingMore();
        expertDetailRefresh.endRefreshing();

    }

    @Override
    public void showTeacherInfoSuccess(TeacherInfoEntity data) {
        // This value, not the intent's isQuestion, decides which list and which adapter the screen
        // uses.
        isTeacherQuestion = data.getEntity().getIsQuestion();

        if (isTeacherQuestion == 1) {
            course_qus_list.setText("问题列表");
            // The shared questionListBeanList backs the adapter and headView becomes its header;
            // the first list request then goes out using the current currentPage.
            experQuestionListAdapter = new ExperQuestionListAdapter(R.layout.item_exper_question_list, questionListBeanList, this);
            experQuestionListAdapter.addHeaderView(headView);
            experQuestionListAdapter.setOnItemClickListener(this);
            experQuestionListAdapter.setOnItemChildClickListener(this);
            experQuestionListAdapter.isFirstOnly(true);
            expertDetailRecyclerView.setAdapter(experQuestionListAdapter);
            expertDetailActivityPresenter.getExperDetailData(String.valueOf(teacherId), String.valueOf(currentPage));
        } else {
            course_qus_list.setText("课程列表");
            // Course mode hides the ask button even if getHeaderView made it visible.
            expertDetailPayAsk.setVisibility(View.GONE);

            courseListAdapter = new CourseListAdapter(this, R.layout.item_recommend_course, courseList);
            courseListAdapter.addHeaderView(headView);
            courseListAdapter.setOnItemClickListener(this);
            courseListAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
            courseListAdapter.isFirstOnly(true);
            expertDetailRecyclerView.setAdapter(courseListAdapter);
            expertDetailActivityPresenter.getTeacherCourseListData(String.valueOf(teacherId), String.valueOf(currentPage));
        }
    }

    /**
     * 老师相关课程
     *
     * @param data
     */
    @Override
    public void showTeacherCourseListSuccess(CourseListEntity data) {
        // Replaced by each response's list, so after several pages it holds only the most recent
        // page.
        courseList = data.getEntity().getList();
        expertDetailRefresh.setPullDownRefreshEnable(true);
        expertDetailTotalQuestionNum.setText(String.valueOf("(" + data.getEntity().getTotal() + ")"));
        // A total of zero puts the no-courses text into the shared footer and adds the footer.
        // Otherwise page 1 replaces the rows, later pages append, and a single footer is removed.
        if (data.getEntity().getTotal() == 0) {
            nodata_tv.setText("老师列表下还没有课程!");
            courseListAdapter.addFooterView(footView);
        } else {
            if (currentPage == 1) {
                courseListAdapter.setNewData(data.getEntity().getList());
            } else {
                courseListAdapter.addData(data.getEntity().getList());
            }

            if (null != courseListAdapter) {
                if (courseListAdapter.getFooterLayoutCount() == 1) {
                    courseListAdapter.removeAllFooterView();
                }
            }
        }

        expertDetailRefresh.endLoadingMore();
        expertDetailRefresh.endRefreshing();
    }
}
