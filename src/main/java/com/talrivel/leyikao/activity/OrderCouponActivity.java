/*
 * Shows the coupons available for an order and returns the one the user taps to the screen that
 * opened it. initView reads the coupon list passed in the intent, and initData, which needs that
 * list, builds the animated adapter over it. A tap sends back the coupon's code and title under
 * result code 702 and closes the screen. The back control closes it without setting a result.
 */
package com.talrivel.leyikao.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.OrderCouponAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.entity.SubmitOrderEntity;
import com.talrivel.leyikao.util.Constant;

import java.util.List;

/**
 * 订单确认页面优惠卷列表
 */
public class OrderCouponActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.mycoupon_recycler)
    RecyclerView mycouponRecycler;//优惠卷列表
    private List<SubmitOrderEntity.EntityBean.CouponCodeListBean> couponCodeList;//通过intent传入的优惠卷列表数据
    private OrderCouponAdapter couponAdapter;
    /**
     * The result code the caller receives along with the chosen coupon's code and name.
     */
    private int RESULTCODE=702;

    @Override
    public void applyResult() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_coupon;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {
        couponCodeList= (List<SubmitOrderEntity.EntityBean.CouponCodeListBean>) getIntent().getSerializableExtra(Constant.ORDER_TO_COUPON_DATA);
        mycouponRecycler.setHasFixedSize(true);
        mycouponRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        couponAdapter = new OrderCouponAdapter(R.layout.item_coupon,couponCodeList);
        couponAdapter.setOnItemClickListener(this);
        couponAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        // With isFirstOnly false, rows replay the load animation each time they scroll back into
        // view, while setNotDoAnimationCount(3) leaves the first three rows unanimated.
        couponAdapter.isFirstOnly(false);
        couponAdapter.setNotDoAnimationCount(3);
        mycouponRecycler.setAdapter(couponAdapter);
    }

    @Override
    public void showDataSuccess(Object resultData) {

    }

    @Override
    public void showDataError(String message) {

    }

    @OnClick(R.id.order_coupon_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
       // Reads from the adapter's own data so position i maps to the row that was tapped.
       List<SubmitOrderEntity.EntityBean.CouponCodeListBean> list=adapter.getData();
       String couponCode=list.get(i).getCode();
        String couponName=list.get(i).getCoupon().getTitle();
       Intent intent=new Intent();
        intent.putExtra(Constant.COUPON_CODE,couponCode);
        intent.putExtra(Constant.COUPON_NAME,couponName);
        setResult(RESULTCODE,intent);
        finish();
    }
}
