/*
 * Confirms and pays one order. A new order is described by shopData, built from the goods id and
 * the order type, and initData asks for its prices, coupons and balance. An order paid again is
 * looked up by its id, and its goods are listed instead. Pay now either pays an existing orderNo
 * or first creates the order, and the creation callback then pays it. A coupon chosen in
 * OrderCouponActivity reprices the goods and clears orderNo, so the next payment creates a new
 * order with the coupon. orderType, shopData, orderNo and couponCode are shared between the
 * callbacks, the clicks and the pay request.
 */
package com.talrivel.leyikao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.SubmitChildOrderAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.SubmitOrderContract;
import com.talrivel.leyikao.entity.CreatOrderEntity;
import com.talrivel.leyikao.entity.GoToPayEntity;
import com.talrivel.leyikao.entity.MyOrderEntity;
import com.talrivel.leyikao.entity.PayAgainEnity;
import com.talrivel.leyikao.entity.PaySuccessEntity;
import com.talrivel.leyikao.entity.QueryPayTypeEntity;
import com.talrivel.leyikao.entity.RefreshPriceEntity;
import com.talrivel.leyikao.entity.SubmitOrderEntity;
import com.talrivel.leyikao.presenter.SubmitOrderPresenter;
import com.talrivel.leyikao.util.Constant;

import java.io.Serializable;
import java.util.List;

/**
 * 提交订单: a course, membership, question or paper (ORDER_TYPE_KEY), or an unpaid order again
 * (IS_PAY_AGAIN, ORDER_NUM_KEY = order id, ORDER_CHILD_DATA_KEY = its goods). Pays with Alipay,
 * WeChat or the balance.
 */
public class SubmitOrderActivity extends BaseActivity<SubmitOrderPresenter, SubmitOrderEntity> implements SubmitOrderContract.View {
    /**
     * Pay type sent for balance payment; it is also looked up in the list of offered types to
     * decide whether the balance row is shown.
     */
    private static final String PAY_ACCOUNT = "ACCOUNT";
    /**
     * Request code for the coupon picker; onActivityResult also expects result code 702 from it.
     */
    private static final int REQUESTCODE = 701;

