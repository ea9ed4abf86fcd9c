/*
 * Feedback form: initView attaches the presenter, and the submit button sends the trimmed content
 * and contact text to putSysFeedback. The presenter reports back through showDataSuccess, which
 * thanks the user and closes the screen, or through showDataError, which only shows the message
 * and keeps the typed input.
 */
package com.talrivel.leyikao.activity;

import android.view.View;
import android.widget.EditText;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.SysFeedBackContract;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.presenter.SysFeedBackPresenter;

/** 意见反馈: the text and a contact are sent to the server. */
public class SysFeedBackActivity extends BaseActivity<SysFeedBackPresenter, PublicEntity> implements SysFeedBackContract.View {
    private EditText contentEdt;
    private EditText contactEdt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_feedback;
    }

    @Override
    public SysFeedBackPresenter getPresenter() {
        // The new presenter is not kept in a field here; initView reaches it through the inherited
        // mPresenter.
        return new SysFeedBackPresenter(this);
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        contentEdt = findViewById(R.id.sys_feedback_content);
        contactEdt = findViewById(R.id.sys_feedback_contact);
        findViewById(R.id.sys_feedback_back).setOnClickListener(v -> finish());
        // Both fields are trimmed but not checked here, so blank or whitespace-only input is
        // passed on as an empty string.
        findViewById(R.id.sys_feedback_submit).setOnClickListener(v ->
                mPresenter.putSysFeedback(contentEdt.getText().toString().trim(), contactEdt.getText().toString().trim()));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showDataSuccess(PublicEntity entity) {
        showShortToast("提交成功,感谢您的反馈");
        finish();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {
    }
}
