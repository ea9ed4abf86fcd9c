/*
 * Static information screen: initData wires the back button and shows the installed version name
 * from VersionUtils after 版本号. The screen has no presenter work, no injected target and no reload
 * behaviour.
 */
package com.talrivel.leyikao.activity;

import android.view.View;
import android.widget.TextView;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.util.VersionUtils;

/** 关于我们: the app's name and installed version. */
public class SysAboutActivity extends BaseActivity<BasePresenter, Object> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_about;
    }

    @Override
    protected void initData() {
        findViewById(R.id.sys_about_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.sys_about_version)).setText("版本号 " + VersionUtils.getVersionName(this));
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {
    }
}
