/*
 * Shows one community class: a header with its name, summary, up to two member avatars and counts,
 * a paged list of the class's topics, and a bottom button that either joins the class or opens
 * topic publishing. initData reads the class id, name and icon from the intent extras, wires the
 * click handlers and the adapter, then asks the presenter for the class details and the first
 * topic page. The presenter answers through showDataSuccess, onTopicListResult, onEmpty,
 * onAddClassSuccess, onCourseInfoSuccess and showDataError. currentPage and loadingMore are shared
 * by pull-to-refresh, load-more and the list callback, and decide whether a result replaces or
 * extends the list. When the class is linked to a course, the course info builds a join popup,
 * which showDataError displays.
 */
package com.talrivel.leyikao.community;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.activity.CourseDetailActivity;
import com.talrivel.leyikao.activity.LoginActivity;
import com.talrivel.leyikao.adapter.ClassDetailsListAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.ClassDetailsContract;
import com.talrivel.leyikao.entity.AddClassEntity;
import com.talrivel.leyikao.entity.ClassDetailEntity;
import com.talrivel.leyikao.entity.ClassTopicListEntity;
import com.talrivel.leyikao.entity.CourseDetailEntity;
import com.talrivel.leyikao.presenter.ClassDetailsPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.util.RefreshUtil;
import com.talrivel.leyikao.util.UriUtils;
import com.talrivel.leyikao.widget.BottomDialog;
import com.talrivel.leyikao.widget.JoinClassPop;

