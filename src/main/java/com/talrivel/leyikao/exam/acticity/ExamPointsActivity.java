/*
 * Lists the exam points for the subject ids passed in through start, and opens point practice when
 * an item is tapped. initView attaches the presenter, binds the adapter, reads the ids and asks
 * the presenter for the points, and the result replaces the list in showDataSuccess. Any error is
 * only shown as a toast.
 */
package com.talrivel.leyikao.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.exam.adapter.ExamSubjectAdapter;
import com.talrivel.leyikao.exam.contract.ExamPointsContract;
import com.talrivel.leyikao.exam.entity.ExamPointsBean;
import com.talrivel.leyikao.exam.presenter.ExamPointsPresenter;
import com.talrivel.leyikao.util.ToastUtil;

/**
 * 考试-切题练习（选择考点）
 */
public class ExamPointsActivity extends BaseActivity<ExamPointsPresenter, ExamPointsBean> implements ExamPointsContract.View {

    @BindView(R.id.exam_sites_recyclerView)
    RecyclerView recyclerView;
    private ExamSubjectAdapter mAdapter;
    private String subjectIds;

    /**
     * The only way shown to pass the ids: they travel under the "subjectIds" extra, which initView
     * reads back.
     */
    public static void start(Context context, String subjectIds) {
        Intent intent = new Intent(context, ExamPointsActivity.class);
        intent.putExtra("subjectIds", subjectIds);
        context.startActivity(intent);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_sites_state_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_sites;
    }

    @Override
    public ExamPointsPresenter getPresenter() {
        return new ExamPointsPresenter(this);
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ExamSubjectAdapter();
        // bindToRecyclerView sets the adapter on the RecyclerView and links the two, so no
        // separate setAdapter call is needed.
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //进入切题练习页面
                ExamPracticeActivity.start(mContext, subjectIds,
                        ((ExamPointsBean.EntityBean) mAdapter.getItem(position)).getId());
            }
        });
        // The ids are read after the listener is set, which works because the listener reads the
        // subjectIds field only when an item is tapped.
        subjectIds = getIntent().getStringExtra("subjectIds");
        mPresenter.selectLoreset(subjectIds);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(ExamPointsBean examPointsBean) {
        // Replaces the whole list rather than appending, so every response shows only that
        // response's points.
        mAdapter.setNewData(examPointsBean.getEntity());
    }

    @Override
    public void showDataError(String error) {
        // On failure the list keeps whatever it showed before.
        ToastUtil.showShort(error);
    }


    @OnClick(R.id.exam_sites_back)
    public void onViewClicked() {
        finish();
    }
}
