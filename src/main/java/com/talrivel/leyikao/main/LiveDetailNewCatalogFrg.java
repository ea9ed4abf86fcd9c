/*
 * Shows a live course's catalog as an expandable list and passes the bottom bar's feedback, share
 * and consult taps to the host LiveDetailNewAct. initData attaches the presenter and asks it for
 * the catalog, using the stored user id and the host's courseId. The presenter answers through
 * showDataSuccess or showDataError. On success, generateDatas turns the reply into top-level
 * entries that carry their children as sub-items, and a new adapter shows them fully expanded.
 */
package com.talrivel.leyikao.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.LiveCourseDetailCatalogAdapter;
import com.talrivel.leyikao.base.BaseFragment;
import com.talrivel.leyikao.contract.LiveDetailNewCatalogFrgContract;
import com.talrivel.leyikao.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.leyikao.entity.LiveCourseDetailEntity;
import com.talrivel.leyikao.presenter.LiveDetailNewCatalogFrgPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播课程详情 课程目录
 */
public class LiveDetailNewCatalogFrg extends BaseFragment<LiveDetailNewCatalogFrgPresenter,
        LiveCourseDetailCatalogEntity> implements LiveDetailNewCatalogFrgContract.View {

    @BindView(R.id.rcl_live_catalog)
    RecyclerView recyclerView;
    private LiveCourseDetailCatalogAdapter adapter;
    /**
     * This list is reused across loads. generateDatas clears it instead of allocating a new one,
     * so every adapter built in showDataSuccess gets this same list instance.
     */
    private ArrayList<MultiItemEntity> entityList;
    /**
     * Assigned only in getPresenter, so that call must have happened before initData uses it.
     */
    private LiveDetailNewCatalogFrgPresenter presenter;
    private String catalogId;
    /**
     * Host activity, cached in initData and used by the feedback and share taps.
     */
    LiveDetailNewAct activity;

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_live_detail_new_catalog;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initView() {
        LiveCourseDetailEntity liveDetail = (LiveCourseDetailEntity) getArguments().get("liveDetail");

    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void showDataSuccess(LiveCourseDetailCatalogEntity entity) {
        // Each successful load sets a new adapter and layout manager, replacing whatever the list
        // showed before.
        ArrayList<MultiItemEntity> newData = generateDatas(entity);
        adapter = new LiveCourseDetailCatalogAdapter(newData, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // expandAll opens every parent, so the child entries show without tapping their parents.
        adapter.expandAll();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);

    }


    // 重构目录的数据保证合理性
    private ArrayList<MultiItemEntity> generateDatas(LiveCourseDetailCatalogEntity liveCourse) {
        if (entityList == null) {
            entityList = new ArrayList<>();
        } else {
            entityList.clear();
        }
        List<LiveCourseDetailCatalogEntity.EntityBean> courseList = liveCourse.getEntity();
        if (null == courseList) {
            // A reply with a null entity list gives an empty list, which shows an empty catalog.
            return entityList;
        }
        for (int i = 0; i < courseList.size(); i++) {
            entityList.add(courseList.get(i));
            // Children are attached only while a parent has no sub-items yet, so loading the same
            // entity objects again does not add them twice. A null child list leaves the parent
            // with no children.
            if (courseList.get(i).getChildCourseCatalogList() != null && !courseList.get(i).hasSubItem()) {
                for (int j = 0; j < courseList.get(i).getChildCourseCatalogList().size(); j++) {
                    // Each child's sort is its position in its parent's list. For example, three
                    // children get 0, 1 and 2.
                    courseList.get(i).getChildCourseCatalogList().get(j).setSort(j);
                    courseList.get(i).addSubItem(courseList.get(i).getChildCourseCatalogList().get(j));
                }
            }
        }
        return entityList;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.attachView(this, getActivity());
        int userId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        // The cast assumes the host is LiveDetailNewAct. The request is sent before the activity
        // field is cached on the next line.
        presenter.getLiveCourseCatalog(userId, ((LiveDetailNewAct) getActivity()).courseId);
        activity = (LiveDetailNewAct) getActivity();
    }

    @Override
    public LiveDetailNewCatalogFrgPresenter getPresenter() {
        presenter = new LiveDetailNewCatalogFrgPresenter(getContext());
        return presenter;
    }


    @OnClick({R.id.rb_feedback, R.id.rb_share, R.id.rb_consult})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_feedback:
                activity.feedback();
                break;
            case R.id.rb_share:
                activity.share();
                break;
            case R.id.rb_consult:
                ((LiveDetailNewAct) getActivity()).openAdvisory();
                break;
        }
    }
}
