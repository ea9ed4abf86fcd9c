/*
 * Shows a static screen after a paper is handed in for teacher marking. On start it closes the
 * ExamBeginAcitivity screen through the app manager, and each of its two buttons simply finishes
 * it.
 */
package com.talrivel.leyikao.exam.acticity;

import android.view.View;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.AppManager;
import com.talrivel.leyikao.base.BaseActivity;

/**
 * Shown after handing in a paper that teachers mark: the result comes once it is marked.
 */
public class BackstageReviewActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_backstage_review;
    }

    @Override
    protected void initData() {
        // The exam screen is closed first, so leaving this screen goes back past the handed-in
        // paper instead of into it.
        AppManager.getAppManager().finishActivity(ExamBeginAcitivity.class);
        findViewById(R.id.backstage_review_back).setOnClickListener(v -> finish());
        findViewById(R.id.backstage_review_ok).setOnClickListener(v -> finish());
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {
    }
}
