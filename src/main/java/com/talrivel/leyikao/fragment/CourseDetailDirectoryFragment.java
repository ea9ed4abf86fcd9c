/*
 * Shows the chapter directory of a course, or of each course in a package, and turns taps on it
 * into events for the host activity. The data arrives over EventBus. A sticky DirectoryMessage
 * fills directoryEntity, and generateDatas splits it into one row list per course. index picks
 * which of those lists the adapter shows; the previous/next buttons change it, and so does a 1103
 * message. A tap on a section stores catalogId and posts a feed-update message, and when the
 * section has content it also posts a record-time entity and a CourseMessage. CheckExamEvent and
 * the 1102 purchase message decide between the exam, payment and login screens.
 */
package com.talrivel.leyikao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.activity.AdvisoryActivity;
import com.talrivel.leyikao.activity.CourseDetailActivity;
import com.talrivel.leyikao.activity.DownloadSelectActivity;
import com.talrivel.leyikao.activity.FeedBackActivity;
import com.talrivel.leyikao.activity.LoginActivity;
import com.talrivel.leyikao.activity.SubmitOrderActivity;
import com.talrivel.leyikao.adapter.CourseDetailDirectoryAdapter;
import com.talrivel.leyikao.base.BaseFragment;
import com.talrivel.leyikao.entity.AddRecordTimeEntity;
import com.talrivel.leyikao.entity.CheckExamEvent;
import com.talrivel.leyikao.entity.CourseDetailEntity;
import com.talrivel.leyikao.entity.CourseDetailToOtherMessage;
import com.talrivel.leyikao.entity.CourseFrgToAcMessage;
import com.talrivel.leyikao.entity.CourseMessage;
import com.talrivel.leyikao.entity.DirectoryMessage;
import com.talrivel.leyikao.exam.acticity.ExamBeginAcitivity;
import com.talrivel.leyikao.util.BundleFactory;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.ToastUtil;
import com.talrivel.leyikao.widget.BottomDialog;
import com.talrivel.leyikao.widget.CoursePayPop;
import com.talrivel.leyikao.widget.OpenExamPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives section taps from the adapter through OnDirClickListener. The overridden BaseFragment
 * hooks supply the layout, the state-view host and EventBus cleanup.
 */
public class CourseDetailDirectoryFragment extends BaseFragment implements CourseDetailDirectoryAdapter.OnDirClickListener {

    @BindView(R.id.course_detail_directory_recyclerView)
    RecyclerView courseDetailDirectoryRecyclerView;

    @BindView(R.id.dir_courseName)
    TextView dirCourseName;
    @BindView(R.id.course_detail_directory_share_rbt)
    RadioButton courseDetailDirectoryShareRbt;
    @BindView(R.id.course_detail_directory_feedback_rbt)
    RadioButton courseDetailDirectoryFeedbackRbt;
    @BindView(R.id.course_detail_directory_download_rbt)
    RadioButton courseDetailDirectoryDownloadRbt;
    @BindView(R.id.directory_title)
    LinearLayout directoryTitle;
    /**
     * Built in initView and attached to the RecyclerView in initData.
     */
    private LinearLayoutManager manager;
    private CourseDetailDirectoryAdapter courseDetailDirectoryAdapter;
    /**
     * The first list handed to the adapter. initData clears it rather than replacing it when it
     * runs again.
     */
    private List<MultiItemEntity> dirDatas;
    /**
     * Holds one row list per course entity, in the same order as directoryEntity.getEntity(), so a
     * single index addresses both.
     */
    private ArrayList<ArrayList<MultiItemEntity>> dirsList;
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    private HashMap changeDirUIMap;
    /**
     * Position of the course on screen. It starts at 0, so the first course is shown until the
     * buttons or a 1103 message move it.
     */
    private int index = 0;
    private Message updateFeedMsg;
    private CourseMessage courseMessage;
    private int courseId;
    private boolean isBuy;
    private String courseType = "";
    private int packCourseId;
    /**
     * Stays -1 until a section is tapped; the feedback button refuses any value below 1.
     */
    private int catalogId = -1;
    /**
     * Set only from a sticky message whose what is 120. Until then, share does nothing and
     * download passes a null order number.
     */
    private CourseDetailToOtherMessage courseDetailToOtherMessage;

    /**
     * Sets no arguments, yet initData reads COURSE_TYPE_KEY from getArguments(), so the caller has
     * to supply a bundle before the fragment is shown.
     */
    public static CourseDetailDirectoryFragment getInstance() {
        CourseDetailDirectoryFragment directoryFragment = new CourseDetailDirectoryFragment();
        return directoryFragment;
    }

