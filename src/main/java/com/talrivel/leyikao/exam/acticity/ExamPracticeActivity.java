/*
 * Lists a subject's exam points as an expandable two-level list and opens the right screen when a
 * point is tapped. The ids arrive as intent extras written by start and read in initData. Every
 * onResume asks the presenter for the point tree, and showDataSuccess flattens the reply into
 * top-level beans with their child points attached, then expands them. A tap on an item child
 * checks the point's question count and exam record. It then shows a toast, opens the analysis
 * screen for a finished record, or asks the presenter to start a point exam, whose result arrives
 * in showPointExam.
 */
package com.talrivel.leyikao.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.exam.adapter.ExamPointsAdapter;
import com.talrivel.leyikao.exam.contract.ExamPracticeContract;
import com.talrivel.leyikao.exam.entity.CreateCustomExamEntity;
import com.talrivel.leyikao.exam.entity.ExamSitesEntity;
import com.talrivel.leyikao.exam.presenter.ExamPracticePresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The overrides showDataSuccess, showDataError and showPointExam are the contract's view callbacks
 * for results of the requests made through the presenter.
 */
public class ExamPracticeActivity extends BaseActivity<ExamPracticePresenter, ExamSitesEntity> implements ExamPracticeContract.View {
    /**
     * Bound to a field, but only its click is used, through onViewClicked.
     */
    @BindView(R.id.exam_sites_back)
    ImageView examSitesBack;
    @BindView(R.id.exam_sites_recyclerView)
    RecyclerView examSitesRecyclerView;
    private ExamPointsAdapter examSitesAdapter;
    /**
     * Reused across loads: generateDatas clears and refills this same list, so the adapter gets
     * the same list instance every time.
     */
    private ArrayList<MultiItemEntity> leveloneDatas;
    /**
     * Set by getPresenter and used for loading the list; item clicks go through the inherited
     * mPresenter instead.
     */
    private ExamPracticePresenter presenter;
    private String subjectId;
    private String loresetId;

    /**
     * The two extra keys written here must match the ones initData reads; both ids travel as
     * strings.
     */
    public static void start(Context context, String subjectId, String loresetId) {
        Intent intent = new Intent(context, ExamPracticeActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("loresetId", loresetId);
        context.startActivity(intent);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_sites_state_view);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_sites;
    }

    @Override
    protected void reloadActivity() {
        // Sends the same request as onResume; String.valueOf turns a missing loreset id into the
        // text "null" rather than throwing.
        presenter.getExamPractice(String.valueOf(loresetId));
    }

