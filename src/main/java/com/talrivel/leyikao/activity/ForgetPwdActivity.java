/*
 * Runs a three-step password recovery flow whose steps are fragments stacked in one container, and
 * switches steps by showing one fragment and hiding the other two. initView registers with
 * EventBus, then reuses any fragment the fragment manager already holds under its tag or creates a
 * new one. It adds those not yet attached and starts on step one. Later steps are chosen by
 * Message objects posted on EventBus, which changeFragment reads by msg.what, and
 * unRegisterSomething undoes the registration. Most BaseActivity callbacks are left empty here.
 */
package com.talrivel.leyikao.activity;

import android.os.Bundle;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.fragment.ForgetPwdFragmentOne;
import com.talrivel.leyikao.fragment.ForgetPwdFragmentThree;
import com.talrivel.leyikao.fragment.ForgetPwdFragmentTwo;
import com.talrivel.leyikao.util.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.forget_pwd_title_back)
    ImageView forgetPwdTitleBack;
    @BindView(R.id.forget_pwd_fragment)
    FrameLayout forgetPwdFragment;
    /**
     * Reassigned before every change, because a committed transaction cannot be reused; each
     * switch begins a fresh one.
     */
    private FragmentTransaction fragmentTransaction;
    private FragmentManager supportFragmentManager;
    private Fragment forgetPwdFragmentOne;
    private Fragment forgetPwdFragmentTwo;
    private Fragment forgetPwdFragmentThree;


    @Override
    public void showDataSuccess(Object object) {

    }

    @Override
    public void showDataError(String msg) {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView() {
        // The isRegistered guard is needed because EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        // Looking up by tag first lets fragments that the manager restored after recreation be
        // reused instead of duplicated in the container.
        if (forgetPwdFragmentOne == null) {
            forgetPwdFragmentOne = supportFragmentManager.findFragmentByTag("forget_pwd_one");
        }
        if (forgetPwdFragmentTwo == null) {
            forgetPwdFragmentTwo = supportFragmentManager.findFragmentByTag("forget_pwd_two");
        }
        if (forgetPwdFragmentThree == null) {
            forgetPwdFragmentThree = supportFragmentManager.findFragmentByTag("forget_pwd_three");
        }
        if (forgetPwdFragmentOne == null) {
            forgetPwdFragmentOne = new ForgetPwdFragmentOne();
        }
        if (forgetPwdFragmentTwo == null) {
            forgetPwdFragmentTwo = new ForgetPwdFragmentTwo();
        }
        if (forgetPwdFragmentThree == null) {
            forgetPwdFragmentThree = new ForgetPwdFragmentThree();
        }
        // The isAdded checks stop a restored fragment from being added to the container a second
        // time.
        if (!forgetPwdFragmentOne.isAdded()) {
            fragmentTransaction.add(R.id.forget_pwd_fragment, forgetPwdFragmentOne, "forget_pwd_one");
        }
        if (!forgetPwdFragmentTwo.isAdded()) {
            fragmentTransaction.add(R.id.forget_pwd_fragment, forgetPwdFragmentTwo, "forget_pwd_two");
        }
        if (!forgetPwdFragmentThree.isAdded()) {
            fragmentTransaction.add(R.id.forget_pwd_fragment, forgetPwdFragmentThree, "forget_pwd_three");
        }
        // All three fragments stay attached, and only visibility decides which step is seen, so a
        // hidden step keeps its entered state.
        fragmentTransaction.hide(forgetPwdFragmentTwo).hide(forgetPwdFragmentThree).show(forgetPwdFragmentOne).commit();
    }


    @Override
    protected void initData() {

    }


    /**
     * Removes all three fragments before state is saved, then saves through the one-argument
     * overload. commitAllowingStateLoss is used because a plain commit is refused once state
     * saving has begun.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.remove(forgetPwdFragmentOne);
        fragmentTransaction.remove(forgetPwdFragmentTwo);
        fragmentTransaction.remove(forgetPwdFragmentThree);
        fragmentTransaction.commitAllowingStateLoss();
        super.onSaveInstanceState(outState);
    }

    /**
     * MAIN thread mode delivers on the UI thread, which fragment transactions need whatever thread
     * posted. For example, a Message with what equal to Constant.FORGETPWD_FRAGMENT_TWO shows step
     * two and hides one and three. A what value that matches none of the three constants changes
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFragment(Message msg) {
        if (msg.what == Constant.FORGETPWD_FRAGMENT_ONE) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(forgetPwdFragmentOne).hide(forgetPwdFragmentTwo).hide(forgetPwdFragmentThree).commit();
        } else if (msg.what == Constant.FORGETPWD_FRAGMENT_TWO) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(forgetPwdFragmentTwo).hide(forgetPwdFragmentOne).hide(forgetPwdFragmentThree).commit();
        } else if (msg.what == Constant.FORGETPWD_FRAGMENT_THREE) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(forgetPwdFragmentThree).hide(forgetPwdFragmentTwo).hide(forgetPwdFragmentOne).commit();
        }
    }


    /**
     * Finishing closes the whole flow from any step; there is no move back to an earlier step.
     */
    @OnClick(R.id.forget_pwd_title_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * Undoes the registration from initView; the guard makes repeated calls harmless.
     */
    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

    }

    @Override
    public void onBackPressedEvent() {
    }

    @Override
    protected void reloadActivity() {

    }

    /**
     * Supplies no view to BaseActivity, whereas the history screen returns its state container
     * here.
     */
    @Override
    protected View injectTarget() {
        return null;
    }
}
