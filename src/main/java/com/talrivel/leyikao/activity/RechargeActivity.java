/*
 * Shows a recharge order for an account top-up and turns it into a payment order. The amount comes
 * in through the launching intent, or later from RechargePop, and is packed into shopData.
 * initData and onRechargeItemClick send shopData to SubmitOrderPresenter for pricing, and
 * showDataSuccess and showRefreshPriceData write the returned prices into the labels. A coupon
 * picked in OrderCouponActivity comes back through onActivityResult and triggers a re-price. Pay
 * now creates the order with the checked payment type, and showCreatOrderData passes the order
 * number, type, shopData and price to SureOrderActivity before closing this screen.
 */
package com.talrivel.leyikao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.SubmitOrderContract;
import com.talrivel.leyikao.entity.CreatOrderEntity;
import com.talrivel.leyikao.entity.GoToPayEntity;
import com.talrivel.leyikao.entity.PayAgainEnity;
import com.talrivel.leyikao.entity.PaySuccessEntity;
import com.talrivel.leyikao.entity.QueryPayTypeEntity;
import com.talrivel.leyikao.entity.RefreshPriceEntity;
import com.talrivel.leyikao.entity.SubmitOrderEntity;
import com.talrivel.leyikao.presenter.SubmitOrderPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.widget.RechargePop;

import java.io.Serializable;
import java.util.List;

/**
 * 充值Activity
 */