    @Override
    public void applyResult() {

    }

    @Override
    protected int injectTarget() {
        // Id of the view that holds the loading, empty and content states toggled by
        // showLoadingView, showEmptyView and showContentView.
        return R.id.dir_stateView;
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coursedetail_directory;
    }

    @Override
    protected void initView() {

        // Only created here; initData is what attaches it, together with the adapter.
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // EventBus throws when the same subscriber registers twice, so this check lets initData
        // run more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showLoadingView();
        // A null or empty type hides the title row, just as any type other than PACKAGE does; only
        // packages get the previous/next course bar.
        courseType = getArguments().getString(Constant.COURSE_TYPE_KEY);
        //如果是套餐，放开查看目录的操作
        if (!TextUtils.isEmpty(courseType)) {
            if (courseType.equals(Constant.PACKAGE)) {
                directoryTitle.setVisibility(View.VISIBLE);
            } else {
                directoryTitle.setVisibility(View.GONE);
            }
        } else {
            directoryTitle.setVisibility(View.GONE);
        }
        // Both objects are created once, carry code 24, and are refilled and posted again on every
        // tap instead of being rebuilt.
        courseMessage = new CourseMessage();
        courseMessage.flag = 24;
        updateFeedMsg = new Message();
        updateFeedMsg.what = 24;

        if (dirDatas == null) {
            dirDatas = new ArrayList<>();
        } else {
            dirDatas.clear();
        }
        courseDetailDirectoryAdapter = new CourseDetailDirectoryAdapter(dirDatas, getActivity());
        courseDetailDirectoryAdapter.setOnDirClickListener(this);
        courseDetailDirectoryRecyclerView.setAdapter(courseDetailDirectoryAdapter);
        courseDetailDirectoryRecyclerView.setLayoutManager(manager);
        // Expands the catalog items at once so that their subsections show beneath them.
        courseDetailDirectoryAdapter.expandAll();
    }

    @Override
    public void setAdapter() {

    }

    /**
     * Because it is sticky, a DirectoryMessage posted before registration is still delivered. Only
     * what 21 loads data, while a null directoryEntity shows the empty view whatever its code.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getParentActivityData(DirectoryMessage entity) {

        if (entity.directoryEntity != null) {
            if (entity.what == 21) {
                Log.i("yeyeye", "目录收到数据");
                directoryEntity = entity.directoryEntity;
                courseId = entity.courseId;
                // dirsList has to be rebuilt before initMyData indexes into it with the current
                // index.
                dirsList = generateDatas();
                initMyData();
            }
        } else {
            showEmptyView("该课程没有有效的目录");
        }


    }

    /**
     * Also sticky, so share data posted before the fragment existed still arrives; only code 120
     * is kept.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage courseDetailToOtherMessage) {
        if (courseDetailToOtherMessage.what == 120) {
            this.courseDetailToOtherMessage = courseDetailToOtherMessage;
        }
    }

    /**
     * Not sticky, so only positions posted while this fragment is registered move the selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeDirUI(Message message) {
        if (message.what == 1103) {

            changeDirUIMap = (HashMap) message.obj;
            // The map carries three positions and a type flag. For example, level1=1, level2=0,
            // level3=2 with ISCATALOG_NO selects the third subsection of the first chapter of the
            // second course.
            int level1 = (int) changeDirUIMap.get(Constant.DIR_LEVEL_1);
            int level2 = (int) changeDirUIMap.get(Constant.DIR_LEVEL_2);
            int level3 = (int) changeDirUIMap.get(Constant.DIR_LEVEL_3);
            int isCatalog = (int) changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG);
            moveToIndexCourse(isCatalog, level1, level2, level3);
        }
    }

    /**
     * Shows the course at index. The course name is read only when there is at least one course.
     * For a package, packCourseId is taken from the same entry.
     */
    private void initMyData() {
        // index may be nonzero here, because moveToIndexCourse sets it before calling this method.
        if (dirsList.size() > 0) {
            dirCourseName.setText(directoryEntity.getEntity().get(index).getCourse().getCourseName());
            if (courseType.equals(Constant.PACKAGE))
                packCourseId = directoryEntity.getEntity().get(index).getId();
        }

        if (dirsList.size() == 0) {
            showEmptyView("该课程没有有效的目录");
            // Passing null clears any rows left over from an earlier load.
            courseDetailDirectoryAdapter.setNewData(null);
        } else {
            // A course without catalog rows still receives its empty list below, so the rows of
            // the previous course disappear.
            if (dirsList.get(index).size() == 0) {
                showEmptyView("该课程没有有效的目录");
            } else {
                showContentView();
            }
            courseDetailDirectoryAdapter.setNewData(dirsList.get(index));
            courseDetailDirectoryAdapter.expandAll();

        }
    }


