/*
 * Shows the signed-in user's profile card and a menu of account entries, and sends each tapped
 * entry to its screen. The presenter is created in getPresenter and attached in initData. It is
 * asked for user info on first load, on retry, when the fragment is shown again, on resume while
 * no profile is cached, and after any activity result. It answers through showDataSuccess,
 * showDataError or showCheckAgentSuccess. showDataSuccess caches the profile in entity and
 * publicEntity, which onViewClicked reads to gate and fill its navigation. Sticky EventBus
 * messages reach updateUserInfo on the main thread, and unRegisterSomething drops that
 * subscription.
 */
package com.talrivel.leyikao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.activity.CouponActivity;
import com.talrivel.leyikao.activity.LoginActivity;
import com.talrivel.leyikao.activity.MainActivity;
import com.talrivel.leyikao.activity.MyAccountActivity;
import com.talrivel.leyikao.activity.MyCourseAct;
import com.talrivel.leyikao.activity.MyHomeworkActivity;
import com.talrivel.leyikao.activity.MyMemberActivity;
import com.talrivel.leyikao.activity.MyMsgActivity;
import com.talrivel.leyikao.activity.MyOrderActivity;
import com.talrivel.leyikao.activity.MyPlayHisToryAct;
import com.talrivel.leyikao.activity.MyQuestionActivity;
import com.talrivel.leyikao.activity.MyTopicActivity;
import com.talrivel.leyikao.activity.PersonalCenterActivity;
import com.talrivel.leyikao.activity.PrePromotionCenterActivity;
import com.talrivel.leyikao.activity.PromotionCenterActivity;
import com.talrivel.leyikao.activity.ProtocolActivity;
import com.talrivel.leyikao.activity.SysFeedBackActivity;
import com.talrivel.leyikao.activity.SysSettingActivity;
import com.talrivel.leyikao.activity.TotalIncomeActivity;
import com.talrivel.leyikao.base.BaseFragment;
import com.talrivel.leyikao.contract.MeFragmentContract;
import com.talrivel.leyikao.entity.BaseBean;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.presenter.MeFragmentPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NoDoubleClickUtils;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.util.UriUtils;
import com.talrivel.leyikao.widget.ClosePop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the contract view so the presenter can deliver user info, load errors and the agent
 * check result back to this fragment.
 */
public class MeFragment extends BaseFragment<MeFragmentPresenter, PublicEntity> implements MeFragmentContract.View {
    @BindView(R.id.is_apply_promotion)
    ImageView applyPromotion;
    @BindView(R.id.me_avator_simg)
    SimpleDraweeView meAvatorSimg;
    @BindView(R.id.me_nickName)
    TextView meNickName;
    @BindView(R.id.me_sign_text)
    TextView meSignText;
    @BindView(R.id.me_my_course)
    RelativeLayout meMyCourse;
    @BindView(R.id.me_my_exam)
    RelativeLayout meMyExam;
    @BindView(R.id.me_my_order)
    RelativeLayout meMyOrder;
    @BindView(R.id.me_my_ticket)
    RelativeLayout meMyTicket;
    @BindView(R.id.me_my_account)
    RelativeLayout meMyAccount;
    @BindView(R.id.me_my_popularize)
    RelativeLayout meMyPopularize;
    @BindView(R.id.me_my_income)
    RelativeLayout meMyIncome;
    @BindView(R.id.me_my_msg)
    RelativeLayout meMyMsg;
    @BindView(R.id.me_my_feedback)
    RelativeLayout meMyFeedback;
    @BindView(R.id.me_my_setting)
    RelativeLayout meMySetting;
    @BindView(R.id.me_my_member)
    RelativeLayout meMyMember;
    @BindView(R.id.me_my_playHistory)
    RelativeLayout me_my_playHistory;
    /**
     * Profile from the last successful load. It stays null until showDataSuccess receives a
     * non-null entity. While it is null, onResume refetches and onViewClicked ignores every tap
     * that needs a profile.
     */
    private PublicEntity.EntityBean entity;
    /**
     * Whole response, kept for its agent switch, which the promotion and income entries compare
     * with "ON".
     */
    private PublicEntity publicEntity;