public class RechargeActivity extends BaseActivity<SubmitOrderPresenter, SubmitOrderEntity> implements SubmitOrderContract.View, RechargePop.OnRechargeItemClickLister {
    @BindView(R.id.commodity_name)
    TextView commodityName;
    @BindView(R.id.commodity_price)
    TextView commodityPrice;
    //已优惠的金额
    @BindView(R.id.commodity_price_1)
    TextView commodityPrice1;
    @BindView(R.id.commodity_price_2)
    TextView commodityPrice2;
    @BindView(R.id.pay_alipay_ckb)
    CheckBox payAlipayCkb;
    @BindView(R.id.pay_wechat_ckb)
    CheckBox payWechatCkb;
    //优惠券列表
    private List<SubmitOrderEntity.EntityBean.CouponCodeListBean> couponCodeList;
    //点击优惠券的requestCode
    private int REQUESTCODE = 701;
    @BindView(R.id.commodity_price_3)
    TextView commodityPrice3;
    @BindView(R.id.has_coupon)
    TextView hasCoupon;
    /**
     * Set only in getPresenter, so every method that uses it depends on getPresenter having run
     * first.
     */
    private SubmitOrderPresenter submitOrderPresenter;
    @BindView(R.id.tv_2)
    TextView tv2;
    //优惠状态文字
    @BindView(R.id.tv_1)
    TextView tv1;
    //选择优惠券
    @BindView(R.id.pay_coupon_btn)
    RelativeLayout payCouponBtn;
    //选择的优惠券
    private String couponCode;
    private String couponName;
    /**
     * Total real price from the last showDataSuccess.
     */
    private double price;
    //订单商品数据，格式 0-ACCOUNT-金额
    private String shopData;
    private RechargePop rechargePop;
    /**
     * Anchor view that RechargePop is shown against.
     */
    @BindView(R.id.line)
    View line;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.order_stateView);
    }

    @Override
    public SubmitOrderPresenter getPresenter() {
        submitOrderPresenter = new SubmitOrderPresenter(this);
        return submitOrderPresenter;
    }

    @Override
    protected void initView() {
        // Attaches this activity to the presenter before initData makes its first request.
        submitOrderPresenter.attachView(this, this);
        // Starts in the no-discount state; the discount row stays hidden until
        // showRefreshPriceData reveals it.
        tv2.setVisibility(View.GONE);
        commodityPrice1.setVisibility(View.GONE);
        tv1.setText("无优惠");
        // The pop reports the picked amount back through onRechargeItemClick.
        rechargePop = new RechargePop(this);
        rechargePop.setOnRechargeItemClickLister(this);
        // Alipay is checked by default, so Pay now has a type to send from the start.
        payAlipayCkb.setChecked(true);
    }

    @Override
    protected void initData() {
        // A missing extra falls back to 0.0, giving "0-ACCOUNT-0.0".
        shopData ="0-ACCOUNT-" + getIntent().getDoubleExtra(Constant.RECHARGE_PRICE, 0.00);
        submitOrderPresenter.getOrderData(shopData);
    }

    @Override
    public void showDataSuccess(SubmitOrderEntity orderEntity) {
        // All four price labels get the same total, including the hidden discount label, until a
        // coupon re-price splits them.
        price = orderEntity.getEntity().getSumRealPrice();
        commodityPrice.setText(String.valueOf(price));
        commodityPrice1.setText(String.valueOf(price));
        commodityPrice2.setText(String.valueOf(price));
        commodityPrice3.setText(String.valueOf(price));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to REQUESTCODE carrying result code 702 is handled. Any other result, such
        // as backing out, leaves the current coupon and prices alone.
        if (resultCode == 702 && requestCode == REQUESTCODE) {
            // The name is kept so showRefreshPriceData can show it; the code goes into the
            // re-price request.
            couponCode = data.getStringExtra(Constant.COUPON_CODE);
            couponName = data.getStringExtra(Constant.COUPON_NAME);
            submitOrderPresenter.getCommodityPrice(shopData, null, couponCode);
        }
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showRefreshPriceData(RefreshPriceEntity entity) {
        tv2.setVisibility(View.VISIBLE);
        commodityPrice1.setVisibility(View.VISIBLE);
        tv1.setText("已优惠: ");
        // The discount total goes in the discount label, while both payable labels show the new
        // real price.
        commodityPrice1.setText(String.valueOf(entity.getEntity().getSumDiscountPrice()));
        commodityPrice2.setText(String.valueOf(entity.getEntity().getSumRealPrice()));
        commodityPrice3.setText(String.valueOf(entity.getEntity().getSumRealPrice()));
        hasCoupon.setText(couponName);
    }

    @Override
    public void showCreatOrderData(CreatOrderEntity orderEntity) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.ORDER_NUM_KEY, orderEntity.getEntity().getOrderNo());
        // Stays empty if neither box is checked; WeChat wins if both are.
        String payType = "";
        if (payWechatCkb.isChecked()) {
            payType = Constant.WEIXIN_TYPE;
        } else if (payAlipayCkb.isChecked()) {
            payType = Constant.ALIPAY_TYPE;
        }
        bundle.putString(Constant.PAY_TYPE, payType);
        bundle.putString(Constant.SHOP_DATA, shopData);
        bundle.putDouble(Constant.ORDER_PRICE_KEY, orderEntity.getEntity().getRealPrice());
        bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_ACCOUNT_TYPE);
        startActivity(SureOrderActivity.class, bundle);
        // Closes the recharge screen so going back from the confirm screen skips it.
        finish();
    }

    @Override
    public void applyResult() {

    }



    @Override
    public void showPayResult(GoToPayEntity goToPayEntity) {

    }

    @Override
    public void showPayType(QueryPayTypeEntity entity) {

    }

    @Override
    public void showPaySuccess(PaySuccessEntity enity) {

    }

    @OnClick({R.id.order_back, R.id.recharge_change_price, R.id.pay_coupon_btn, R.id.pay_alipay_btn, R.id.pay_wechat_btn, R.id.pay_now_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_back:
                finish();
                break;
            case R.id.recharge_change_price:
                rechargePop.showPopupWindow(line);
                break;
            case R.id.pay_coupon_btn:
                // Opens the coupon picker only when there are coupons to pass.
                if (couponCodeList == null || couponCodeList.size() == 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable(Constant.ORDER_TO_COUPON_DATA, (Serializable) couponCodeList);
                startActivityForResult(OrderCouponActivity.class, bundle, REQUESTCODE);
                break;
            case R.id.pay_alipay_btn:
                // The two pay rows act as a radio pair: checking one clears the other.
                payAlipayCkb.setChecked(true);
                payWechatCkb.setChecked(false);
                break;
            case R.id.pay_wechat_btn:
                payWechatCkb.setChecked(true);
                payAlipayCkb.setChecked(false);
                break;
            case R.id.pay_now_btn:
                // Creates the order with the checked type; nothing is sent if neither box is
                // checked.
                if (payWechatCkb.isChecked()) {
                    submitOrderPresenter.createAppOrder(Constant.WEIXIN_TYPE, shopData, "0", null);
                }else if (payAlipayCkb.isChecked()){
                    submitOrderPresenter.createAppOrder(Constant.ALIPAY_TYPE, shopData, "0", null);

                }
                break;

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }


    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showPayAgain(PayAgainEnity enity) {

    }

    @Override
    public void onRechargeItemClick(double price) {
        // Replaces the order amount with the one chosen in RechargePop and asks for fresh prices,
        // the same way initData does.
        shopData ="0-ACCOUNT-" + price;
        submitOrderPresenter.getOrderData(shopData);
    }
}