    /**
     * Builds one list per course, holding only the top-level catalog items. Their subsections are
     * attached to the parent as sub items rather than added to the list. A null entity list yields
     * an empty result, which initMyData shows as the empty directory.
     */
    private ArrayList<ArrayList<MultiItemEntity>> generateDatas() {
        ArrayList<ArrayList<MultiItemEntity>> maiArrs = new ArrayList<>();
        List<CourseDetailEntity.DirectoryEntity.EntityBean> dataList = directoryEntity.getEntity();

        if (dataList == null) {
            return maiArrs;
        }
        for (int i = 0; i < dataList.size(); i++) {
            ArrayList<MultiItemEntity> res = new ArrayList<>();

            List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> list = dataList.get(i).getCourse().getCatalogList();
            if (list != null) {
                for (int j = 0; j < list.size(); j++) {

                    res.add(list.get(j));
                    // The hasSubItem check copies the subsections only once, so a repeated sticky
                    // delivery of the same entity does not duplicate the children.
                    if (list.get(j).getSubCatalogList() != null && !list.get(j).hasSubItem()) {
                        if (list.get(j).getSubCatalogList() == null) {
                            break;
                        }
                        for (int k = 0; k < list.get(j).getSubCatalogList().size(); k++) {
                            list.get(j).addSubItem(list.get(j).getSubCatalogList().get(k));
                        }
                    }
                }
            }
            // Added even when empty, which keeps positions aligned with
            // directoryEntity.getEntity() for the index lookups.
            maiArrs.add(res);
        }
        return maiArrs;
    }


