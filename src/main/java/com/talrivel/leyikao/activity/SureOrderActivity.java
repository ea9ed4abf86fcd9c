/*
 * Shows an order handed over in intent extras and starts its payment. initView reads the extras
 * and wires the pay button to the presenter's gotoPay. The presenter answers through showPayResult
 * or showDataError. Order type and shop data are not displayed; they are only carried through to
 * gotoPay.
 */
package com.talrivel.leyikao.activity;

import android.view.View;
import android.widget.TextView;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.SureOrderContract;
import com.talrivel.leyikao.entity.GoToPayEntity;
import com.talrivel.leyikao.entity.PaySuccessEntity;
import com.talrivel.leyikao.presenter.SureOrderPresenter;
import com.talrivel.leyikao.util.Constant;

/** 确认订单: a created order (from RechargeActivity) with its pay type, and the payment. */
public class SureOrderActivity extends BaseActivity<SureOrderPresenter, PaySuccessEntity> implements SureOrderContract.View {
    private SureOrderPresenter sureOrderPresenter;
    private TextView orderStatus;
    private String orderNo;
    private String payType;
    private String orderType;
    private String shopData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sure_order;
    }

    @Override
    public SureOrderPresenter getPresenter() {
        // initView calls attachView on this stored field, so this method has to have run before
        // initView, or the attach would throw on null.
        sureOrderPresenter = new SureOrderPresenter(this);
        return sureOrderPresenter;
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
        sureOrderPresenter.attachView(this, this);
        orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
        payType = getIntent().getStringExtra(Constant.PAY_TYPE);
        orderType = getIntent().getStringExtra(Constant.ORDER_TYPE_KEY);
        shopData = getIntent().getStringExtra(Constant.SHOP_DATA);
        // In the labels set below, a missing price extra falls back to 0 and shows as ¥0.0. Any
        // pay type other than WEIXIN_TYPE, null included, is labelled 支付宝支付.
        orderStatus = findViewById(R.id.sure_order_status);
        ((TextView) findViewById(R.id.sure_order_no)).setText(orderNo);
        ((TextView) findViewById(R.id.sure_order_price)).setText("¥" + getIntent().getDoubleExtra(Constant.ORDER_PRICE_KEY, 0));
        ((TextView) findViewById(R.id.sure_order_pay_type)).setText(Constant.WEIXIN_TYPE.equals(payType) ? "微信支付" : "支付宝支付");
        findViewById(R.id.sure_order_back).setOnClickListener(v -> finish());
        // "APP" is passed as a fixed last argument, and the four extras go on as they were read,
        // null where an extra was absent.
        findViewById(R.id.sure_pay_btn).setOnClickListener(v -> sureOrderPresenter.gotoPay(orderNo, payType, orderType, shopData, "APP"));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showPayResult(GoToPayEntity entity) {
        // The status match is exact and case-sensitive: only "SUCCESS" closes the screen. Any
        // other value keeps it open and sets the status line to 未支付, while the toast points the
        // user to their order list.
        if ("SUCCESS".equals(entity.getEntity().getOrderStatus())) {
            showShortToast("支付成功");
            finish();
        } else {
            orderStatus.setText("未支付");
            showShortToast("订单未支付,可在我的订单中继续支付");
        }
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void applyResult() {
    }
}
