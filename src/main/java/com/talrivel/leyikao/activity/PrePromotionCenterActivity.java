/*
 * Shows the promotion-center screen. initData attaches the presenter and calls openExtension; on
 * success, the presenter's Integer entity is shown as text in regesitCount, and on error the
 * message is shown as a toast. The register button asks the presenter to openAgentUser, and both
 * applyResult and the back button close the screen. initData depends on getPresenter having
 * already filled prePromotionCenterPresenter.
 */
package com.talrivel.leyikao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.PrePromotionCenterContract;
import com.talrivel.leyikao.entity.BaseBean;
import com.talrivel.leyikao.presenter.PrePromotionCenterPresenter;

/**
 * 推广中心
 */

public class PrePromotionCenterActivity extends BaseActivity<PrePromotionCenterPresenter, BaseBean<Integer>> implements PrePromotionCenterContract.View {
    @BindView(R.id.regesit_count)
    TextView regesitCount;
    /**
     * Assigned only in getPresenter. Both initData and the click handler dereference it.
     */
    private PrePromotionCenterPresenter prePromotionCenterPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_promotion_center;
    }

    @Override
    public PrePromotionCenterPresenter getPresenter() {
        prePromotionCenterPresenter = new PrePromotionCenterPresenter(this);
        return prePromotionCenterPresenter;
    }

    @Override
    protected void initData() {
        prePromotionCenterPresenter.attachView(this, this);
        prePromotionCenterPresenter.openExtension();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.stateView);
    }

    @Override
    public void showDataSuccess(BaseBean<Integer> data) {
        // String.valueOf renders a null Integer entity as the text "null" instead of throwing.
        regesitCount.setText(String.valueOf(data.getEntity()));
    }

    @Override
    public void showDataError(String result) {
        showShortToast(result);
    }

    @Override
    protected void initToolbar() {

    }

    /**
     * Closes the screen whenever the presenter reports a result through this callback.
     */
    @Override
    public void applyResult() {
        finish();
    }

    @OnClick({R.id.my_coupon_back, R.id.regesit_imeadtly})
    public void onViewClicked(View view) {
        // Ids other than the two listed are ignored.
        switch (view.getId()) {
            case R.id.my_coupon_back:
                finish();
                break;
            case R.id.regesit_imeadtly:
                prePromotionCenterPresenter.openAgentUser();
                break;
        }
    }
}
