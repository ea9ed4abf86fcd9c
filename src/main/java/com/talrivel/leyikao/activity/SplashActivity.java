/*
 * Launch screen that asks for agreement to a protocol on first start and then, after a
 * three-second delay, opens either the guide or the main screen. The "hasShowProtocol" preference
 * decides whether the dialog appears. Declining closes the screen, and accepting stores the flag
 * so the dialog is not shown again. goNextPage handles the delay and the choice of the next
 * screen, and the back key exits the whole app.
 */
package com.talrivel.leyikao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.talrivel.leyikao.base.AppManager;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.widget.ProtocolDialog;

public class SplashActivity extends AppCompatActivity {

    private ProtocolDialog protocolDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.hideSupportActionBar(this, true, true);
        boolean hasShowProtocol = PreferencesUtils.getBoolean(SplashActivity.this, "hasShowProtocol", false);
        if (!hasShowProtocol) {
            protocolDialog = new ProtocolDialog(this);
            protocolDialog.getBtnNo().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    protocolDialog.dismiss();
                    finish();
                }
            });
            protocolDialog.getBtnYes().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is saved before moving on, so the dialog is skipped on every later
                    // launch.
                    PreferencesUtils.putBoolean(SplashActivity.this, "hasShowProtocol", true);
                    protocolDialog.dismiss();
                    goNextPage();
                }
            });
            protocolDialog.show();
        } else {
            goNextPage();
        }
    }

    private void goNextPage() {
        // The Handler uses the looper of the thread running onCreate, so the runnable runs on the
        // UI thread 3000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A missing FIRSTINSTALL value counts as a first install. It is set to false right
                // away, so the guide opens only once.
                if (PreferencesUtils.getBoolean(SplashActivity.this, Constant.FIRSTINSTALL, true)) {
                    PreferencesUtils.putBoolean(SplashActivity.this, Constant.FIRSTINSTALL, false);
                    GuideActivity.start(SplashActivity.this, true);
                } else {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        }, 3000);
    }

    //返回键直接退出应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The event is consumed, so the default back handling never runs.
            AppManager.getAppManager().AppExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
