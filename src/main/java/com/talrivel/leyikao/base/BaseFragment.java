/*
 * Base class for fragments that follows the activity base's start-up order, all inside
 * onCreateView: inflate, bind, read the user id, get the presenter, find the state target by id,
 * run the init hooks and register EventBus subscribers. The views are unbound in onDestroyView,
 * while EventBus and the presenter are released only in onDestroy. The show* methods do nothing
 * when no state target was found.
 */
package com.talrivel.leyikao.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: rootView from getLayoutResource, ButterKnife binding, the presenter
 * from getPresenter, then initView, initData and setAdapter. injectTarget is the id of the view
 * that the loading / empty / error views replace (0 for none); tapping an error view calls doRetry.
 */
public abstract class BaseFragment<P extends BasePresenter, T> extends Fragment {
    protected View rootView;
    protected P mPresenter;
    /** The logged-in user's id, or Constant.USERDEFAULTID. */
    protected int localUserId = Constant.USERDEFAULTID;
    protected Bundle bundleHere = new Bundle();
    private Unbinder unbinder;
    private StateViewHelper stateViewHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // getActivity() is available here because onCreateView runs while the fragment is
        // attached.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        mPresenter = getPresenter();
        int targetId = injectTarget();
        // A target id of 0, or an id not found in rootView, leaves no helper.
        View target = targetId == 0 ? null : rootView.findViewById(targetId);
        stateViewHelper = target == null ? null : new StateViewHelper(target, this::doRetry);
        initView();
        // savedInstanceState is passed through so subclasses can restore their state.
        initData(savedInstanceState);
        setAdapter();
        Subscribers.register(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user id is read again on every resume, so a login or logout elsewhere is picked up.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY, Constant.USERDEFAULTID);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a change to visible calls showFragment; a fragment's first display does not come
        // through here.
        if (!hidden) {
            showFragment();
        }
    }

    @Override
    public void onDestroyView() {
        // The bindings are released with the view, because the fragment can outlive its view.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        unRegisterSomething();
        // Unregistered only when it is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            // The presenter is detached in onDestroy, not in onDestroyView.
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract int getLayoutResource();

    public P getPresenter() {
        return null;
    }

    /** Id of the view that the loading, empty and error views stand in for; 0 for none. */
    protected int injectTarget() {
        // The default of 0 means no state views.
        return 0;
    }

    protected void initView() {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    /** Called when the error view is tapped. */
    protected void doRetry() {
    }

    /** Called each time the fragment is shown again after being hidden. */
    protected void showFragment() {
    }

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
        if (stateViewHelper != null) stateViewHelper.showMessage("网络连接失败,点击重试", true);
    }

    public void showRetryView() {
        if (stateViewHelper != null) stateViewHelper.showMessage("加载失败,点击重试", true);
    }

    public void showShortToast(String msg) {
        // After detach getActivity() returns null, and then the toast is skipped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public float getStatusBarHeight() {
        // Looks up the system status_bar_height dimension by name and returns its pixel size, e.g.
        // 72 for 24dp at 3x density, or 0 when the id is not found.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
}
