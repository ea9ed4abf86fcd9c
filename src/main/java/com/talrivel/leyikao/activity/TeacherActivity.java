/*
 * Hosts a single ChooseLessonExperFragment in the R.id.fragment container of activity_teacher and
 * closes when the back icon is tapped. The data and adapter callbacks that BaseActivity requires
 * are left empty.
 */
package com.talrivel.leyikao.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.fragment.ChooseLessonExperFragment;

public class TeacherActivity extends BaseActivity {


    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        // The fragment manager restores fragments after the activity is recreated, so the lookup
        // by tag keeps a second copy from being added on top of the restored one.
        Fragment fragment = fm.findFragmentByTag("teacher_Fragment_tag");
        if (fragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            ChooseLessonExperFragment chooseLessonExperFragment = new ChooseLessonExperFragment();
            transaction.add(R.id.fragment, chooseLessonExperFragment, "teacher_Fragment_tag");
            transaction.commit();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher;
    }

    @Override
    public void showDataSuccess(Object entity) {

    }

    @Override
    public void showDataError(String message) {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void applyResult() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only iv_back is bound to this handler, and tapping it finishes the activity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
