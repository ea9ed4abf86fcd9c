/*
 * Shows one checkbox seeded from the caller's EXAM_SHOW_ANSWER extra, which defaults to false when
 * the extra is absent. Both ways out, the back image and the hardware back key, go through back().
 * back() returns the box's state under the same key with RESULT_SETTING and then finishes.
 */
package com.talrivel.leyikao.exam.acticity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.util.Constant;

/**
 * Answering settings: whether answers and explanations show while answering. Leaving returns the
 * choice with result code 802.
 */
public class ExamSettingActivity extends BaseActivity {
    public static final int RESULT_SETTING = 802;

    @BindView(R.id.exam_setting_back)
    ImageView examSettingBack;
    @BindView(R.id.exam_set_answerbox)
    CheckBox examSetAnswerbox;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_setting;
    }

    @Override
    protected void initData() {
        examSetAnswerbox.setChecked(getIntent().getBooleanExtra(Constant.EXAM_SHOW_ANSWER, false));
    }

    @Override
    protected View injectTarget() {
        // No view is handed over as the state view target, and reloadActivity does nothing.
        return null;
    }

    @Override
    protected void reloadActivity() {
    }

    private void back() {
        Intent intent = new Intent();
        intent.putExtra(Constant.EXAM_SHOW_ANSWER, examSetAnswerbox.isChecked());
        setResult(RESULT_SETTING, intent);
        finish();
    }

    @OnClick(R.id.exam_setting_back)
    public void onViewClicked(View view) {
        back();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through back() so the result is always set; returning true stops
        // the default back handling from finishing without a result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
