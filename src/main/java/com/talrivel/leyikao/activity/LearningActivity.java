/*
 * Shows the user's own subjects in a horizontal list and the subjects they can add in a vertical
 * list, both filled from one myAcademic request. The presenter's answer arrives in
 * showDataSuccess. An add from either the row click or the study listener goes through
 * userAddSubject, and its success reloads both lists with a fresh myAcademic call.
 */
package com.talrivel.leyikao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.LearningHorSubAdapter;
import com.talrivel.leyikao.adapter.LearningHorSubChildAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.LearningContract;
import com.talrivel.leyikao.entity.LearningEntity;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.presenter.LearningPresenter;

import java.util.ArrayList;
import java.util.List;

/** 我的学业 (from the personal centre): my study subjects, and the ones I can add with their subjects. */
public class LearningActivity extends BaseActivity<LearningPresenter, LearningEntity> implements LearningContract.View {
    private LearningHorSubAdapter mySubjectAdapter;
    private LearningHorSubChildAdapter attachAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning;
    }

    @Override
    public LearningPresenter getPresenter() {
        return new LearningPresenter(this);
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        findViewById(R.id.learning_back).setOnClickListener(v -> finish());
        RecyclerView mine = findViewById(R.id.learning_my_subjects);
        mine.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mySubjectAdapter = new LearningHorSubAdapter(R.layout.item_learning_hor_sub, null);
        mine.setAdapter(mySubjectAdapter);
        RecyclerView attach = findViewById(R.id.learning_attach_subjects);
        attach.setLayoutManager(new LinearLayoutManager(this));
        attachAdapter = new LearningHorSubChildAdapter(null);
        attach.setAdapter(attachAdapter);
        // Only a row that is an AttachSubjectListBean reacts to a plain click, and any other row
        // is ignored by this listener. The subject id is sent as a string.
        attachAdapter.setOnItemClickListener((a, view, position) -> {
            MultiItemEntity item = attachAdapter.getItem(position);
            if (item instanceof LearningEntity.EntityBean.AttachSubjectListBean) {
                mPresenter.userAddSubject(String.valueOf(((LearningEntity.EntityBean.AttachSubjectListBean) item).getId()));
            }
        });
        // 添加 on a subject row under a major adds that subject
        attachAdapter.setOnStudyListener(subjectId -> mPresenter.userAddSubject(String.valueOf(subjectId)));
    }

    @Override
    protected void initData() {
        mPresenter.myAcademic();
    }

    @Override
    public void showDataSuccess(LearningEntity entity) {
        mySubjectAdapter.setNewData(entity.getEntity().getSubjectList());
        // Flattens the attach list so each subject is followed directly by its children. For
        // example, subject A with children a1 and a2, followed by subject B, gives the rows A, a1,
        // a2, B. A null attach list or child list adds nothing.
        List<MultiItemEntity> rows = new ArrayList<>();
        if (entity.getEntity().getAttachSubjectList() != null) {
            for (LearningEntity.EntityBean.AttachSubjectListBean subject : entity.getEntity().getAttachSubjectList()) {
                rows.add(subject);
                if (subject.getChildSubjectList() != null) {
                    rows.addAll(subject.getChildSubjectList());
                }
            }
        }
        attachAdapter.setNewData(rows);
    }

    @Override
    public void showSaveAddSuccessData(PublicEntity entity) {
        showShortToast(entity.getMessage());
        // Fetches again so both lists show the newly added subject.
        mPresenter.myAcademic();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.learning_content);
    }

    @Override
    protected void reloadActivity() {
        // Retrying from the error view repeats the same request.
        mPresenter.myAcademic();
    }
}
