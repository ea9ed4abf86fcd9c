/*
 * Shows the reward rules from a fixed layout: the back button finishes the screen, and there is no
 * data to load, no state view and nothing to reload.
 */
package com.talrivel.leyikao.activity;

import android.view.View;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;

/** 奖励规则 of the promotion scheme. */
public class RuleActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_rule;
    }

    @Override
    protected void initView() {
        findViewById(R.id.rule_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {
    }
}
