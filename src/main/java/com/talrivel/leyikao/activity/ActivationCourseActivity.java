/*
 * Lets the user pick which courses of a bought package to activate, then sends that choice to the
 * server. initView reads the record id and package name from the intent and sets up the list.
 * initData loads the courses and the pick limit selectNum through ActivationCourseModel. Taps
 * toggle each course's check flag within that limit, and activate joins the checked ids and posts
 * them with the record id. The check flags on the list beans are the only selection state, and
 * both requests are collected in one CompositeDisposable that unRegisterSomething clears.
 */
package com.talrivel.leyikao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.entity.ActivationEntity;
import com.talrivel.leyikao.model.ActivationCourseModel;
import com.talrivel.leyikao.util.Constant;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/** 激活课程: choose the courses of a bought package (ORDER_NUM = its buy record id) and activate them. */
public class ActivationCourseActivity extends BaseActivity {
    /**
     * Holds both network subscriptions so that unRegisterSomething can drop them together when the
     * screen is torn down.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ActivationCourseModel activationCourseModel = new ActivationCourseModel();
    private BaseQuickAdapter<ActivationEntity.EntityBean.CourseListBean, BaseViewHolder> courseAdapter;
    /**
     * The record id arrives as an int extra and is kept as text; a missing extra gives "0".
     */
    private String recordId;
    /**
     * Upper limit of checked courses, taken from the server response; it stays 0 until the list
     * loads, so before that no course can be checked.
     */
    private int selectNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_activation_course;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activation_recyclerView);
    }

    @Override
    protected void reloadActivity() {
        initData();
    }

    @Override
    protected void initView() {
        recordId = String.valueOf(getIntent().getIntExtra(Constant.ORDER_NUM, 0));
        ((TextView) findViewById(R.id.activation_course_name)).setText(getIntent().getStringExtra(Constant.COURSE_NAME));
        RecyclerView recyclerView = findViewById(R.id.activation_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        courseAdapter = new BaseQuickAdapter<ActivationEntity.EntityBean.CourseListBean, BaseViewHolder>(R.layout.item_activation_course, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ActivationEntity.EntityBean.CourseListBean item) {
                helper.setText(R.id.activation_item_name, item.getCourseName()).setChecked(R.id.activation_item_check, item.isCheck());
            }
        };
        // Every row tap goes through choose, which enforces the limit before flipping the check
        // flag.
        courseAdapter.setOnItemClickListener((adapter, view, position) -> choose(courseAdapter.getItem(position)));
        recyclerView.setAdapter(courseAdapter);
        findViewById(R.id.activation_back).setOnClickListener(v -> finish());
        findViewById(R.id.activation_btn).setOnClickListener(v -> activate());
    }

    /**
     * Rebuilds the selection on each call by scanning the adapter data for checked courses, in
     * list order, and returns their ids as strings.
     */
    private List<String> chosenIds() {
        List<String> ids = new ArrayList<>();
        for (ActivationEntity.EntityBean.CourseListBean course : courseAdapter.getData()) {
            if (course.isCheck()) ids.add(String.valueOf(course.getId()));
        }
        return ids;
    }

    private void choose(ActivationEntity.EntityBean.CourseListBean course) {
        // Only adding is limited, and unchecking is always allowed. With selectNum 2 and two
        // courses already checked, tapping a third unchecked course shows the toast and changes
        // nothing.
        if (!course.isCheck() && chosenIds().size() >= selectNum) {
            showShortToast("最多选择" + selectNum + "门课程");
            return;
        }
        course.setCheck(!course.isCheck());
        // Redraws every row because convert reads the check box state from the bean.
        courseAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        showLoadingView();
        // A server-side failure still switches to the content view and only shows its message. A
        // thrown error shows the retry view, whose reload runs initData again.
        disposables.add(activationCourseModel.getActivationList(String.valueOf(localUserId), recordId)
                .subscribe(entity -> {
                    showContentView();
                    if (entity.isSuccess()) {
                        selectNum = entity.getEntity().getSelectNum();
                        ((TextView) findViewById(R.id.activation_tip)).setText("请选择" + selectNum + "门课程激活");
                        // Replacing the data with fresh beans also drops any check state from an
                        // earlier load.
                        courseAdapter.setNewData(entity.getEntity().getCourseList());
                    } else {
                        showShortToast(entity.getMessage());
                    }
                }, e -> showRetryView()));
    }

    private void activate() {
        List<String> ids = chosenIds();
        // An empty selection is stopped here and never reaches the server.
        if (ids.isEmpty()) {
            showShortToast("请选择要激活的课程");
            return;
        }
        // The ids go as one comma-joined string; for example, checked courses 12 and 7 give
        // "12,7".
        disposables.add(activationCourseModel.activationComb(String.valueOf(localUserId), TextUtils.join(",", ids), recordId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        showShortToast("激活成功");
                        finish();
                    } else {
                        showShortToast(entity.getMessage());
                    }
                }, e -> showShortToast("激活课程异常,请稍后重试")));
    }

    @Override
    public void unRegisterSomething() {
        disposables.clear();
    }
}