    /**
     * Set only in getPresenter; initData, doRetry and every refresh hook call into it, so they
     * need it to be non-null.
     */
    private MeFragmentPresenter meFragmentPresenter;

    /**
     * Created in initData and reused on every personal-center tap, with its PERSONAL_INFO entry
     * overwritten each time.
     */
    private Bundle bundle;
    /**
     * Relative avatar path passed to the member screen. It changes only when a response carries a
     * non-null avatar, so an older value survives a response without one.
     */
    private String userAvatarUrl;

    /**
     * Records which agent entry started checkAgentUser, so showCheckAgentSuccess can choose
     * between the income screen and the promotion center.
     */
    private boolean isInMySettlement;
    /**
     * Nickname, or the mobile number when the nickname is null or empty; passed to the member
     * screen.
     */
    private String userName;
    /**
     * True for any user type other than 0.
     */
    private boolean isAgentUser;
    private Bundle firstBundle;//初始化的Bundle


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_me;
    }


    @Override
    protected void initView() {
    }


    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void doRetry() {
        // Retry repeats the user-info request; the outcome comes back through showDataSuccess or
        // showDataError.
        meFragmentPresenter.getUserInfo();
    }

    @Override
    public MeFragmentPresenter getPresenter() {
        // Keeps the instance in a field as well as returning it, so the fragment's own methods can
        // reach the presenter.
        meFragmentPresenter = new MeFragmentPresenter(getActivity());
        return meFragmentPresenter;
    }

    @Override
    protected void showFragment() {

    }


    @Override
    protected void initData(Bundle firstBundle) {
        this.firstBundle = firstBundle;
        // Checking first avoids the exception EventBus throws when the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Attached before the first request so the presenter's callbacks have a view to reach.
        meFragmentPresenter.attachView(this, getActivity());
        bundle = new Bundle();
        meFragmentPresenter.getUserInfo();
    }

    @Override
    public void showDataError(String tip) {
        // Only a tip equal to the logout string resource is acted on, and then the host is cast to
        // MainActivity to show the logout dialog. Every other tip is ignored.
        if (getResources().getString(R.string.logout).equals(tip)) {
            ((MainActivity) getActivity()).showLogoutDialog();
        }
    }

    @Override
    public void setAdapter() {
    }

    /**
     * Fragment显示或隐藏时的回调
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetch whenever the fragment becomes visible again; hiding it does nothing.
        if (hidden == false) {
            meFragmentPresenter.getUserInfo();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetch on resume only while nothing is cached; once a profile is loaded, resume leaves it
        // alone and the other hooks do the refreshing.
        if (entity == null) {
            meFragmentPresenter.getUserInfo();
        }
    }

    @Override
    public void showDataSuccess(PublicEntity publicEntity) {
        // A response without an entity is dropped, leaving the previous profile, flags and labels
        // in place.
        if (publicEntity.getEntity() == null) {
            return;
        }
        entity = publicEntity.getEntity();
        this.publicEntity = publicEntity;
        // Example: user type 0 gives false, and 1 or 2 give true. True sends the promotion and
        // income taps to the agent check.
        isAgentUser = publicEntity.getEntity().getUserType() != 0;
        // The image URI joins the online picture base with the relative path; a null avatar leaves
        // the current image untouched.
        if (publicEntity.getEntity().getAvatar() != null) {
            userAvatarUrl = publicEntity.getEntity().getAvatar();
            meAvatorSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, userAvatarUrl));

        }
        //界面信息显示
        userName = TextUtils.isEmpty(publicEntity.getEntity().getNickname()) ? publicEntity.getEntity().getMobile() : publicEntity.getEntity().getNickname();

        // Same fallback as userName: an empty or null nickname shows the mobile number instead.
        meNickName.setText(TextUtils.isEmpty(publicEntity.getEntity().getNickname()) ? publicEntity.getEntity().getMobile() : publicEntity.getEntity().getNickname());
        // Only null gets the prompt to set a signature; an empty string is shown as it is.
        meSignText.setText(publicEntity.getEntity().getUserInfo() == null ? "还没有个性签名呢,快去设置吧!" : publicEntity.getEntity().getUserInfo());
    }


    /**
     * One handler for every menu row; the binding class calls it with the tapped view, and the
     * branches below switch on its id.
     */
    @OnClick({R.id.me_personal_center, R.id.me_avator_simg, R.id.me_my_course, R.id.me_my_exam, R.id.me_my_order, R.id.me_my_ticket, R.id.me_my_account, R.id.me_my_popularize, R.id.me_my_income, R.id.me_my_msg, R.id.me_my_feedback, R.id.me_my_setting, R.id.me_my_question, R.id.me_my_topic
            , R.id.me_my_member, R.id.me_my_playHistory, R.id.me_my_homework, R.id.me_my_agreement, R.id.me_my_protocol})
    public void onViewClicked(View view) {
        // Any exception thrown while dispatching is caught and dropped, so the screen stays as it
        // is.
        try {
            // Agreement, protocol and settings open without a login check; ProtocolActivity
            // receives 2 for the agreement and 1 for the protocol.
            if (view.getId() == R.id.me_my_agreement) {
                ProtocolActivity.start(getContext(), 2);
            } else if (view.getId() == R.id.me_my_protocol) {
                ProtocolActivity.start(getContext(), 1);
            } else if (view.getId() == R.id.me_my_setting) {
                startActivity(SysSettingActivity.class);
            } else {
                // A stored user id equal to the default id means nobody is logged in, and every
                // other entry then opens the login screen.
                int localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
                if (localUserId != Constant.USERDEFAULTID) {
                    // A logged-in user whose profile has not loaded yet, or a tap that follows the
                    // previous one too quickly, is ignored without feedback.
                    if (entity == null || NoDoubleClickUtils.isFastClick()) {
                        return;
                    }
                    switch (view.getId()) {
                        //个人中心
                        case R.id.me_personal_center:
                        case R.id.me_avator_simg:
                            // The cached profile travels as a Serializable, and request code 1
                            // awaits a result so that onActivityResult reloads the profile
                            // afterwards.
                            this.bundle.putSerializable(Constant.PERSONAL_INFO, entity);
                            Intent intent = new Intent(getActivity(), PersonalCenterActivity.class);
                            intent.putExtras(this.bundle);
                            startActivityForResult(intent, 1);
                            break;

                        //我的账户
                        case R.id.me_my_account:
                            startActivity(MyAccountActivity.class);
                            break;
                        //我的课程
                        case R.id.me_my_course:
                            startActivity(MyCourseAct.class);
                            break;
                        case R.id.me_my_exam://我的考试
                            // Posts a sticky Message with what set to 112 instead of opening a
                            // screen; because it is sticky, a subscriber that registers later
                            // still receives it.
                            Message message = new Message();
                            message.what = 112;
                            EventBus.getDefault().postSticky(message);
                            break;
                        //我的订单
                        case R.id.me_my_order:
                            startActivity(MyOrderActivity.class);
                            break;
                        //我的优惠券
                        case R.id.me_my_ticket:
                            startActivity(CouponActivity.class);
                            break;
                        case R.id.me_my_playHistory://播放历史记录
                            startActivity(MyPlayHisToryAct.class);
                            break;
                        //我的推广
                        case R.id.me_my_popularize:
                            // Both agent entries follow the same tree. A switch other than "ON"
                            // shows the closed popup. With the switch on, a non-agent user goes to
                            // the pre-promotion screen, and an agent user triggers checkAgentUser,
                            // whose answer lands in showCheckAgentSuccess.
                            if ("ON".equals(publicEntity.getAgentSwitch())) {
                                if (isAgentUser) {
                                    // Set before the asynchronous check so that
                                    // showCheckAgentSuccess takes the promotion-center path.
                                    isInMySettlement = false;
                                    meFragmentPresenter.checkAgentUser();
                                } else {
                                    startActivity(PrePromotionCenterActivity.class);
                                }
                            } else {
                                new ClosePop(getActivity()).showPopupWindow();
                            }
                            break;
                        //我的收益
                        case R.id.me_my_income:
                            if ("ON".equals(publicEntity.getAgentSwitch())) {
                                if (isAgentUser) {
                                    // Marks the income path for showCheckAgentSuccess.
                                    isInMySettlement = true;
                                    meFragmentPresenter.checkAgentUser();
                                } else {
                                    startActivity(PrePromotionCenterActivity.class);
                                }
                            } else {
                                new ClosePop(getActivity()).showPopupWindow();
                            }

                            break;
                        //我的消息
                        case R.id.me_my_msg:
                            startActivity(MyMsgActivity.class);
                            break;
                        //我的意见反馈
                        case R.id.me_my_feedback:
                            startActivity(SysFeedBackActivity.class);
                            break;
                        //系统设置
                        case R.id.me_my_setting:
                            startActivity(SysSettingActivity.class);
                            break;
                        case R.id.me_my_question:
                            startActivity(MyQuestionActivity.class);
                            break;
                        case R.id.me_my_topic:
                            startActivity(MyTopicActivity.class);
                            break;
                        case R.id.me_my_member:
                            // A fresh local bundle, not the shared field, so it carries only the
                            // name and avatar. Either value may be null if the profile lacked it.
                            Bundle bundle = new Bundle();
                            bundle.putString(Constant.USER_NAME_KEY, userName);
                            bundle.putString(Constant.USER_HEAD_URL, userAvatarUrl);
                            startActivity(MyMemberActivity.class, bundle);
                            break;
                        case R.id.me_my_homework://我的作业
                            startActivity(MyHomeworkActivity.class);
                            break;
                        default:
                            break;

                    }
                } else {
                    // The empty bundle passes no extras to the login screen.
                    Bundle bundle = new Bundle();
                    startActivity(LoginActivity.class, bundle);
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("wtf", "resultCode:" + resultCode);
        Log.i("wtf", "requestCode:" + requestCode);

        // Refetch for any request or result code, so coming back from the personal center reloads
        // the profile whether or not anything changed.
        meFragmentPresenter.getUserInfo();


    }

    @Override
    public void applyResult() {

    }

    @Override
    public void unRegisterSomething() {
        // Unregisters only while the registration from initData is still active.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 更新用户数据
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Override
    public void updateUserInfo(final Message message) {
        // Only a message with what 27 and arg1 28 is handled. It resets the avatar to the bundled
        // default and the labels to logged-out text, leaving the cached entity and fields as they
        // are. Because the subscription is sticky, such a message posted before registration is
        // still delivered once initData registers.
        if (message.what == 27) {
            if (message.arg1 == 28) {
                //退出成功,更改UI
                meAvatorSimg.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
                meNickName.setText("未登录");//登出客户端昵称
                meSignText.setText("立即登录,发现更多");//登出客户端个签

            }
        }
    }

    @Override
    public void showCheckAgentSuccess(BaseBean<Integer> bean) {
        // The flag set in onViewClicked picks the target. The income path opens
        // TotalIncomeActivity whatever the entity holds. The promotion path needs entity 2; any
        // other value toasts the server message.
        if (isInMySettlement) {
            startActivity(TotalIncomeActivity.class);
        } else {
            if (bean.getEntity() == 2) {
                startActivity(PromotionCenterActivity.class);
            } else {
                showShortToast(bean.getMessage());
            }
        }
    }
}
