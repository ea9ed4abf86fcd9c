/*
 * Lets the user pick a subject from a three-level tree and saves the choice. showDataSuccess nests
 * each exam's majors and subjects as sub-items and hands the exams to an expandable adapter.
 * Tapping a row that has children expands or collapses it, while tapping a leaf records the chosen
 * ids, finding the parent ids by scanning upward with nearest. The save button needs a major
 * chosen; save then sends the request by user id or by session, and showResult stores the new
 * login when there was none and opens the main screen. parentId, childId and threeId are shared
 * between the click handler and save, and subclasses override save and showResult.
 */
package com.talrivel.leyikao.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.SubjectSelectAdapter;
import com.talrivel.leyikao.app.DemoApplication;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.SubjectContract;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.entity.SubjectBean;
import com.talrivel.leyikao.presenter.SubjectPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择专业 after a first login or a registration: the subject tree (exam, major, subject); a leaf is
 * chosen and saved for the session's account, which then logs in.
 */
public class SubjectSelectActivity extends BaseActivity<SubjectPresenter, SubjectBean> implements SubjectContract.View {
    /**
     * Subclasses read and set this and titleTv after initView has created them.
     */
    protected SubjectSelectAdapter adapter;
    protected TextView titleTv;
    /** The chosen path; threeId is null when a major without subjects is chosen. */
    protected String parentId, childId, threeId;

    public static void start(Context context, String thirdType) {
        Intent intent = new Intent(context, SubjectSelectActivity.class);
        intent.putExtra("thirdType", thirdType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subject_select;
    }

    @Override
    public SubjectPresenter getPresenter() {
        return new SubjectPresenter(this);
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        titleTv = findViewById(R.id.subject_select_title);
        findViewById(R.id.subject_select_back).setOnClickListener(v -> finish());
        findViewById(R.id.subject_select_save).setOnClickListener(v -> {
            // A null childId means nothing has been chosen yet. Choosing either a leaf subject or
            // a childless major sets it, while threeId may stay null.
            if (childId == null) {
                showShortToast("请选择专业");
            } else {
                save();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.subject_select_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SubjectSelectAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> onSubjectClick(position));
    }

    @Override
    protected void initData() {
        mPresenter.getSubjectList();
    }

    private void onSubjectClick(int position) {
        MultiItemEntity item = adapter.getItem(position);
        // A leaf subject sets all three levels, and its parents are found by scanning up the flat
        // rows.
        if (item instanceof SubjectBean.EntityBean.ChildSubjectListBeanX.ChildSubjectListBean) {
            threeId = ((SubjectBean.EntityBean.ChildSubjectListBeanX.ChildSubjectListBean) item).getId();
            // Example: with rows ExamA, Major1, SubjX, SubjY, tapping SubjY at position 3 finds
            // Major1 at 1 and ExamA at 0.
            childId = nearest(position, 1);
            parentId = nearest(position, 0);
            adapter.setSelectId(threeId);
        } else if (item instanceof SubjectBean.EntityBean.ChildSubjectListBeanX
                && !((SubjectBean.EntityBean.ChildSubjectListBeanX) item).hasSubItem()) {
            threeId = null;
            childId = ((SubjectBean.EntityBean.ChildSubjectListBeanX) item).getId();
            parentId = nearest(position, 0);
            adapter.setSelectId(childId);
        } else if (item instanceof SubjectBean.EntityBean || item instanceof SubjectBean.EntityBean.ChildSubjectListBeanX) {
            boolean expanded = item instanceof SubjectBean.EntityBean ? ((SubjectBean.EntityBean) item).isExpanded()
                    : ((SubjectBean.EntityBean.ChildSubjectListBeanX) item).isExpanded();
            if (expanded) {
                adapter.collapse(position);
            } else {
                adapter.expand(position);
            }
            return;
        }
        // Redraws all rows so the selection mark moves to the new id.
        adapter.notifyDataSetChanged();
    }

    /** The id of the closest row above position with the given level (0 exam, 1 major). */
    private String nearest(int position, int level) {
        // This works because an expanded row's children sit directly below it. Walking up from a
        // subject reaches its own major before any other, and walking up from a major or a subject
        // reaches its own exam first. Returns null if no such row is above.
        for (int i = position - 1; i >= 0; i--) {
            MultiItemEntity item = adapter.getItem(i);
            if (level == 0 && item instanceof SubjectBean.EntityBean) {
                return ((SubjectBean.EntityBean) item).getId();
            }
            if (level == 1 && item instanceof SubjectBean.EntityBean.ChildSubjectListBeanX) {
                return ((SubjectBean.EntityBean.ChildSubjectListBeanX) item).getId();
            }
        }
        return null;
    }

    /** A logged-in user saves for the user id, a new account for the session LoginActivity or registering stored. */
    protected void save() {
        if (localUserId != Constant.USERDEFAULTID) {
            mPresenter.saveUserSubject(String.valueOf(localUserId), parentId, childId, threeId);
        } else {
            mPresenter.savePerfectSubject(PreferencesUtils.getString(this, Constant.SESSIONID), parentId, childId, threeId);
        }
    }

    @Override
    public void showDataSuccess(SubjectBean bean) {
        List<MultiItemEntity> rows = new ArrayList<>();
        if (bean.getEntity() != null) {
            for (SubjectBean.EntityBean exam : bean.getEntity()) {
                // Sub-items are attached only while an exam has none, so a second response does
                // not add the majors again. Each major is added to its exam after it has received
                // its subjects.
                if (exam.getSubItems() == null && exam.getChildSubjectList() != null) {
                    for (SubjectBean.EntityBean.ChildSubjectListBeanX major : exam.getChildSubjectList()) {
                        if (major.getChildSubjectList() != null) {
                            for (SubjectBean.EntityBean.ChildSubjectListBeanX.ChildSubjectListBean subject : major.getChildSubjectList()) {
                                major.addSubItem(subject);
                            }
                        }
                        exam.addSubItem(major);
                    }
                }
                // Only exams go in as rows; majors and subjects become rows when their parent is
                // expanded.
                rows.add(exam);
            }
        }
        adapter.setNewData(rows);
    }

    /** Saved: the account is logged in (its id and session stored) and the main screen opens. */
    @Override
    public void showResult(PublicEntity entity) {
        // Only a new account with a returned entity is logged in here; a user who is already
        // logged in just moves on.
        if (localUserId == Constant.USERDEFAULTID && entity.getEntity() != null) {
            PreferencesUtils.putInt(this, Constant.USERIDKEY, entity.getEntity().getId());
            PreferencesUtils.putString(this, Constant.USER_NAME_KEY, entity.getEntity().getNickname());
            PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, entity.getSessionId());
            // The token is kept in this static field as well as in preferences.
            DemoApplication.userLoginToken = entity.getSessionId();
        }
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {
    }
}
