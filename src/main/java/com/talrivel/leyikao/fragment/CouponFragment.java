/*
 * Shows the user's coupons in a list, fetched through CouponModel when the fragment's data is
 * initialised, with an empty-state view toggled by the result. The request is kept in a
 * CompositeDisposable that unRegisterSomething clears.
 */
package com.talrivel.leyikao.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.OrderCouponAdapter;
import com.talrivel.leyikao.base.BaseFragment;
import com.talrivel.leyikao.model.CouponModel;
import com.talrivel.leyikao.util.ToastUtil;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;

/** 我的优惠券 (CouponActivity's first tab). */
public class CouponFragment extends BaseFragment {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private OrderCouponAdapter couponAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = rootView.findViewById(R.id.coupon_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with an empty list so the RecyclerView has an adapter before the response
        // arrives.
        couponAdapter = new OrderCouponAdapter(R.layout.item_coupon, new ArrayList<>());
        recyclerView.setAdapter(couponAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The inherited localUserId is sent as a string along with "1".
        disposables.add(new CouponModel().getCouponList(String.valueOf(localUserId), "1")
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        couponAdapter.setNewData(entity.getEntity().getList());
                        // The empty view is shown only when a successful response has no coupons.
                        // A refusal or a failure leaves it as it was and shows a toast.
                        rootView.findViewById(R.id.coupon_empty).setVisibility(entity.getEntity().getList().isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        ToastUtil.showShort(entity.getMessage());
                    }
                }, e -> ToastUtil.showShort("获取优惠券异常,请稍后重试")));
    }

    @Override
    public void unRegisterSomething() {
        // Clearing disposes the pending request, so a response arriving after teardown is not
        // delivered to the views.
        disposables.clear();
    }
}
