/*
 * Reuses the subject picker to change a logged-in user's current subject. start passes the allowed
 * subject ids, the checked id and the current name, and initData hands them to the adapter before
 * the tree loads. Saving always goes to the user id, and the result only shows a toast and closes
 * the screen.
 */
package com.talrivel.leyikao.activity;

import android.content.Context;
import android.content.Intent;

import com.talrivel.leyikao.entity.PublicEntity;

/**
 * 更多科目 from the home grid: the same subject tree with the current subject checked; the chosen
 * one becomes the user's current subject.
 */
public class SubjectChangeActivity extends SubjectSelectActivity {

    public static void start(Context context, String subjectIds, String checkedId, String name) {
        Intent intent = new Intent(context, SubjectChangeActivity.class);
        intent.putExtra("subjectIds", subjectIds);
        intent.putExtra("checkedId", checkedId);
        intent.putExtra("subjectName", name);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        String name = getIntent().getStringExtra("subjectName");
        titleTv.setText(name == null ? "更多科目" : "当前科目:" + name);
        // Set before super.initData requests the tree, so these values are in place when the rows
        // arrive.
        adapter.setSubjectIds(getIntent().getStringExtra("subjectIds"));
        adapter.setSelectId(getIntent().getStringExtra("checkedId"));
        super.initData();
    }

    @Override
    protected void save() {
        mPresenter.saveUserSubject(String.valueOf(localUserId), parentId, childId, threeId);
    }

    @Override
    public void showResult(PublicEntity entity) {
        showShortToast(entity.getMessage());
        finish();
    }
}