    @Override
    public ExamPracticePresenter getPresenter() {
        // Builds a new presenter on each call and overwrites the field, so the field holds
        // whichever instance was returned last.
        presenter = new ExamPracticePresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        presenter.attachView(this, this);

        // The list needs a layout manager before any rows can be shown.
        examSitesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        examSitesAdapter = new ExamPointsAdapter();
        examSitesRecyclerView.setAdapter(examSitesAdapter);
        examSitesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle;
                // Items are either top-level EntityBean points or their SonLoresetPointBean
                // children, because generateDatas puts both kinds into the adapter; a tap on any
                // other type does nothing.
                MultiItemEntity data = examSitesAdapter.getItem(position);
                int status;
                int marking;
                if (data instanceof ExamSitesEntity.EntityBean) {
                    ExamSitesEntity.EntityBean bean = (ExamSitesEntity.EntityBean) data;
                    // A point with zero questions only shows a short toast and stops, so no exam
                    // is created and no record is consulted.
                    if (((ExamSitesEntity.EntityBean) data).getQuestionCount() == 0) {
                        ToastUtil.showShort("该考点下没有试题");
                        return;
                    }
                    // A point with no exam record goes straight to starting a new exam.
                    if (bean.getExamRecord() != null) {
                        status = bean.getExamRecord().getStatus();
                        marking = bean.getExamRecord().getMarking();
                        // For status 2, marking decides the screen. Markings 1 and 2 both open
                        // ExamAnalysisActivity as history for that record's id and type, differing
                        // only in the evaluation flag: true for 1, false for 2. Marking 3 shows a
                        // toast, and any other marking does nothing. For example, status 2 with
                        // marking 2 opens analysis with EXAM_EVAL_KEY false.
                        if (status==2){
                            switch(marking){
                                case 1:
                                    bundle = new Bundle();
                                    bundle.putInt(Constant.EXAM_TYPE_KEY, bean.getExamRecord().getType());
                                    bundle.putBoolean(Constant.HISTORY_TO_ANALYSIS, true);
                                    bundle.putInt(Constant.EXAM_RECORD_ID, bean.getExamRecord().getId());
                                    bundle.putBoolean(Constant.EXAM_EVAL_KEY, true);
                                    startActivity(ExamAnalysisActivity.class, bundle);
                                    break;
                                case 2:
                                    bundle = new Bundle();
                                    bundle.putInt(Constant.EXAM_TYPE_KEY, bean.getExamRecord().getType());
                                    bundle.putBoolean(Constant.HISTORY_TO_ANALYSIS, true);
                                    bundle.putInt(Constant.EXAM_RECORD_ID, bean.getExamRecord().getId());
                                    bundle.putBoolean(Constant.EXAM_EVAL_KEY, false);
                                    startActivity(ExamAnalysisActivity.class, bundle);
                                    break;
                                case 3:
                                    ToastUtil.showShort("后台批阅中");
                                    break;
                            }
                        }else if (status==1){
                            mPresenter.startPointExam(String.valueOf(bean.getId()), subjectId);
                        }

                    } else {
                        mPresenter.startPointExam(String.valueOf(bean.getId()), subjectId);
                    }
                } else if (data instanceof ExamSitesEntity.EntityBean.SonLoresetPointBean) {

                    // Child points follow the same rules as top-level points, using the child's
                    // own id, question count and record.
                    ExamSitesEntity.EntityBean.SonLoresetPointBean childEntity = (ExamSitesEntity.EntityBean.SonLoresetPointBean) data;
                    if (((ExamSitesEntity.EntityBean.SonLoresetPointBean) data).getQuestionCount() == 0) {
                        ToastUtil.showShort("该考点下没有试题");
                        return;
                    }
                    if (childEntity.getExamRecord() != null) {
                        status = childEntity.getExamRecord().getStatus();
                        marking = childEntity.getExamRecord().getMarking();
                        if (status==2){
                            switch(marking){
                                case 1:
                                    bundle = new Bundle();
                                    bundle.putInt(Constant.EXAM_TYPE_KEY, childEntity.getExamRecord().getType());
                                    bundle.putBoolean(Constant.HISTORY_TO_ANALYSIS, true);
                                    bundle.putInt(Constant.EXAM_RECORD_ID, childEntity.getExamRecord().getId());
                                    bundle.putBoolean(Constant.EXAM_EVAL_KEY, true);
                                    startActivity(ExamAnalysisActivity.class, bundle);
                                    break;
                                case 2:
                                    bundle = new Bundle();
                                    bundle.putInt(Constant.EXAM_TYPE_KEY, childEntity.getExamRecord().getType());
                                    bundle.putBoolean(Constant.HISTORY_TO_ANALYSIS, true);
                                    bundle.putInt(Constant.EXAM_RECORD_ID, childEntity.getExamRecord().getId());
                                    bundle.putBoolean(Constant.EXAM_EVAL_KEY, false);
                                    startActivity(ExamAnalysisActivity.class, bundle);
                                    break;
                                case 3:
                                    ToastUtil.showShort("后台批阅中");
                                    break;
                            }
                        }else if (status==1){
                            mPresenter.startPointExam(String.valueOf(childEntity.getId()), subjectId);
                        }

                    } else {
                        mPresenter.startPointExam(String.valueOf(childEntity.getId()), subjectId);
                    }

                }
            }
        });
    }

    @Override
    protected void initData() {
        // Either value is null when the activity is launched without these extras.
        subjectId = getIntent().getStringExtra("subjectId");
        loresetId = getIntent().getStringExtra("loresetId");
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from an exam or analysis screen refetches the
        // records that decide what a tap does.
        presenter.getExamPractice(String.valueOf(loresetId));
    }

    @Override
    public void showDataSuccess(ExamSitesEntity result) {
        ArrayList<MultiItemEntity> generateDatas = generateDatas(result);
        // setNewData replaces every row with the top-level beans; expandAll then opens each one so
        // its attached children appear beneath it.
        examSitesAdapter.setNewData(generateDatas);
        examSitesAdapter.expandAll();
    }

    private ArrayList<MultiItemEntity> generateDatas(ExamSitesEntity result) {
        // The list is created on first use and cleared afterwards, so a reload never appends to
        // the previous rows.
        if (leveloneDatas == null) {
            leveloneDatas = new ArrayList<>();
        } else {
            leveloneDatas.clear();
        }
        List<ExamSitesEntity.EntityBean> entity = result.getEntity();
        // Only top-level beans are added directly; children enter through addSubItem. For example,
        // two points with three and zero children give a two-row list whose first row expands to
        // show three children.
        for (int i = 0; i < entity.size(); i++) {
            leveloneDatas.add(entity.get(i));
            // attach child points once so that expandAll can show them
            if (entity.get(i).getSonLoresetPoint() != null && !entity.get(i).hasSubItem()) {
                for (int j = 0; j < entity.get(i).getSonLoresetPoint().size(); j++) {
                    entity.get(i).addSubItem(entity.get(i).getSonLoresetPoint().get(j));
                }
            }


        }
        return leveloneDatas;
    }

    @Override
    public void showDataError(String msg) {
        // Shows the presenter's message as a short toast and leaves the current list unchanged.
        ToastUtil.show(msg, Toast.LENGTH_SHORT);
    }


    @OnClick(R.id.exam_sites_back)
    public void onViewClicked() {
        // Back closes the screen without making any further requests.
        finish();
    }

    @Override
    public void showPointExam(CreateCustomExamEntity result) {
        // Hands the created exam's entity to ExamBeginAcitivity so answering can begin.
        ExamBeginAcitivity.start(this, result.getEntity());
    }
}
