/*
 * Hosts five tabs in one fragment container and switches between them with hide and show. Each
 * tab's fragment is built when it is first selected and then kept. selectTab is the single path
 * for every switch, and bottom-row clicks, a new intent and sticky EventBus Message requests from
 * other screens all call it. currentTab and the fragments array are the shared state, and the icon
 * and label colours are redrawn from the two drawable tables on each switch.
 */
package com.talrivel.leyikao.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.fragment.ClassAllListFragment;
import com.talrivel.leyikao.fragment.MeFragment;
import com.talrivel.leyikao.fragment.StudyFragment;
import com.talrivel.leyikao.main.ExamMainNewFragment;
import com.talrivel.leyikao.main.StudyNewFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;

/**
 * The main screen: a fragment container and five tab rows (home, study, exam, classes, me). The
 * chosen row's icon and label are marked; Message 112 opens the exam tab, 111 the study tab.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.main_fragment)
    FrameLayout mainFragment;
    @BindView(R.id.main_one_img)
    ImageView mainOneImg;
    @BindView(R.id.main_one_tv)
    TextView mainOneTv;
    @BindView(R.id.main_one_lin)
    LinearLayout mainOneLin;
    @BindView(R.id.main_two_img)
    ImageView mainTwoImg;
    @BindView(R.id.main_two_tv)
    TextView mainTwoTv;
    @BindView(R.id.main_two_lin)
    LinearLayout mainTwoLin;
    @BindView(R.id.main_three_img)
    ImageView mainThreeImg;
    @BindView(R.id.main_three_tv)
    TextView mainThreeTv;
    @BindView(R.id.main_three_lin)
    LinearLayout mainThreeLin;
    @BindView(R.id.main_four_img)
    ImageView mainFourImg;
    @BindView(R.id.main_four_tv)
    TextView mainFourTv;
    @BindView(R.id.main_four_lin)
    LinearLayout mainFourLin;
    @BindView(R.id.main_five_img)
    ImageView mainFiveImg;
    @BindView(R.id.main_five_tv)
    TextView mainFiveTv;
    @BindView(R.id.main_five_lin)
    LinearLayout mainFiveLin;

    /**
     * Indexed by tab position 0 to 4, in the same order as the icon and label arrays in selectTab.
     */
    private static final int[] NORMAL_ICONS = {R.drawable.main_tab_home_normal, R.drawable.main_tab_study_normal,
            R.drawable.main_tab_exam_normal, R.drawable.main_tab_class_normal, R.drawable.main_tab_me_normal};
    private static final int[] SELECTED_ICONS = {R.drawable.main_tab_home_selected, R.drawable.main_tab_study_selected,
            R.drawable.main_tab_exam_selected, R.drawable.main_tab_class_selected, R.drawable.main_tab_me_selected};
    /**
     * Slot i stays null until tab i is first shown.
     */
    private final Fragment[] fragments = new Fragment[5];
    /**
     * -1 means no tab is selected yet, so the first selectTab(0) is not skipped as a repeat.
     */
    private int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        selectTab(0);
        // Registering after home is selected matters because EventBus delivers a pending sticky
        // Message at register time. A queued 111 or 112 therefore switches away from home instead
        // of being overridden by it.
        EventBus.getDefault().register(this);
    }

    /** Logging in, registering or the guide open the one main screen again (singleTask): it starts on home. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When home is already current this does nothing, because selectTab returns early on the
        // same index.
        selectTab(0);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_one_lin:
                selectTab(0);
                break;
            case R.id.main_two_lin:
                selectTab(1);
                break;
            case R.id.main_three_lin:
                selectTab(2);
                break;
            case R.id.main_four_lin:
                selectTab(3);
                break;
            case R.id.main_five_lin:
                selectTab(4);
                break;
            default:
                break;
        }
    }

    /** Sticky tab requests from other screens: 112 the exam tab, 111 the study tab (its downloads page). */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTabMessage(Message message) {
        if (message.what == 112) {
            // The exam request is removed before switching so it fires only once.
            EventBus.getDefault().removeStickyEvent(message);
            selectTab(2);
        } else if (message.what == 111) {
            selectTab(1);
            // the study tab, set up now, takes the request before it is dropped
            getSupportFragmentManager().executePendingTransactions();
            EventBus.getDefault().removeStickyEvent(message);
        }
    }

    /**
     * Index 4, and any value outside 0 to 3, gives MeFragment.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new StudyNewFragment();
            case 1:
                return StudyFragment.getInstance();
            case 2:
                return new ExamMainNewFragment();
            case 3:
                return new ClassAllListFragment();
            default:
                return new MeFragment();
        }
    }

    private void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only the previously current fragment needs hiding, because the others are already
        // hidden.
        if (currentTab >= 0 && fragments[currentTab] != null) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.main_fragment, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitAllowingStateLoss lets a switch go through even after the activity's state has
        // been saved, but that switch may then not be restored.
        transaction.commitAllowingStateLoss();
        currentTab = index;
        ImageView[] icons = {mainOneImg, mainTwoImg, mainThreeImg, mainFourImg, mainFiveImg};
        TextView[] labels = {mainOneTv, mainTwoTv, mainThreeTv, mainFourTv, mainFiveTv};
        for (int i = 0; i < icons.length; i++) {
            // Example: index 2 gives the selected exam icon and col_3e83e5 text on the third row,
            // and normal icons with col_999999 text on the other four.
            icons[i].setImageResource(i == index ? SELECTED_ICONS[i] : NORMAL_ICONS[i]);
            labels[i].setTextColor(getResources().getColor(i == index ? R.color.col_3e83e5 : R.color.col_999999));
        }
    }
}
