/*
 * Shows a static check-in explanation screen under a dark status bar and closes when its one image
 * is tapped; the base activity's data and reload callbacks are left empty here.
 */
package com.talrivel.leyikao.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;

/**
 * 打卡说明页面
 */
public class CheckInActivity extends BaseActivity {
    @BindView(R.id.check_in_know) ImageView check_in_know;
    @Override
    public int getLayoutId() {
        return R.layout.activity_check_in;
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        // Color.parseColor reads a #RRGGBB string. The colour is applied during initData, before
        // the tap handler is set.
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#34394b"));
        check_in_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() closes this screen and returns to the one beneath it.
                finish();
            }
        });
    }
}