    /**
     * The text and arrow views of each direction share a case, so either one moves the course.
     */
    @OnClick({R.id.dir_title_last_tv, R.id.dir_title_next_tv, R.id.dir_title_last, R.id.dir_title_next, R.id.course_detail_directory_feedback_rbt, R.id.course_detail_directory_advisory, R.id.course_detail_directory_share_rbt, R.id.course_detail_directory_download_rbt})
    public void onViewClicked(View view) {

        Bundle bundle;
        switch (view.getId()) {
            case R.id.dir_title_last_tv:
            case R.id.dir_title_last:
                lastCourse();
                break;
            case R.id.dir_title_next_tv:
            case R.id.dir_title_next:
                nextCourse();
                break;
            case R.id.course_detail_directory_advisory:
                if (getActivity() != null) {
                    // Assumes the host is CourseDetailActivity and reads its webUrl; an empty URL
                    // gives a toast instead.
                    String webUrl = ((CourseDetailActivity) getActivity()).webUrl;
                    if (!TextUtils.isEmpty(webUrl)) {
                        bundle = new Bundle();
                        bundle.putString("WEB_URL", webUrl);
                        startActivity(AdvisoryActivity.class, bundle);
                    } else {
                        showShortToast("暂时没有咨询");
                    }
                }


                break;


            case R.id.course_detail_directory_share_rbt:
                // A localUserId equal to USERDEFAULTID means nobody is logged in, so the login
                // screen opens with bundleHere.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    if (courseDetailToOtherMessage != null) {
                        //展示分享面板
                        BottomDialog bottomDialog = new BottomDialog(courseDetailToOtherMessage.shareUrl, courseDetailToOtherMessage.courseName,
                                courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage.courseImageUrl);
                        bottomDialog.show(getActivity(), 0);
                    }
                }
                break;
            case R.id.course_detail_directory_feedback_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    // A section has to be tapped first, since onDirClick is the only place that
                    // sets catalogId.
                    if (catalogId < 1) {
                        showShortToast("请选择章节后再评价");
                    } else {
                        Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                        intent.putExtra(Constant.COURSEID, courseId);
                        intent.putExtra(Constant.CATALOG_ID, catalogId);
                        startActivity(intent);
                    }

                }
                break;
            case R.id.course_detail_directory_download_rbt:

                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    bundle = new Bundle();
                    // The download screen gets the whole directory plus the current index, not
                    // just the visible rows.
                    bundle.putSerializable(Constant.COURSE_DIR_DATA, directoryEntity);
                    bundle.putInt(Constant.COURSE_DIR_INDEX, index);
                    bundle.putInt(Constant.COURSEID, courseId);
                    bundle.putString(Constant.ORDER_NUM_KEY, courseDetailToOtherMessage != null ? courseDetailToOtherMessage.orderNo : null);
                    startActivity(DownloadSelectActivity.class, bundle);
                }
                break;
        }
    }

    private void moveToIndexCourse(int isCatalog, int level1, int level2, int level3) {
        if (isCatalog == Constant.ISCATALOG_NO) {
            // ISCATALOG_NO marks a subsection and needs level3. ISCATALOG_YES marks a chapter and
            // ignores level3. Any other flag selects nothing but can still switch the course.
            courseDetailDirectoryAdapter.setSelectId(directoryEntity.getEntity().get(level1).getCourse().getCatalogList().get(level2).getSubCatalogList().get(level3).getId());
        } else if (isCatalog == Constant.ISCATALOG_YES) {
            courseDetailDirectoryAdapter.setSelectId(directoryEntity.getEntity().get(level1).getCourse().getCatalogList().get(level2).getId());
        }
        // For the same course, a redraw is enough to show the new selection. Otherwise index
        // changes and initMyData reloads the name and rows.
        if (level1 == index) {
            courseDetailDirectoryAdapter.notifyDataSetChanged();
        } else {
            index = level1;
            initMyData();
        }
    }


    /**
     * With 3 courses and index 2, index equals size-1, so it toasts. With index 1, it moves to 2
     * and shows that course's rows. A missing or empty dirsList gets the same last-course toast.
     */
    private void nextCourse() {

        if (dirsList != null && dirsList.size() > 0) {
            if (index == dirsList.size() - 1) {
                showShortToast("已经是最后一个课程!");
            } else if (index < dirsList.size() - 1) {
                index++;
                dirCourseName.setText(directoryEntity.getEntity().get(index).getCourse().getCourseName());
                // Updated whatever the course type is. The exam bundles read it only for packages
                // and send -1 otherwise.
                packCourseId = directoryEntity.getEntity().get(index).getId();
                // For an empty course only the empty view is switched on; the adapter is not given
                // new rows here.
                if (dirsList.get(index).size() == 0) {
                    showEmptyView("该课程没有有效的目录");
                } else {
                    showContentView();
                    courseDetailDirectoryAdapter.setNewData(dirsList.get(index));
                    courseDetailDirectoryAdapter.expandAll();

                }
            }
        } else {
            showShortToast("已经是最后一个课程!");
        }
    }

    private void lastCourse() {
        // At index 0 it only toasts, so dirsList is not read on that path.
        if (index == 0) {
            showShortToast("已经是第一个课程!");
        } else if (index > 0) {
            index--;
            dirCourseName.setText(directoryEntity.getEntity().get(index).getCourse().getCourseName());
            packCourseId = directoryEntity.getEntity().get(index).getId();
            if (dirsList.get(index).size() == 0) {
                showEmptyView("该课程没有有效的目录");
            } else {
                showContentView();
                courseDetailDirectoryAdapter.setNewData(dirsList.get(index));
                courseDetailDirectoryAdapter.expandAll();

            }
        }
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onDirClick(boolean isCatalog, int parentIndex, int subIndex, int id, String courseName, String imgUrl, String qusIds) {

        // Before login a tap only opens the login screen; nothing is recorded or posted.
        if (localUserId == Constant.USERDEFAULTID) {

            startActivity(LoginActivity.class, bundleHere);
        } else {
            // obj carries the section id and arg1 the course index. The message is posted before
            // the content check, so listeners hear about the selection even for empty sections.
            updateFeedMsg.obj = id;
            updateFeedMsg.arg1 = index;
            EventBus.getDefault().post(updateFeedMsg);
            // Kept for the feedback button, which sends it along with courseId.
            catalogId = id;
            // An empty imgUrl is treated as a section with no uploaded content, so the host is not
            // notified and a toast is shown.
            if (!TextUtils.isEmpty(imgUrl)) {
                notifyParentActivity(isCatalog, parentIndex, subIndex, id, courseName, qusIds);
            } else {
                ToastUtil.showShort("该节未上传任何内容");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckExamEvent(CheckExamEvent event) {
        // Audio events are ignored here; only the others can lead to a test.
        if (!event.isAudio()) {
            checkToCourseExam(event.getCatalogId(), event.getMaterialId(), event.getQuestionIds(),
                    event.isCatalog(), event.isSame(), event.isAuto());
        }
    }

    /**
     * 跳转到测试
     *
     * @param catalogId   节点Id
     * @param questionIds 测试题id
     * @param isCatalog   目录类型
     */
    public void checkToCourseExam(final int catalogId, final int materialId, String questionIds, boolean isCatalog,
                                  boolean isSame, boolean isAuto) {
        Bundle bundle;
        // Checks run in order: logged in, then purchased, then whether test questions exist, and
        // finally whether to confirm through a popup first.
        if (localUserId != Constant.USERDEFAULTID) {
            // isBuy starts false and only a 1102 message sets it, so until then every call shows
            // the payment popup.
            if (isBuy) {
                if (!TextUtils.isEmpty(questionIds)) {
                    // With isAuto, the test screen opens only after the popup's exit callback
                    // fires, using the final parameters it captured.
                    if (isAuto) {
                        OpenExamPop openExamPop = new OpenExamPop(getActivity());
                        openExamPop.setOnExamExitClickListener(new OpenExamPop.OnExamExitClickListener() {
                            @Override
                            public void onExamExitClick() {
                                Bundle bundle1 = new Bundle();
                                bundle1.putInt(Constant.COURSEID, courseId);
                                bundle1.putInt(Constant.CATALOG_ID, catalogId);
                                // A package sends the current packCourseId; a single course sends
                                // -1.
                                if (courseType.equals(Constant.PACKAGE)) {
                                    bundle1.putInt(Constant.PACKCOURSE_ID, packCourseId);
                                } else {
                                    bundle1.putInt(Constant.PACKCOURSE_ID, -1);
                                }
                                bundle1.putBoolean("Course", true);
                                startActivity(ExamBeginAcitivity.class, bundle1);
                            }
                        });
                        openExamPop.showPopupWindow();
                    } else {
                        bundle = new Bundle();
                        bundle.putInt(Constant.COURSEID, courseId);
                        bundle.putInt(Constant.CATALOG_ID, catalogId);
                        if (courseType.equals(Constant.PACKAGE)) {
                            bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
                        } else {
                            bundle.putInt(Constant.PACKCOURSE_ID, -1);
                        }
                        bundle.putBoolean("Course", true);
                        startActivity(ExamBeginAcitivity.class, bundle);
                    }
                } else if (!isSame) {
                    if (isCatalog) {
                        showShortToast("该章节还没有上传课程!");
                    } else {
                        showShortToast("该小节还没有上传课程!");
                    }
                }
            } else {
                CoursePayPop coursePayPop = new CoursePayPop(getActivity());
                // The order screen receives the course id, its type and ORDER_COURSE as the order
                // kind.
                coursePayPop.setOnPayClickListener(() -> startActivity(SubmitOrderActivity.class,
                        BundleFactory.builder()
                                .putData(Constant.COURSEID, courseId)
                                .putData(Constant.COURSE_TYPE_KEY, courseType)
                                .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)
                                .end()));
                coursePayPop.showPopupWindow();
            }
        } else {
            startActivity(LoginActivity.class, bundleHere);
        }
    }

    /**
     * 上传播放，学习，考试记录需要的课程信息
     */
    private void notifyParentActivity(boolean isCatalog, int parentIndex, int subIndex, int id, String courseName, String qusIds) {

        // Local copies of the current fields are taken, so the record entity carries the values as
        // they are at the time of this tap.
        int courseId = this.courseId;
        int catalogId = this.catalogId;
        int packCourseId = this.packCourseId;
        // The record is posted with 0L as its time value before the CourseMessage goes out.
        EventBus.getDefault().post(new AddRecordTimeEntity(courseId, catalogId, packCourseId, 0L));
        Log.i("wtf", "qusIds:" + qusIds);
        // courseMessage is the same object on every tap, still carrying flag 24 from initData,
        // with only these fields overwritten.
        courseMessage.id = id;
        courseMessage.qusIds = qusIds;
        courseMessage.courseName = courseName;
        courseMessage.parentIndex = parentIndex;
        courseMessage.subIndex = subIndex;
        // courseIndex tells the receiver which course of a package the section belongs to,
        // alongside its chapter and subsection positions.
        courseMessage.courseIndex = index;
        Log.i("course_index", "索引" + parentIndex + "----" + subIndex);
        courseMessage.isCatalog = isCatalog;
        EventBus.getDefault().post(courseMessage);
    }

    /**
     * 点击购买后需要的数据/用作于是否需要购买的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetailInfoIsBuy(CourseFrgToAcMessage messageE) {
        // Only code 1102 marks the course as bought; nothing here sets it back to false.
        if (messageE.what == 1102) {
            isBuy = true;
        }
    }

}
