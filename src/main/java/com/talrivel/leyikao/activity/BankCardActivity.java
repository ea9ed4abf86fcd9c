/*
 * Bank-card screen that gives BaseActivity only its layout, activity_bank_card. All the other
 * hooks have empty bodies, and injectTarget returns null.
 */
package com.talrivel.leyikao.activity;

import android.view.View;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;

public class BankCardActivity extends BaseActivity {
    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    public void showDataSuccess(Object entity) {

    }

    @Override
    protected void reloadActivity() {

    }
}
