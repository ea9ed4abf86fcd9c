/*
 * Shows a course's detail page and decides what its main action button offers and does. initView
 * reads the course id, class id, course type and order number from the fragment arguments.
 * initData attaches the presenter, registers with EventBus and requests the detail. The detail
 * arrives in showCourseDetailData, which fills the views, posts course info as a sticky event, and
 * records isbuy, memberFlag, courseNum and useNum. setPlayer reads that state when the button or
 * the audition row is tapped. It then creates a free or member order, opens checkout or
 * activation, or posts a play event. showBuyFeeResult either refetches the detail or closes the
 * activity.
 */
package com.talrivel.leyikao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.activity.ActivationCourseActivity;
import com.talrivel.leyikao.activity.AdvisoryActivity;
import com.talrivel.leyikao.activity.CourseDetailActivity;
import com.talrivel.leyikao.activity.LoginActivity;
import com.talrivel.leyikao.activity.OpenMemberActivity;
import com.talrivel.leyikao.activity.SubmitOrderActivity;
import com.talrivel.leyikao.base.BaseFragment;
import com.talrivel.leyikao.contract.CourseDetailContract;
import com.talrivel.leyikao.entity.CourseDetailEntity;
import com.talrivel.leyikao.entity.CourseDetailToOtherMessage;
import com.talrivel.leyikao.entity.CourseFrgToAcMessage;
import com.talrivel.leyikao.entity.PlayInfoEntity;
import com.talrivel.leyikao.presenter.CourseDetailPresenter;
import com.talrivel.leyikao.util.BundleFactory;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.GlideUtil;
import com.talrivel.leyikao.util.ToastUtil;
import com.zzhoujay.richtext.RichText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailFragment extends BaseFragment<CourseDetailPresenter, CourseDetailEntity> implements CourseDetailContract.View {

    /**
     * Set only in getPresenter. initData dereferences it, so getPresenter must have run first;
     * setPlayer uses the base class's mPresenter instead.
     */
    private CourseDetailPresenter courseDetailPresenter;

    /**
     * getInt yields 0 when the argument is missing. The id is turned into a String for every
     * detail request.
     */
    private int courseId;
    /**
     * Null or empty means the course is not opened as part of a class. The value is passed
     * unchanged to checkout.
     */
    private String classId;

    @BindView(R.id.course_detail_is_free)
    TextView courseDetailIsFree;
    @BindView(R.id.course_detail_course_name)
    TextView courseDetailCourseName;
    @BindView(R.id.course_detail_teacher_simg)
    ImageView courseDetailTeacherSimg;
    @BindView(R.id.course_detail_course_content)
    TextView courseDes;
    @BindView(R.id.course_detail_free_audition_rl)
    RelativeLayout courseDetailFreeAuditionRl;
    @BindView(R.id.course_detail_brief_content)
    TextView courseContent;
    @BindView(R.id.course_detail_howmany_learn)
    TextView howmanyLearn;
    @BindView(R.id.course_detail_course_type)
    TextView courseTypeTv;
    @BindView(R.id.go_play)
    TextView goPlay;

    private String courseType;
    private boolean isbuy;
    /**
     * Null until the first detail arrives. initData skips the request when it is already set, for
     * example when only the view is rebuilt.
     */
    private CourseDetailEntity.DetailEntity detailEntity;
    @BindView(R.id.open_advisory)
    LinearLayout open_advisory;
    private String orderNo;

    /**
     * Reused Message with what 1101, posted by setPlayer for bought free courses; paid plays post
     * a fresh Message with what 1102.
     */
    private Message message;
    /**
     * Filled in showCourseDetailData and posted sticky with what 120, so subscribers that register
     * later still get the latest course info.
     */
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    /**
     * Stays null until the detail loads. Until then open_advisory shows a toast instead of opening
     * a page.
     */
    private String consultationUrl;
    @BindView(R.id.member_msg)
    TextView memberMsg;
    @BindView(R.id.member_btn)
    RelativeLayout memberBtn;
    private boolean isClass;//是否属于班级属性

    /**
     * No arguments are set here. The caller must attach a Bundle with at least COURSEID, because
     * initView calls getArguments() without a null check.
     */
    public static CourseDetailFragment getInstance() {
        return new CourseDetailFragment();
    }


    /**
     * Creates a new presenter on each call and overwrites the field, so courseDetailPresenter is
     * always the most recent one.
     */
    @Override
    public CourseDetailPresenter getPresenter() {
        courseDetailPresenter = new CourseDetailPresenter(getActivity());
        return courseDetailPresenter;
    }

    @Override
    protected int injectTarget() {
        return R.id.course_deail_stateView;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coursedetail;
    }

    @Override
    protected void initView() {
        courseId = getArguments().getInt(Constant.COURSEID);
        classId = getArguments().getString(Constant.CLASS_ID_KEY);
        // Any non-empty classId, such as "12", makes isClass true, which setPlayer forwards to
        // createFreeOrder.
        if(!TextUtils.isEmpty(classId)){
            isClass = true;
        }else{
            isClass = false;
        }
        courseType = getArguments().getString(Constant.COURSE_TYPE_KEY);
        orderNo = getArguments().getString(Constant.ORDER_NUM_KEY);
        message = new Message();
        message.what = 1101;
        courseDetailToOtherMessage = new CourseDetailToOtherMessage();
        courseDetailToOtherMessage.what = 120;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Checking isRegistered first stops EventBus from throwing on a second register when
        // initData runs again for the same fragment.
        courseDetailPresenter.attachView(this, getActivity());
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (detailEntity == null) courseDetailPresenter.getCourseDetail(String.valueOf(courseId));
    }

    /**
     * A Message with what 1104 triggers a refetch on the main thread. Other codes are ignored
     * here, including the 1101 and 1102 this fragment posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgain(Message message) {
        if (message.what == 1104) {
            courseDetailPresenter.getCourseDetail(String.valueOf(courseId));
        }
    }
    @Override
    protected void doRetry() {
    }

    @Override
    public void showDataSuccess(CourseDetailEntity data) {
        
    }

    @Override
    public void setAdapter() {

    }

    /**
     * Compares the error text with the logout string resource. An exact match opens the host's
     * logout dialog, so the host must be a CourseDetailActivity; any other text becomes a toast.
     */
    @Override
    public void showDataError(String message) {//token过期，未登录
        if (getResources().getString(R.string.logout).equals(message)) {
            ((CourseDetailActivity) getActivity()).showLogoutDialog();
        } else {
            showShortToast(message);
        }
    }

    /**
     * Copied from the detail and passed to checkout. If reading them throws, they keep their
     * previous values, 0 on first load.
     */
    private int courseNum;
    private int useNum;


    @Override
    public void unRegisterSomething() {
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.course_detail_free_audition_rl, R.id.go_play, R.id.member_btn, R.id.open_advisory})
    public void onViewClicked(View view) {
        // A user whose localUserId equals the default id is sent to login for all four views,
        // before the switch looks at which one was tapped.
        if (localUserId == Constant.USERDEFAULTID){
            startActivity(LoginActivity.class, bundleHere);
            return;
        }

        switch (view.getId()) {
            case R.id.member_btn:
                startActivity(OpenMemberActivity.class);
                break;
            case R.id.course_detail_free_audition_rl://播放
                setPlayer();
                break;
            case R.id.go_play://播放
                setPlayer();
                break;
            case R.id.open_advisory:
                // The URL comes from the last detail load. Null or empty shows a toast instead.
                if (!TextUtils.isEmpty(consultationUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("WEB_URL", consultationUrl);
                    startActivity(AdvisoryActivity.class, bundle);
                } else {
                    showShortToast("暂时没有咨询");
                }
                break;
        }
    }

    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity data) {
        if (data.getEntity().getCourseBuyStatus().isFree()) {
            ((CourseDetailActivity) getActivity()).isFreeStr = "yes";
        } else {
            ((CourseDetailActivity) getActivity()).isFreeStr = "no";
        }

        consultationUrl = data.getConsultationUrl();
        if (getActivity() != null)
            ((CourseDetailActivity) getActivity()).webUrl = consultationUrl;
        // The summary is copied only when non-empty. Because the message object is reused, an
        // earlier summary otherwise stays in place.
        if (!TextUtils.isEmpty(data.getEntity().getSummary())) {
            courseDetailToOtherMessage.courseDes = String.valueOf(data.getEntity().getSummary());
        }
        courseDetailToOtherMessage.courseImageUrl = data.getEntity().getImageMap().getMobileUrlMap().getSmall();
        courseDetailToOtherMessage.courseName = data.getEntity().getCourseName();
        courseDetailToOtherMessage.shareUrl = data.getShareUrl();
        // orderNo is copied only when a purchase record exists. Otherwise the value from an
        // earlier load is posted again.
        if(data.getEntity().getCourseBuyStatus().getRecord() != null){
            courseDetailToOtherMessage.orderNo = data.getEntity().getCourseBuyStatus().getRecord().getOrderNo();
        }
        EventBus.getDefault().postSticky(courseDetailToOtherMessage);

        detailEntity = data;
        if (data.getEntity().getCourseBuyStatus() != null) {
            isbuy = data.getEntity().getCourseBuyStatus().isBuy();
        }


        // Label rules: logged out, bought, or logged in but not bought. memberFlag is cleared
        // first and set only when sealSwitch is 2 and memberCourse is 1.
        memberFlag = false;
        // Worked case: logged out, paid course, sealSwitch 2, memberCourse 0 and realPrice 99
        // gives the label ¥99立即报名. memberCourse 1 gives the member label and sets memberFlag.
        if (localUserId == Constant.USERDEFAULTID) {
            if (detailEntity.getEntity().getCourseBuyStatus() != null && detailEntity.getEntity().getCourseBuyStatus().isFree()) {
                goPlay.setText("免费报名");
            } else if (data.getSealSwitch() == 2) {
                if (data.getEntity().getMemberCourse() == 1) {
                    goPlay.setText("会员课程，开通学习");
                    memberFlag = true;
                } else {
                    goPlay.setText("¥" + data.getEntity().getRealPrice() + "立即报名");
                }

            } else {
                goPlay.setText("¥" + data.getEntity().getRealPrice() + "立即报名");
            }

        } else if (isbuy) {
            // A package whose record status is 0 still needs activation. Any other status opens
            // learning and posts a CourseFrgToAcMessage with what 1102, the order number and the
            // question-answering teacher id.
            if (detailEntity.getEntity().isPackageX()) {
                if (detailEntity.getEntity().getCourseBuyStatus().getRecord().getStatus() == 0) {
                    goPlay.setText("立即激活");
                } else {
                    goPlay.setText("立即学习");
                    goPlay.setBackgroundResource(R.color.col_3ec89f);
                    int teacherId = handleTeacherList(data.getEntity().getTeacherList());
                    CourseFrgToAcMessage courseFrgToAcMessage = new CourseFrgToAcMessage();
                    courseFrgToAcMessage.orderNo = data.getEntity().getCourseBuyStatus().getRecord().getOrderNo();
                    courseFrgToAcMessage.what = 1102;
                    courseFrgToAcMessage.teacherId = teacherId;
                    EventBus.getDefault().post(courseFrgToAcMessage);
                }
            } else {
                // Non-package purchases are always ready to learn. They post the same 1102 message
                // without checking the record status.
                goPlay.setText("立即学习");
                goPlay.setBackgroundResource(R.color.col_3ec89f);
                int teacherId = handleTeacherList(data.getEntity().getTeacherList());
                CourseFrgToAcMessage courseFrgToAcMessage = new CourseFrgToAcMessage();
                courseFrgToAcMessage.orderNo = data.getEntity().getCourseBuyStatus().getRecord().getOrderNo();
                courseFrgToAcMessage.what = 1102;
                courseFrgToAcMessage.teacherId = teacherId;
                EventBus.getDefault().post(courseFrgToAcMessage);
            }

        } else {//已登录，未购买
            // Same label rules as the logged-out branch: free first, then the member check under
            // sealSwitch 2, otherwise the price.
            if (detailEntity.getEntity().getCourseBuyStatus().isFree()) {
                goPlay.setText("免费报名");
            } else if (data.getSealSwitch() == 2) {
                if (data.getEntity().getMemberCourse() == 1) {
                    goPlay.setText("会员课程，开通学习");
                    memberFlag = true;
                } else {
                    goPlay.setText("¥" + data.getEntity().getRealPrice() + "立即报名");
                }
            } else {
                goPlay.setText("¥" + data.getEntity().getRealPrice() + "立即报名");
            }
        }

        // The member bar appears for any sealSwitch other than 1. isMemberBut picks the join text
        // over the renew text.
        if(data.getSealSwitch() != 1){
            memberBtn.setVisibility(View.VISIBLE);
            if(data.getEntity().getCourseBuyStatus().isMemberBut()){
                memberMsg.setText("开通会员,即可拥有该课程,点击立即开通!");
            }else {
                memberMsg.setText("会员可享受更多权益,点击续费会员!");
            }
        }
        // Maps the type key to a label. An unknown key leaves courseTypeTv's existing text.
        if (data.getEntity().getCourseTypeKey().equals(Constant.LIVE)) {//直播
            courseTypeTv.setText("直播");
        } else if (data.getEntity().getCourseTypeKey().equals(Constant.ARTICLE)) {//专栏
            courseTypeTv.setText("专栏");
        } else if (data.getEntity().getCourseTypeKey().equals(Constant.VIDEO)) {//视频
            courseTypeTv.setText("视频");
        } else if (data.getEntity().getCourseTypeKey().equals(Constant.AUDIO)) {//音频
            courseTypeTv.setText("音频");
        } else if (data.getEntity().getCourseTypeKey().equals(Constant.PACKAGE)) {//套餐
            courseTypeTv.setText("套餐");
        } else if (data.getEntity().getCourseTypeKey().equals(Constant.COLUMNS)) {//专栏
            courseTypeTv.setText("专栏");
        }


        // Adds the seeded count to the real one, for example initBuyNum 100 plus buyCount 23 shows
        // 123人在学.
        howmanyLearn.setText((data.getEntity().getInitBuyNum() + data.getEntity().getCourseProfile().getBuyCount()) + "人在学");
        courseDetailCourseName.setText(detailEntity.getEntity().getCourseName());
        courseDes.setText(detailEntity.getEntity().getSummary());
        // Only the first teacher's large image is shown, and only when the list is non-empty.
        if (detailEntity.getEntity().getTeacherList() != null && !detailEntity.getEntity().getTeacherList().isEmpty())
            GlideUtil.loadRoundedImage(getActivity(), detailEntity.getEntity().getTeacherList().get(0).getImageMap().getMobileUrlMap().getLarge(), courseDetailTeacherSimg);
        String details = detailEntity.getEntity().getDetails();
        if (!TextUtils.isEmpty(details))
            RichText.fromHtml(details).autoFix(true).errorImage((holder, config, view) -> {
                return getResources().getDrawable(R.drawable.default_course_img);
            }).into(courseContent);

        try {
            courseNum = data.getEntity().getCourseNum();
            useNum = data.getEntity().getUseNum();
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("zq", "获取课程包含数使用数错误" + e.getMessage());
        }
    }

    /**
     * Returns the id of the first teacher whose isQuestion is 1, or 0 when the list is null, empty
     * or has no such teacher.
     */
    private int handleTeacherList(List<CourseDetailEntity.DetailEntity.EntityBean.TeacherListBeanX> teacherList) {
        int teacherId = 0;
        if (teacherList != null) {
            for (CourseDetailEntity.DetailEntity.EntityBean.TeacherListBeanX teacher : teacherList) {
                if (teacher.getIsQuestion() == 1) {
                    teacherId = teacher.getId();
                    break;
                }
            }
        }
        return teacherId;
    }


    /**
     * false refetches the detail so the labels match the server state. true shows a success toast
     * and finishes the host activity.
     */
    @Override
    public void showBuyFeeResult(boolean data) {
        if (!data) {
            courseDetailPresenter.getCourseDetail(String.valueOf(courseId));
        } else {
            ToastUtil.showShort("报名成功，快去加入班级吧");
            getActivity().finish();
        }
    }

    /**
     * Recomputed in showCourseDetailData. It is true only when the user has not bought the course,
     * sealSwitch is 2 and memberCourse is 1.
     */
    private boolean memberFlag;

    /**
     * Acts on the state left by the last showCourseDetailData, so it depends on detailEntity
     * having loaded.
     */
    private void setPlayer() {
        if (!isbuy) {//未购买
            // Builds the order spec as courseId, ORDER_COURSE and 1 joined by dashes; courseId 57
            // gives "57-", the ORDER_COURSE value, then "-1".
            StringBuilder sb = new StringBuilder();
            sb.append(courseId).append("-").append(Constant.ORDER_COURSE).append("-").append("1");
            // Member courses are ordered free as MEMBER only for users who already are members.
            // Everyone else is sent to the membership screen.
            if (memberFlag) {
                if (detailEntity.getEntity().getCourseBuyStatus().isMember()) {
                    mPresenter.createFreeOrder("MEMBER", sb.toString(), "APP", isClass);
                } else {
                    startActivity(OpenMemberActivity.class);
                }
            } else if (detailEntity.getEntity().getCourseBuyStatus() != null && detailEntity.getEntity().getCourseBuyStatus().isFree()) {
                mPresenter.createFreeOrder("FREE", sb.toString(), "APP", isClass);
            } else {
                // Paid, non-member courses go to checkout with the course, type, counts, class id
                // and order type in the bundle.
                startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                        .putData(Constant.COURSEID, courseId)
                        .putData(Constant.COURSE_TYPE_KEY, courseType)
                        .putData(Constant.COURSE_NUM, courseNum)
                        .putData(Constant.USE_NUM, useNum)
                        .putData(Constant.CLASS_ID_KEY, classId)
                        .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)
                        .end());
            }
        } else {//购买过
            // A record status of 1 allows playing. Any other status opens the activation screen
            // instead.
            if (detailEntity.getEntity().getCourseBuyStatus().getRecord().getStatus() == 1) {//允许学习
                if (detailEntity.getEntity().getCourseBuyStatus().isFree()) {
                    // Bought free courses post the shared message with what 1101 and isbuy, true
                    // on this path, as obj.
                    message.what = 1101;
                    message.obj = isbuy;
                    Log.i("zq", "点击免费试听"+isbuy);
                    EventBus.getDefault().post(message);
                } else {
                    // This local Message shadows the field, so the shared free-play message keeps
                    // its what of 1101.
                    Message message = new Message();
                    message.what = 1102;
                    message.obj = detailEntity.getEntity().getCourseBuyStatus().getRecord().getOrderNo();
                    EventBus.getDefault().post(message);
                }
            } else {//进入激活界面
                Intent intent = new Intent();
                // The record's id is stored under the ORDER_NUM key, alongside the course name and
                // id.
                intent.putExtra(Constant.ORDER_NUM, detailEntity.getEntity().getCourseBuyStatus().getRecord().getId());
                intent.putExtra(Constant.COURSE_NAME, detailEntity.getEntity().getCourseName());
                intent.putExtra(Constant.COURSEID, courseId);
                intent.setClass(getActivity(), ActivationCourseActivity.class);
                startActivity(intent);
            }
        }
    }


    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity data) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void onPlayCodeSuccess(PlayInfoEntity data) {

    }


}
