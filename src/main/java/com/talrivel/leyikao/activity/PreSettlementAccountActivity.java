/*
 * Lets an agent choose a withdrawal account. initView reads the agent id from preferences and
 * attaches the presenter, and both initData and every onRestart query the agent's accounts.
 * Because of this, returning from a binding screen refreshes the state. showDataSuccess turns the
 * result into bound flags, account strings and ids for type 2 (WeChat) and type 1 (Alipay), and
 * switches each pair of bind/change views. Clicks are acted on only after a successful query.
 * Bound accounts open SettlementAccountActivity, and unbound ones open WeChatBindingActivity with
 * the chosen type.
 */
package com.talrivel.leyikao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.PreSettlementAccountContract;
import com.talrivel.leyikao.entity.CheckAgentAccountEntity;
import com.talrivel.leyikao.presenter.PreSettlementAccountPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;

/**
 * 提现申请
 */

public class PreSettlementAccountActivity extends BaseActivity<PreSettlementAccountPresenter, CheckAgentAccountEntity> implements PreSettlementAccountContract.View {
    @BindView(R.id.settlement_binding_wechat)
    TextView settlementBindingWechat;
    @BindView(R.id.settlement_change_binding_wechat)
    TextView settlementChangeBindingWechat;
    @BindView(R.id.settlement_binding_alipay)
    TextView settlementBindingAlipay;
    @BindView(R.id.settlement_change_binding_alipay)
    TextView settlementChangeBindingAlipay;
    /**
     * Stays false until a query succeeds, and is reset to false by any error. While false, every
     * click re-queries instead of acting.
     */
    private boolean isClick;
    private PreSettlementAccountPresenter preSettlementAccountPresenter;
    private int agentId;
    private boolean isBindingWechat;
    private boolean isBindingAliPay;
    private String weChatAccount;
    private String alipayAccount;
    private int wechatAccountId;
    private int alipayAccountId;
    /**
     * Shared between onViewClicked and bindingWeChatAlipay. Each caller sets it just before
     * opening the binding screen.
     */
    private int accountType;
    /**
     * True whenever the entity map is non-null, even if the map is empty.
     */
    private boolean isBinding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_presettlement_account;
    }

    @Override
    public PreSettlementAccountPresenter getPresenter() {
        preSettlementAccountPresenter = new PreSettlementAccountPresenter(this);
        return preSettlementAccountPresenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.pre_settlement_stateView);
    }

    @Override
    protected void initView() {
        agentId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        preSettlementAccountPresenter.attachView(this, this);
    }

    /**
     * Re-queries each time the activity comes back to the foreground, so a binding made on another
     * screen shows up here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        preSettlementAccountPresenter.queryAgentUserAccount(String.valueOf(agentId));
    }

    @Override
    protected void initData() {
        preSettlementAccountPresenter.queryAgentUserAccount(String.valueOf(agentId));
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(CheckAgentAccountEntity data) {
        // The two bound flags are reset on every result, so only accounts in this response count
        // as bound.
        isClick = true;
        isBindingWechat = false;
        isBindingAliPay = false;
        // No entity map means nothing is bound. Only the two bind views are made visible here; the
        // change views are left as they were.
        if (data.getEntity() == null) {
            isBinding = false;
            settlementBindingWechat.setVisibility(View.VISIBLE);
            settlementBindingAlipay.setVisibility(View.VISIBLE);
        } else {
            isBinding = true;
            // Iterates over the map's values. If two entries have the same type, the last one read
            // wins, and types other than 1 and 2 are ignored. For example, values holding only
            // {type 2, id 5, account "a"} give isBindingWechat true and wechatAccountId 5, while
            // Alipay stays unbound.
            for (CheckAgentAccountEntity.EntityBean entity : data.getEntity().values()) {
                if (entity.getAccountType() == 2) {//微信
                    isBindingWechat = true;
                    weChatAccount = entity.getAccount();
                    wechatAccountId = entity.getId();
                } else if (entity.getAccountType() == 1) {//支付宝
                    isBindingAliPay = true;
                    alipayAccount = entity.getAccount();
                    alipayAccountId = entity.getId();
                }
            }
            // isBinding is always true in this branch, so the per-type flag alone decides which of
            // the two views is shown.
            if (isBinding && isBindingWechat) {
                settlementBindingWechat.setVisibility(View.GONE);
                settlementChangeBindingWechat.setVisibility(View.VISIBLE);
            } else {
                settlementBindingWechat.setVisibility(View.VISIBLE);
                settlementChangeBindingWechat.setVisibility(View.GONE);
            }
            if (isBinding && isBindingAliPay) {
                settlementBindingAlipay.setVisibility(View.GONE);
                settlementChangeBindingAlipay.setVisibility(View.VISIBLE);
            } else {
                settlementBindingAlipay.setVisibility(View.VISIBLE);
                settlementChangeBindingAlipay.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void showDataError(String result) {
        showShortToast(result);
        isClick = false;
    }

    @Override
    public void applyResult() {

    }

    @OnClick({R.id.settlement_account_back, R.id.settlement_binding_wechat, R.id.settlement_change_binding_wechat, R.id.settlement_binding_alipay, R.id.settlement_change_binding_alipay, R.id.use_alipay_btn, R.id.use_wechat_btn})
    public void onViewClicked(View view) {
        // This gate covers the back button too, so before a successful query even back only shows
        // a toast and re-queries.
        if (isClick) {
            switch (view.getId()) {
                case R.id.settlement_account_back://返回
                    finish();
                    break;
                case R.id.settlement_binding_wechat://绑定微信账号
                // Binding and changing follow the same path: both open the binding screen with
                // type 2.
                case R.id.settlement_change_binding_wechat://更换绑定微信账号
                    accountType = 2;
                    bindingWeChatAlipay();
                    break;
                case R.id.settlement_binding_alipay://绑定支付宝
                case R.id.settlement_change_binding_alipay://更换绑定支付宝
                    accountType = 1;
                    bindingWeChatAlipay();
                    break;
                case R.id.use_wechat_btn://使用微信提现
                    // If WeChat is unbound, the binding screen opens instead of settlement. If it
                    // is bound, the stored account and id from the last query are passed on.
                    if (!isBindingWechat) {//未绑定微信
                        accountType = 2;
                        bindingWeChatAlipay();
                    } else {
                        startSettlement(weChatAccount, wechatAccountId, 2);
                    }
                    break;
                case R.id.use_alipay_btn://使用支付宝提现
                    if (!isBindingAliPay) {//未绑定支付宝
                        accountType = 1;
                        bindingWeChatAlipay();
                    } else {
                        startSettlement(alipayAccount, alipayAccountId, 1);
                    }
                    break;
            }
        } else {
            showShortToast("重新校验中,请稍后~~~");
            // Only a later successful result sets isClick, so the next click after that response
            // is the one that acts.
            preSettlementAccountPresenter.queryAgentUserAccount(String.valueOf(agentId));
        }

    }

    /**
     * The accountType parameter shadows the field, so starting a settlement never changes the
     * field's value.
     */
    private void startSettlement(String account, int accountId, int accountType) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.AGENTID, agentId);
        bundle.putInt(Constant.ACCOUNT_ID, accountId);
        bundle.putInt(Constant.ACCOUNT_TYPE, accountType);
        bundle.putString(Constant.ACCOUNT_OTHER, account);
        startActivity(SettlementAccountActivity.class, bundle);
    }

    /**
     * Reads the accountType field rather than taking a parameter, so the caller must set it first.
     */
    private void bindingWeChatAlipay() {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.AGENTID, agentId);
        bundle.putInt(Constant.ACCOUNT_TYPE, accountType);
        startActivity(WeChatBindingActivity.class, bundle);
    }
}