    @BindView(R.id.commodity_name)
    TextView commodityName;
    @BindView(R.id.commodity_price)
    TextView commodityPrice;
    @BindView(R.id.commodity_price_1)
    TextView commodityPrice1;
    @BindView(R.id.commodity_price_2)
    TextView commodityPrice2;
    @BindView(R.id.pay_alipay_ckb)
    CheckBox payAlipayCkb;
    @BindView(R.id.pay_wechat_ckb)
    CheckBox payWechatCkb;
    @BindView(R.id.pay_account_banlance)
    TextView payAccountBanlance;
    @BindView(R.id.pay_account_ckb)
    CheckBox payAccountCkb;
    @BindView(R.id.commodity_price_3)
    TextView commodityPrice3;
    @BindView(R.id.activity_submit_order)
    LinearLayout activitySubmitOrder;
    @BindView(R.id.pay_account_recharge_btn)
    LinearLayout payAccountRechargeBtn;
    @BindView(R.id.has_coupon)
    TextView hasCoupon;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.member_price)
    TextView memberPrice;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.order_toolbar)
    Toolbar orderToolbar;
    @BindView(R.id.pay_coupon_btn)
    RelativeLayout payCouponBtn;
    @BindView(R.id.has_activity)
    TextView hasActivity;
    @BindView(R.id.pay_activity_btn)
    RelativeLayout payActivityBtn;
    @BindView(R.id.again_pay_recyclerView)
    RecyclerView againPayRecyclerView;
    @BindView(R.id.single_rl)
    RelativeLayout singleRl;
    @BindView(R.id.submit_order_title)
    TextView submitOrderTitle;
    @BindView(R.id.pay_alipay_btn)
    LinearLayout payAlipayBtn;
    @BindView(R.id.pay_wechat_btn)
    LinearLayout payWechatBtn;
    @BindView(R.id.member_layout)
    LinearLayout memberLayout;

    private SubmitOrderPresenter submitOrderPresenter;
    private boolean isPayAgain;
    private String orderType;
    /** "id-TYPE-1" of a new order. */
    private String shopData;
    /** The order id of an order paid again. */
    private String orderId;
    /** Set once the order exists; paying again after an unpaid answer reuses it until a coupon is chosen. */
    private String orderNo;
    /**
     * Coupons offered for the goods; when this is null or empty, the coupon button does nothing.
     */
    private List<SubmitOrderEntity.EntityBean.CouponCodeListBean> couponCodeList;
    /**
     * Sent with createAppOrder; it stays null until a coupon is picked.
     */
    private String couponCode;
    /**
     * Shown on the coupon row once the repriced total arrives.
     */
    private String couponName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    @Override
    public SubmitOrderPresenter getPresenter() {
        // Stores the presenter in the field that initView attaches, so this must run before
        // initView.
        submitOrderPresenter = new SubmitOrderPresenter(this);
        return submitOrderPresenter;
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
        submitOrderPresenter.attachView(this, this);
        isPayAgain = getIntent().getBooleanExtra(Constant.IS_PAY_AGAIN, false);
        orderType = getIntent().getStringExtra(Constant.ORDER_TYPE_KEY);
        // These defaults hold until a coupon reprices the order: the discount amount and its label
        // are hidden, and Alipay is the checked pay type.
        tv2.setVisibility(View.GONE);
        commodityPrice1.setVisibility(View.GONE);
        tv1.setText("无优惠");
        memberLayout.setVisibility(View.GONE);
        hasActivity.setText("暂无活动");
        payAlipayCkb.setChecked(true);
        if (isPayAgain) {
            submitOrderTitle.setText("继续支付");
            orderId = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
            // Paying again shows the goods list instead of the single item, and hides the coupon
            // and activity rows.
            singleRl.setVisibility(View.GONE);
            payCouponBtn.setVisibility(View.GONE);
            payActivityBtn.setVisibility(View.GONE);
            // The goods list arrives as a Serializable extra, which is why the cast is unchecked.
            @SuppressWarnings("unchecked")
            List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean> goods =
                    (List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean>) getIntent().getSerializableExtra(Constant.ORDER_CHILD_DATA_KEY);
            againPayRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            againPayRecyclerView.setAdapter(new SubmitChildOrderAdapter(R.layout.item_submit_child_order, goods));
        } else {
            againPayRecyclerView.setVisibility(View.GONE);
            // Example: goods id 35 with order type T gives 35-T-1; if the id extra is missing, the
            // id is 0.
            shopData = goodsId() + "-" + orderType + "-1";
        }
    }

    /** The id of the goods, by order type. */
    private int goodsId() {
        // Member orders use MEMBER_ID_KEY, attend and question orders use QUESTIONID_KEY, and exam
        // orders use EXAM_TRUE_ID; any other type, including null, reads COURSEID.
        if (Constant.ORDER_MEMBER.equals(orderType)) {
            return getIntent().getIntExtra(Constant.MEMBER_ID_KEY, 0);
        } else if (Constant.ORDER_ATTEND.equals(orderType) || Constant.ORDER_QUESTION.equals(orderType)) {
            return getIntent().getIntExtra(Constant.QUESTIONID_KEY, 0);
        } else if (Constant.ORDER_EXAM.equals(orderType)) {
            return getIntent().getIntExtra(Constant.EXAM_TRUE_ID, 0);
        }
        return getIntent().getIntExtra(Constant.COURSEID, 0);
    }

    @Override
    protected void initData() {
        // Pay types are requested in both modes. The order request differs: an existing order is
        // fetched by its id, and new goods by shopData.
        submitOrderPresenter.queryPayTypeList();
        if (isPayAgain) {
            submitOrderPresenter.queryOrderData(orderId);
        } else {
            submitOrderPresenter.getOrderData(shopData);
        }
    }

    private void showBalance(double balance) {
        payAccountBanlance.setText("可用余额 ¥" + balance);
    }

    @Override
    public void showDataSuccess(SubmitOrderEntity orderEntity) {
        SubmitOrderEntity.EntityBean entity = orderEntity.getEntity();
        commodityName.setText(entity.getShopName());
        // The list price goes in the first field; the real price fills both the payable field and
        // the bottom total.
        commodityPrice.setText(String.valueOf(entity.getSumPrice()));
        commodityPrice2.setText(String.valueOf(entity.getSumRealPrice()));
        commodityPrice3.setText(String.valueOf(entity.getSumRealPrice()));
        couponCodeList = entity.getCouponCodeList();
        // For example, three coupons show 3张可用.
        hasCoupon.setText(couponCodeList == null || couponCodeList.isEmpty() ? "暂无可用优惠券" : couponCodeList.size() + "张可用");
        showBalance(entity.getBalance());
    }

    @Override
    public void showPayAgain(PayAgainEnity entity) {
        // With an existing order number, pay now pays this order without creating a new one. The
        // order's own type replaces the type from the intent in the pay request.
        orderNo = entity.getEntity().getOrderNo();
        orderType = entity.getEntity().getOrderType();
        commodityPrice2.setText(String.valueOf(entity.getEntity().getRealPrice()));
        commodityPrice3.setText(String.valueOf(entity.getEntity().getRealPrice()));
        showBalance(entity.getEntity().getBalance());
    }

    @Override
    public void showRefreshPriceData(RefreshPriceEntity entity) {
        // Reveals the discount row hidden in initView and shows the coupon name picked in
        // onActivityResult.
        tv2.setVisibility(View.VISIBLE);
        commodityPrice1.setVisibility(View.VISIBLE);
        tv1.setText("已优惠: ");
        commodityPrice1.setText(String.valueOf(entity.getEntity().getSumDiscountPrice()));
        commodityPrice2.setText(String.valueOf(entity.getEntity().getSumRealPrice()));
        commodityPrice3.setText(String.valueOf(entity.getEntity().getSumRealPrice()));
        hasCoupon.setText(couponName);
    }

    /** Shows only the pay types on offer. */
    @Override
    public void showPayType(QueryPayTypeEntity entity) {
        List<String> types = entity.getEntity();
        // A type missing from the list hides its row; for example, a list without PAY_ACCOUNT
        // hides the balance row.
        payAlipayBtn.setVisibility(types.contains(Constant.ALIPAY_TYPE) ? View.VISIBLE : View.GONE);
        payWechatBtn.setVisibility(types.contains(Constant.WEIXIN_TYPE) ? View.VISIBLE : View.GONE);
        findViewById(R.id.pay_account_btn).setVisibility(types.contains(PAY_ACCOUNT) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCreatOrderData(CreatOrderEntity entity) {
        // Keeping the number lets a later pay now pay this same order again instead of creating
        // another.
        orderNo = entity.getEntity().getOrderNo();
        pay();
    }

    private void pay() {
        // Reads the pay type at the moment of the call, so changing the checked box between
        // attempts changes how the same order is paid.
        submitOrderPresenter.gotoPay(orderNo, payType(), orderType, shopData, "APP");
    }

    private String payType() {
        // Balance takes priority over WeChat. If neither is checked, Alipay is sent, even when its
        // box is unchecked.
        if (payAccountCkb.isChecked()) {
            return PAY_ACCOUNT;
        }
        return payWechatCkb.isChecked() ? Constant.WEIXIN_TYPE : Constant.ALIPAY_TYPE;
    }

    /** SUCCESS closes the screen; any other state means the order is still waiting for payment. */
    @Override
    public void showPayResult(GoToPayEntity entity) {
        if ("SUCCESS".equals(entity.getEntity().getOrderStatus())) {
            showShortToast("支付成功");
            finish();
        } else {
            showShortToast("订单未支付,可在我的订单中继续支付");
        }
    }

    @Override
    public void showPaySuccess(PaySuccessEntity entity) {
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void applyResult() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 702 && requestCode == REQUESTCODE) {
            // The code is used by the next createAppOrder call; the name waits for
            // showRefreshPriceData.
            couponCode = data.getStringExtra(Constant.COUPON_CODE);
            couponName = data.getStringExtra(Constant.COUPON_NAME);
            // an order made before holds the old price: the next 立即支付 makes one with this coupon
            orderNo = null;
            // Reprices the goods with the coupon; the result comes back in showRefreshPriceData.
            submitOrderPresenter.getCommodityPrice(shopData, null, couponCode);
        }
    }

    private void check(CheckBox chosen) {
        // Only the tapped box ends up checked, so exactly one pay type stays chosen.
        payAlipayCkb.setChecked(chosen == payAlipayCkb);
        payWechatCkb.setChecked(chosen == payWechatCkb);
        payAccountCkb.setChecked(chosen == payAccountCkb);
    }

    @OnClick({R.id.order_back, R.id.pay_alipay_btn, R.id.pay_wechat_btn, R.id.pay_account_btn, R.id.pay_account_recharge_btn,
            R.id.pay_coupon_btn, R.id.pay_activity_btn, R.id.pay_now_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_back:
                finish();
                break;
            case R.id.pay_alipay_btn:
                check(payAlipayCkb);
                break;
            case R.id.pay_wechat_btn:
                check(payWechatCkb);
                break;
            case R.id.pay_account_btn:
                check(payAccountCkb);
                break;
            case R.id.pay_account_recharge_btn:
                startActivity(MyAccountActivity.class);
                break;
            case R.id.pay_coupon_btn:
                // When there are no coupons, the tap is ignored.
                if (couponCodeList == null || couponCodeList.size() == 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The list is cast to Serializable so it can go in the bundle; the picker's answer
                // returns through onActivityResult.
                bundle.putSerializable(Constant.ORDER_TO_COUPON_DATA, (Serializable) couponCodeList);
                startActivityForResult(OrderCouponActivity.class, bundle, REQUESTCODE);
                break;
            case R.id.pay_now_btn:
                // With an order number from an earlier attempt or a pay-again lookup, this pays
                // that order directly. Otherwise it creates the order, and showCreatOrderData pays
                // it.
                if (orderNo != null) {
                    pay();
                } else {
                    submitOrderPresenter.createAppOrder(payType(), shopData, null, couponCode);
                }
                break;
            default:
                break;
        }
    }
}
