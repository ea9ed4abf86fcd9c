/*
 * Shows a class detail list under a collapsing app bar, and shrinks and moves the header image as
 * the bar collapses. initData fills the adapter with eighty placeholder entries and adds an
 * inflated header row. It then attaches the list, registers for app bar offset changes and reads
 * the theme's action bar height. Sizes are captured on the first offset callback, because measured
 * heights exist only after layout. Every callback then rescales the image and resets its top
 * margin.
 */
package com.talrivel.leyikao.activity;

import android.content.res.TypedArray;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.ClassDetailAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.ClassContract;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.presenter.ClassPresenter;

import java.util.ArrayList;

public class ClassDetailActivity extends BaseActivity<ClassPresenter, PublicEntity> implements ClassContract.View, AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.class_detail_rv) RecyclerView class_detail_rv;
    @BindView(R.id.class_detail_appbar_layout) AppBarLayout appbar_layout;
    @BindView(R.id.class_detail_head) ImageView head_iv;
    /**
     * The app bar's total scroll range, read once on the first offset callback.
     */
    private int totalRange;
    private ClassDetailAdapter classDetailAdapter;
    private ArrayList<PublicEntity> mDataList;
    /**
     * Target header height in pixels, taken from the theme's actionBarSize in initData.
     */
    private float actionBarHeight;
    /*原始高度*/
    private int srcHeadImgHeight;
    /*最终高度*/
    private float destHeadImgHeight;
    /**
     * The header image's top margin at capture time. The margin is recomputed from it on each
     * offset change.
     */
    private float scrollOffDistance;
    private ViewGroup.MarginLayoutParams params;
    @Override
    public int getLayoutId() {
        return R.layout.activity_class_detail;
    }

    @Override
    public void showDataSuccess(PublicEntity data) {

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
        mDataList = new ArrayList<>();
        // Placeholder rows: eighty entries that all share the same message and success flag.
        for (int i = 0; i < 80; i++) {
            PublicEntity p = new PublicEntity();
            p.setMessage("6666");
            p.setSuccess(true);
            mDataList.add(p);
        }
        classDetailAdapter = new ClassDetailAdapter(mDataList, this);
        initHead();
        class_detail_rv.setLayoutManager(new LinearLayoutManager(this));
        class_detail_rv.setAdapter(classDetailAdapter);
        appbar_layout.addOnOffsetChangedListener(this);
        // The typed array must be recycled after reading. getDimension(0, 0) yields 0 when the
        // theme does not define actionBarSize.
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        actionBarHeight = typedArray.getDimension(0, 0);
        typedArray.recycle();

    }

    private void initHead() {
        View view = getHeaderView();
        classDetailAdapter.addHeaderView(view);
    }

    private View getHeaderView() {
        // Inflating with a null parent and no attach returns the header's own root, ready for the
        // adapter to add.
        return getLayoutInflater().inflate(R.layout.head_class_detail, null, false);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // A zero source height is the marker for "not captured yet", so the capture block runs
        // until the image reports a nonzero measured height.
        if (srcHeadImgHeight == 0) {
            totalRange = appBarLayout.getTotalScrollRange();
            srcHeadImgHeight = head_iv.getMeasuredHeight();
            destHeadImgHeight = actionBarHeight;
            // The cast requires the image's parent to be a FrameLayout; any other parent throws
            // ClassCastException here.
            params = (FrameLayout.LayoutParams) head_iv.getLayoutParams();
            scrollOffDistance = params.topMargin;
        }
        // verticalOffset runs from 0 down to -totalRange. With src 300, dest 150 and range 400,
        // full collapse gives tempWH = 150/300*400 = 200, and the scale becomes 1 - 200/400 = 0.5,
        // so the image shrinks to the 150 px action bar height. At offset 0 the scale is 1.
        float tempWH = (float)((srcHeadImgHeight - destHeadImgHeight) / srcHeadImgHeight * Math.abs(verticalOffset));
        // The margin falls linearly from scrollOffDistance toward 0 as the bar collapses, minus
        // half the height loss to offset scaling about the centre pivot. With margin 100, range
        // 400, src 300 and dest 150, offset 0 gives 100 - 0 - 75 = 25, and offset -400 gives 100 -
        // 100 - 75 = -75.
        float tempM = scrollOffDistance - (-verticalOffset * scrollOffDistance / (totalRange * 1.0F)) - (srcHeadImgHeight - destHeadImgHeight) / 2.0F;
        // 改变宽和高
       head_iv.setScaleX(1.0F - (tempWH / (totalRange * 1.0F)));
       head_iv.setScaleY(1.0F - (tempWH / (totalRange * 1.0F)));
        // The int cast truncates toward zero, for example -75.6 becomes -75.
        params.topMargin = (int)tempM;
        // 改变参数
        head_iv.setLayoutParams(params);
    }
}
