/*
 * Shows coupons and gift cards as two swipeable tabs and closes when the back image is tapped.
 * initView builds the tab titles from the first two entries of a string array and pairs them in
 * order with a CouponFragment and a GiftCardFragment. It passes both lists to a fragment pager
 * adapter, and the sliding tab layout then follows that pager.
 */
package com.talrivel.leyikao.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.StudyTabFragmentAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.fragment.CouponFragment;
import com.talrivel.leyikao.fragment.GiftCardFragment;

import java.util.ArrayList;

/**
 * 我的优惠券页面
 */
public class CouponActivity extends BaseActivity {

    @BindView(R.id.my_coupon_back) ImageView myCouponBack;
    @BindView(R.id.coupon_tablayout) SlidingTabLayout couponTablayout;
    @BindView(R.id.coupon_viewpager) ViewPager couponViewpager;
    private StudyTabFragmentAdapter studyTabFragmentAdapter;
    /**
     * Raw lists whose elements are matched by index, so title i labels fragment i and both must
     * stay in the same order.
     */
    private ArrayList titleNameList, fmList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView()
    {
        initTablayout();
    }

    private void initTablayout()
    {
        // The array needs at least two entries, or indexing throws ArrayIndexOutOfBoundsException;
        // any entries after the second are ignored.
        String[] areaString = getResources().getStringArray(R.array.coupons);
        titleNameList = new ArrayList<>();
        titleNameList.add(areaString[0]);
        titleNameList.add(areaString[1]);
        fmList = new ArrayList<>();
        fmList.add(new CouponFragment());
        fmList.add(new GiftCardFragment());
        // The adapter is created only when absent, so a repeat call keeps the adapter built the
        // first time.
        if (studyTabFragmentAdapter == null)
        {
            studyTabFragmentAdapter = new StudyTabFragmentAdapter(getSupportFragmentManager(), fmList, titleNameList);
        }
        couponViewpager.setAdapter(studyTabFragmentAdapter);
        // The tab layout builds its tabs from the pager's adapter, so the adapter must be set on
        // the pager first.
        couponTablayout.setViewPager(couponViewpager);
    }

    @OnClick(R.id.my_coupon_back)
    public void onViewClicked() {
        finish();
    }
}
