/*
 * Bank-card binding screen built on a plain Activity, not BaseActivity. On creation it only sets
 * activity_binding_card as its content.
 */
package com.talrivel.leyikao.activity;

import android.app.Activity;
import android.os.Bundle;

import com.talrivel.leyikao.R;

/**
 * 绑定银行卡
 */
public class BindingCardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_card);
    }
}
