/*
 * Shows how much income can be settled now and, on confirm, asks the presenter to settle it to the
 * account passed in by the caller. The intent's account type picks which of the two account rows
 * is visible, and the same account text is written to both rows. initData fetches the available
 * amount and showDataSuccess displays it. A successful settlement shows a toast and closes the
 * screen; an error only shows a toast.
 */
package com.talrivel.leyikao.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.SettlementAccountContract;
import com.talrivel.leyikao.entity.BaseBean;
import com.talrivel.leyikao.entity.SettlementIncomeEntity;
import com.talrivel.leyikao.presenter.SettlementAccountPresenter;
import com.talrivel.leyikao.util.Constant;

/** 提前结算: the available amount is settled to the bound account (ACCOUNT_TYPE 2 WeChat, 1 Alipay; ACCOUNT_OTHER). */
public class SettlementAccountActivity extends BaseActivity<SettlementAccountPresenter, BaseBean<Double>> implements SettlementAccountContract.View {
    @BindView(R.id.wechat_account_name)
    TextView wechatAccountName;
    @BindView(R.id.wechat_way)
    RelativeLayout wechatWay;
    @BindView(R.id.alipay_account_name)
    TextView alipayAccountName;
    @BindView(R.id.alipay_way)
    RelativeLayout alipayWay;
    @BindView(R.id.settlement_price)
    TextView settlementPrice;
    private SettlementAccountPresenter settlementAccountPresenter;
    private int accountType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_account;
    }

    @Override
    public SettlementAccountPresenter getPresenter() {
        // Stores the presenter in the field used by initView and the click handler, so this must
        // run before initView.
        settlementAccountPresenter = new SettlementAccountPresenter(this);
        return settlementAccountPresenter;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected void initView() {
        settlementAccountPresenter.attachView(this, this);
        // The value is -1 when the extra is absent. It is kept in a field because confirm sends it
        // to the presenter.
        accountType = getIntent().getIntExtra(Constant.ACCOUNT_TYPE, -1);
        String account = getIntent().getStringExtra(Constant.ACCOUNT_OTHER);
        // Only type 2 shows the WeChat row; any other value, including the -1 default, shows the
        // Alipay row.
        boolean wechat = accountType == 2;
        wechatWay.setVisibility(wechat ? View.VISIBLE : View.GONE);
        alipayWay.setVisibility(wechat ? View.GONE : View.VISIBLE);
        wechatAccountName.setText(account);
        alipayAccountName.setText(account);
    }

    @Override
    protected void initData() {
        // Asks for the amount available to the inherited localUserId; the answer arrives in
        // showDataSuccess.
        settlementAccountPresenter.countAvailableIncome(String.valueOf(localUserId));
    }

    @Override
    public void showDataSuccess(BaseBean<Double> bean) {
        // The Double is appended to a yen sign as it is; for example, 12.5 shows as ¥12.5.
        settlementPrice.setText("¥" + bean.getEntity());
    }

    @Override
    public void showSettlementDataSuccess(SettlementIncomeEntity entity) {
        showShortToast("申请结算成功");
        finish();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void applyResult() {
    }

    @OnClick({R.id.settlement_result_back, R.id.settlement_conform})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.settlement_result_back:
                finish();
                break;
            case R.id.settlement_conform:
                // Sends the account type as a string, such as "2", together with the channel
                // "APP"; success arrives in showSettlementDataSuccess.
                settlementAccountPresenter.settlementIncomeInfo(String.valueOf(accountType), "APP");
                break;
            default:
                break;
        }
    }
}
