/*
 * Base class for screens that runs a fixed start-up and teardown sequence around subclass hooks.
 * onCreate registers with AppManager, sets the layout, binds the views, reads the stored user id,
 * gets the presenter, wraps the target view in a StateViewHelper, runs the init hooks and
 * registers EventBus subscribers; onDestroy releases these again. The show* methods go through the
 * helper and do nothing when no target was given. logout clears the stored session and announces
 * the change on EventBus.
 */
package com.talrivel.leyikao.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.talrivel.leyikao.activity.LoginActivity;
import com.talrivel.leyikao.app.DemoApplication;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: content view from getLayoutId, ButterKnife binding, the presenter from
 * getPresenter, then initView, initData and setAdapter. injectTarget names the view that the
 * loading / empty / error views replace.
 */
public abstract class BaseActivity<P extends BasePresenter, T> extends AppCompatActivity {
    /**
     * Null unless the subclass overrides getPresenter; it is detached in onDestroy.
     */
    protected P mPresenter;
    /**
     * Both mContext and context hold this activity, for subclasses that use either name.
     */
    protected Activity mContext;
    protected Activity context;
    /** The logged-in user's id, or Constant.USERDEFAULTID. */
    protected int localUserId = Constant.USERDEFAULTID;
    protected Bundle bundleHere = new Bundle();
    private Unbinder unbinder;
    private StateViewHelper stateViewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        context = this;
        // The activity is registered before any hook runs and removed again in onDestroy.
        AppManager.getAppManager().addActivity(this);
        int layoutId = getLayoutId();
        // A layout id of 0 skips setContentView.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // Binding has to follow setContentView so ButterKnife finds the views, and it has to
        // precede initView, which may use them.
        unbinder = ButterKnife.bind(this);
        // The user id is read before the hooks, so initView and initData see the current user.
        localUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        mPresenter = getPresenter();
        // injectTarget is called after binding so it can return a bound view; returning null
        // leaves every show* method without effect.
        View target = injectTarget();
        if (target != null) {
            stateViewHelper = new StateViewHelper(target, this::reloadActivity);
        }
        initView();
        initData();
        setAdapter();
        // screens with @Subscribe methods that do not register themselves still get their events
        Subscribers.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user id is read again on every resume, so a login or logout made on another screen
        // is picked up.
        localUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
    }

    @Override
    protected void onDestroy() {
        // Subclass clean-up runs first, then this activity is unregistered from EventBus if it is
        // registered.
        unRegisterSomething();
        unRegisterSomething(this);
        if (mPresenter != null) {
            // The presenter is detached before the views are unbound.
            mPresenter.detachView();
        }
        if (unbinder != null) {
            // The binder is dropped after unbinding so that a repeated call does nothing here.
            unbinder.unbind();
            unbinder = null;
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The hook runs before the default back handling.
        onBackPressedEvent();
        super.onBackPressed();
    }

    public abstract int getLayoutId();

    public P getPresenter() {
        return null;
    }

    protected void initView() {
    }

    /** Hook for screens that set up their own toolbar. */
    protected void initToolbar() {
    }

    protected abstract void initData();

    /** The view that the loading, empty and error views stand in for; null for none. */
    protected abstract View injectTarget();

    /** Called when the error view is tapped. */
    protected abstract void reloadActivity();

    public void setAdapter() {
    }

    public void applyResult() {
    }

    public void showDataSuccess(T data) {
    }

    public void showDataError(String msg) {
    }

    public void unRegisterSomething() {
    }

    /**
     * The isRegistered check allows this to be called for any object, registered or not.
     */
    public void unRegisterSomething(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public void onBackPressedEvent() {
    }

    public void showLoadingView() {
        if (stateViewHelper != null) stateViewHelper.showLoading();
    }

    public void showContentView() {
        if (stateViewHelper != null) stateViewHelper.showContent();
    }

    public void showEmptyView(String msg) {
        if (stateViewHelper != null) stateViewHelper.showMessage(msg, false);
    }

    public void showNetErrorView() {
        // The network and load failure views differ only in their message: both pass true to
        // showMessage, while the empty view passes false.
        if (stateViewHelper != null) stateViewHelper.showMessage("网络连接失败,点击重试", true);
    }

    public void showRetryView() {
        if (stateViewHelper != null) stateViewHelper.showMessage("加载失败,点击重试", true);
    }

    public void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /** Clears the stored user and tells the screens that listen for Message 27/28. */
    public void logout() {
        // The stored id and token are reset first, then the static token and this screen's field,
        // so code reading either source sees the logged-out state.
        PreferencesUtils.putInt(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, "");
        DemoApplication.userLoginToken = "";
        localUserId = Constant.USERDEFAULTID;
        // The event is a plain Message, and subscribers match it by what and arg1.
        Message message = new Message();
        message.what = 27;
        message.arg1 = 28;
        EventBus.getDefault().post(message);
    }

    /** The login has expired: log out and go to the login screen. */
    public void showLogoutDialog() {
        // Not cancelable, so the button is the only way to close the dialog.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("登录已失效,请重新登录")
                .setCancelable(false)
                .setPositiveButton("重新登录", (dialog, which) -> {
                    dialog.dismiss();
                    // logout runs before the login screen starts, so that screen opens with no
                    // stored session.
                    logout();
                    startActivity(LoginActivity.class);
                })
                .show();
    }
}