import java.io.File;
import java.text.MessageFormat;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ClassDetailsActivity extends BaseActivity<ClassDetailsPresenter, ClassDetailEntity> implements ClassDetailsContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener, JoinClassPop.OnJoinClickListener {
    @BindView(R.id.class_detail_back)
    ImageView classDetailBack;
    @BindView(R.id.class_detail_share)
    ImageView classDetailShare;
    @BindView(R.id.add_img)
    ImageView addImg;
    @BindView(R.id.add_tv)
    TextView addTv;
    @BindView(R.id.class_detail_avatar)
    SimpleDraweeView classDetailAvatar;
    @BindView(R.id.class_details_refresh)
    BGARefreshLayout classDetailsRefresh;
    @BindView(R.id.class_details_list)
    RecyclerView classDetailsListView;
    @BindView(R.id.add_class)
    LinearLayout addClass;
    /**
     * Set in getPresenter and used for every request; its isMore flag decides whether load-more
     * sends a request.
     */
    private ClassDetailsPresenter presenter;
    private ClassDetailsListAdapter adapter;
    private BGAMeiTuanRefreshViewHolder refreshHolder;
    /**
     * Page of the topic list last loaded. While it is 1, the next result replaces the list
     * instead of appending.
     */
    private int currentPage = 1;
    /**
     * Set only when a load-more request is sent, so onTopicListResult knows to advance currentPage
     * once that page arrives.
     */
    private boolean loadingMore;
    private String classId;
    private View footerView;
    /**
     * Zero means the class has no linked course, so showDataSuccess fetches no course info and no
     * join popup is built.
     */
    private int courseId;
    private String className;
    private CourseDetailEntity.DetailEntity courseData;
    /**
     * Stays null until onCourseInfoSuccess runs; showDataError shows it only once it exists.
     */
    private JoinClassPop joinClassPop;
    /**
     * Taken first from the class data, then overwritten from the course price in
     * onCourseInfoSuccess; onJoinClassClick keeps this screen open only when it is true.
     */
    boolean isFree;
    /**
     * shareUrl and classInfo are filled in showDataSuccess and passed to the share dialog, so they
     * are null until the class details arrive.
     */
    private String shareUrl;
    private String classInfo;
    private String classIcon;

    private static final int REQUEST_CODE_PERMISSION_PHOTO_PREVIEW = 1;
    /**
     * Read from the class details and sent along with the join request.
     */
    private int classesType;

    /**
     * Left empty because the adapter is built in initData.
     */
    @Override
    public void setAdapter() {

    }

    /**
     * Creates a new presenter on each call and stores it in the field that every request goes
     * through.
     */
    @Override
    public ClassDetailsPresenter getPresenter() {
        presenter = new ClassDetailsPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.class_details_refresh);
    }

    /**
     * Coming back to this screen resets paging and reloads both the details and page 1, so
     * onTopicListResult replaces the list instead of appending to it.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        currentPage = 1;
        loadingMore = false;
        presenter.getClassDetails(classId);
        presenter.getClassTopicList(classId, currentPage);

    }

    @Override
    protected void initData() {
        presenter.attachView(this, this);
        showLoadingView();
        classDetailsRefresh.setDelegate(this);
        refreshHolder = RefreshUtil.getRefreshHolder(true);
        classDetailsRefresh.setRefreshViewHolder(refreshHolder);
        Bundle extras = getIntent().getExtras();
        // Without extras, classId stays null and both requests at the end of this method are sent
        // with a null id.
        if (extras != null) {
            classId = extras.getString(Constant.CLASS_ID_KEY);
            className = extras.getString(Constant.CLASS_NAME);
            classIcon = extras.getString(Constant.USER_HEAD_URL);
            classDetailAvatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, classIcon));
        }
        classDetailBack.setOnClickListener(v -> finish());
        classDetailShare.setOnClickListener(v -> {
            // Sharing needs a stored user id above the default id; any other id opens the login
            // screen instead.
            if (PreferencesUtils.getInt(this, Constant.USERIDKEY) > Constant.USERDEFAULTID) {
                BottomDialog bottomDialog = new BottomDialog(shareUrl, className, classInfo, classIcon);
                bottomDialog.show(ClassDetailsActivity.this, 1);
                bottomDialog.setOnShareClickListener(() -> {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.CLASS_NAME, className);
                    bundle.putString(Constant.URL, shareUrl);
                    startActivity(ClassInviteCardActivity.class, bundle);
                });
            } else {
                startActivity(LoginActivity.class, bundleHere);
            }
        });
        addClass.setOnClickListener(v -> {
            // The button's own label chooses the action: while it shows the join text, a click
            // sends the join request (or opens login when the stored id is -1); any other label
            // opens PublishTopicActivity for this class. showDataSuccess and onAddClassSuccess set
            // this label.
            if (addTv.getText().toString().trim().equals("加入班级")) {
                if (PreferencesUtils.getInt(this, Constant.USERIDKEY) != -1) {
                    presenter.addClass(classId, classesType);
                } else {
                    startActivity(LoginActivity.class, bundleHere);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.CLASS_ID_KEY, classId);
                startActivity(PublishTopicActivity.class, bundle);
            }
        });
        // The adapter starts with no data; image taps in a row go to photoPreviewWrapper and row
        // taps go to onItemClick.
        adapter = new ClassDetailsListAdapter(R.layout.item_topic_list, null, className);
        adapter.setOnItemClickListener(this);
        adapter.setOnImageClickListener(this::photoPreviewWrapper);
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        classDetailsListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        classDetailsListView.setAdapter(adapter);
        // The details and the topic list are separate requests: the header is built in
        // showDataSuccess and the rows are filled in onTopicListResult.
        presenter.getClassDetails(classId);
        presenter.getClassTopicList(classId, currentPage);

    }

    /**
     * Builds a new header view on every call. The course info is requested only when courseId is
     * non-zero. Member slots: a null or empty list hides the member row; one member fills slot 2
     * only; two members fill slot 2 with the first and make slot 1 visible for the second. For
     * example, members A and B give icon2/name2 = A and icon1/name1 = B. With more than two
     * members, no slot is filled.
     */
    @Override
    public void showDataSuccess(ClassDetailEntity data) {
        courseId = data.getEntity().getClasses().getCourseId();
        isFree = data.getEntity().getClasses().isFree();
        if (courseId != 0) {
            presenter.getCourseInfo(String.valueOf(courseId));
        }
        classesType = data.getEntity().getClasses().getClassesType();
        View headerLayout = getLayoutInflater().inflate(R.layout.class_details_header_layout, null, false);
        TextView detailsName = headerLayout.findViewById(R.id.class_details_name);
        TextView sysUserName1 = headerLayout.findViewById(R.id.class_sysUser_name1);
        TextView sysUserName2 = headerLayout.findViewById(R.id.class_sysUser_name2);
        TextView detailsInfo = headerLayout.findViewById(R.id.class_details_info);
        TextView detailsMemTopic = headerLayout.findViewById(R.id.class_details_member_topic);
        LinearLayout sysUserLayout = headerLayout.findViewById(R.id.class_details_sysUser_layout);
        SimpleDraweeView sysUserIcon1 = headerLayout.findViewById(R.id.class_sysUser_icon1);
        SimpleDraweeView sysUserIcon2 = headerLayout.findViewById(R.id.class_sysUser_icon2);
        detailsName.setText(data.getEntity().getClasses().getName());
        detailsInfo.setText(data.getEntity().getClasses().getSummary());
        shareUrl = data.getEntity().getShareUrl();
        classInfo = data.getEntity().getClasses().getSummary();
        if (data.getEntity().getMemberList() != null) {
            if (data.getEntity().getMemberList().size() == 0) {
                sysUserLayout.setVisibility(View.GONE);
            } else if (data.getEntity().getMemberList().size() == 1) {
                sysUserIcon2.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, data.getEntity().getMemberList().get(0).getMember().getAvatar()));
                sysUserName2.setText(data.getEntity().getMemberList().get(0).getMember().getNickname());
            } else if (data.getEntity().getMemberList().size() == 2) {
                sysUserIcon2.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, data.getEntity().getMemberList().get(0).getMember().getAvatar()));
                sysUserName2.setText(data.getEntity().getMemberList().get(0).getMember().getNickname());
                sysUserIcon1.setVisibility(View.VISIBLE);
                sysUserName1.setVisibility(View.VISIBLE);
                sysUserIcon1.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, data.getEntity().getMemberList().get(1).getMember().getAvatar()));
                sysUserName1.setText(data.getEntity().getMemberList().get(1).getMember().getNickname());
            }
        } else {
            sysUserLayout.setVisibility(View.GONE);
        }
        // The joined flag sets the label that the addClass click handler reads later.
        if (data.getEntity().isJoined()) {
            addImg.setImageResource(R.drawable.topic);
            addTv.setText("发表话题");
        } else {
            addImg.setImageResource(R.drawable.add_class);
            addTv.setText("加入班级");
        }
        // {0} receives the student count and {1} the topic count.
        detailsMemTopic.setText(MessageFormat.format("已加入{0}个学员，共{1}个话题", data.getEntity().getClasses().getStudentCount(), data.getEntity().getClasses().getTopicCount()));
        adapter.setHeaderView(headerLayout);
        Log.e("wtf", "setHeaderView");
    }

    /**
     * Worked cases: after a load-more request for page 3, loadingMore is true, so currentPage goes
     * from 2 to 3 and the rows are appended. After a refresh, currentPage is 1 and the rows
     * replace the list. Both the refresh and the load-more indicators are stopped, whichever one
     * was running.
     */
    @Override
    public void onTopicListResult(ClassTopicListEntity data) {
        List<ClassTopicListEntity.EntityBean.ListBean> list = data.getEntity().getList();
        if (loadingMore) {
            currentPage += 1;
            loadingMore = false;
        }
        if (currentPage ==1){
            adapter.setNewData(list);
        }else {
            adapter.addData(list);
        }
        classDetailsRefresh.endRefreshing();
        classDetailsRefresh.endLoadingMore();
    }

    /**
     * Switching the label means the next click on the button opens PublishTopicActivity instead of
     * joining again.
     */
    @Override
    public void onAddClassSuccess(AddClassEntity data) {
        showShortToast("加入成功");
        addImg.setImageResource(R.drawable.topic);
        addTv.setText("发表话题");
    }

    /**
     * The footer is inflated and added only on the first call; later calls find footerView already
     * set and do nothing.
     */
    @Override
    public void onEmpty() {
        if (footerView == null) {
            footerView = getLayoutInflater().inflate(R.layout.empty_footer_layout, null, false);
            TextView emptyTv = footerView.findViewById(R.id.empty_tv);
            emptyTv.setText("亲，快快发表话题吧~~~");
            adapter.addFooterView(footerView);
        }
    }

    /**
     * The message is ignored; the only reaction is the join popup, and only if a course info
     * result has already created it.
     */
    @Override
    public void showDataError(String message) {
        if (joinClassPop != null) {
            joinClassPop.showPopupWindow();
        }
    }

    /**
     * currentPage is not reset here, so the list request repeats the page loaded last.
     */
    @Override
    protected void reloadActivity() {
        loadingMore = false;
        presenter.getClassDetails(classId);
        presenter.getClassTopicList(classId, currentPage);
    }

    @Override
    public void applyResult() {
        classDetailsRefresh.endRefreshing();
        classDetailsRefresh.endLoadingMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_details;
    }

    /**
     * Pull-to-refresh starts again from page 1 and also reloads the header details.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        loadingMore = false;
        presenter.getClassDetails(classId);
        presenter.getClassTopicList(classId, currentPage);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // currentPage only advances when the next page's result arrives. Returning false tells the
        // layout there is nothing more to load.
        if (presenter.isMore) {
            loadingMore = true;
            // Example: with page 2 loaded, this requests page 3.
            presenter.getClassTopicList(classId, currentPage + 1);
            return true;
        }
        return false;
    }

    /**
     * A topic whose lookPermission is 1 opens for anyone. Any other topic opens only when the
     * stored user id is not -1; otherwise a toast asks the user to log in and the login screen
     * opens.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ClassTopicListEntity.EntityBean.ListBean> list = adapter.getData();
        if (list.get(position).getLookPermission() == 1) {
            Bundle bundle = new Bundle();
            bundle.putString(Constant.CLASS_ID_KEY, classId);
            bundle.putString(Constant.CLASS_NAME, className);
            bundle.putString(Constant.USER_HEAD_URL,classIcon);
            bundle.putString(Constant.TOPIC_ID, String.valueOf(list.get(position).getId()));
            startActivity(TopicDetailsActivity.class, bundle);
        } else {
            if (PreferencesUtils.getInt(this, Constant.USERIDKEY) != -1) {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.CLASS_ID_KEY, classId);
                bundle.putString(Constant.CLASS_NAME, className);
                bundle.putString(Constant.USER_HEAD_URL,classIcon);
                bundle.putString(Constant.TOPIC_ID, String.valueOf(list.get(position).getId()));
                startActivity(TopicDetailsActivity.class, bundle);
            } else {
                showShortToast("该话题需要登陆后浏览");
                startActivity(LoginActivity.class, bundleHere);
            }

        }

    }

    /**
     * A null layout is ignored. With storage permission, one photo opens a single-image preview,
     * more than one opens a gallery starting at the tapped photo, and zero does nothing. Without
     * permission, it requests the permission instead. downloadDir is the folder under external
     * storage that the preview is given.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PREVIEW)
    private void photoPreviewWrapper(BGANinePhotoLayout photoLayout) {
        if (photoLayout == null) {
            return;
        }
        File downloadDir = new File(Environment.getExternalStorageDirectory(), Address.PICCACHE);
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            if (photoLayout.getItemCount() == 1) {
                startActivity(BGAPhotoPreviewActivity.newIntent(this, downloadDir, photoLayout.getCurrentClickItem()));
            } else if (photoLayout.getItemCount() > 1) {
                startActivity(BGAPhotoPreviewActivity.newIntent(this, downloadDir, photoLayout.getData(), photoLayout.getCurrentClickItemPosition()));
            }
        } else {
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", REQUEST_CODE_PERMISSION_PHOTO_PREVIEW, perms);
        }
    }

    /**
     * Opens the course detail for the linked course and adds the course type, image and name only
     * when the course entity is present. This screen is closed only for a class that is not free.
     */
    @Override
    public void onJoinClassClick() {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, courseId);
        if (courseData.getEntity() != null) {
            bundle.putString(Constant.COURSE_TYPE_KEY, courseData.getEntity().getCourseTypeKey());
            bundle.putString(Constant.COURSE_IMG_KEY, courseData.getEntity().getImageMap().getMobileUrlMap().getLarge());
            bundle.putString(Constant.COURSE_NAME, courseData.getEntity().getCourseName());
        }
        bundle.putString(Constant.CLASS_ID_KEY, classId);
        startActivity(CourseDetailActivity.class, bundle);
        if (!isFree) {
            finish();
        }
    }

    /**
     * A class counts as free only when the course entity exists and its real price is at most 0.
     * For example, 0.00 gives free, 9.9 gives not free, and a missing entity gives not free. This
     * result replaces the value from the class data, and a new popup is created on every call.
     */
    @Override
    public void onCourseInfoSuccess(CourseDetailEntity.DetailEntity data) {
        if (data.getEntity() != null && data.getEntity().getRealPrice() <= 0.00) {
            isFree = true;
        } else {
            isFree = false;
        }
        joinClassPop = new JoinClassPop(this, isFree);
        joinClassPop.setOnJoinClickListener(this);
        this.courseData = data;
    }
}
