/*
 * Lets the user bind a WeChat or Alipay account. The account type from the intent, 2 for WeChat
 * and 1 for Alipay, picks the label, title and input hint. On confirm, the trimmed mobile number,
 * the account type as a string and the trimmed account number go to the presenter. applyResult
 * shows a toast and closes the screen, while showDataError only shows the message.
 */
package com.talrivel.leyikao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.WeChatBindingContract;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.presenter.WeChatBindingPresenter;
import com.talrivel.leyikao.util.Constant;

/**
 * 微信或支付宝绑定
 */
public class WeChatBindingActivity extends BaseActivity<WeChatBindingPresenter, PublicEntity> implements WeChatBindingContract.View {
    @BindView(R.id.accountType_name)
    TextView accountTypeName;
    @BindView(R.id.binding_title)
    TextView bindingTitle;
    @BindView(R.id.binding_other_num)
    EditText bindingOtherNum;
    @BindView(R.id.binding_mobile_num)
    EditText bindingMobileNum;
    /**
     * Assigned only in getPresenter; initView and the confirm click dereference it, so
     * getPresenter must have run first.
     */
    private WeChatBindingPresenter weChatBindingPresenter;
    private int agentId;
    /**
     * Read from the intent with -1 as the default; it selects the texts shown and is sent with the
     * request.
     */
    private int accountType;


    @Override
    public void setAdapter() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.binding_stateView);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public WeChatBindingPresenter getPresenter() {
        weChatBindingPresenter = new WeChatBindingPresenter(this);
        return weChatBindingPresenter;
    }

    @Override
    protected void initView() {
        weChatBindingPresenter.attachView(this, this);
        agentId=getIntent().getIntExtra(Constant.AGENTID,-1);
        accountType=getIntent().getIntExtra(Constant.ACCOUNT_TYPE,-1);
        // Any other value, including -1, matches no case and leaves the layout's own texts and
        // hint.
        switch (accountType) {
            case 2:
                accountTypeName.setText(getResources().getString(R.string.wechat));
                bindingTitle.setText(getResources().getString(R.string.binding_wechat));
                bindingOtherNum.setHint(getResources().getString(R.string.please_input_wechat_num));
                break;
            case 1:
                accountTypeName.setText(getResources().getString(R.string.alipay));
                bindingTitle.setText(getResources().getString(R.string.binding_alipay));
                bindingOtherNum.setHint(getResources().getString(R.string.please_input_alipay_num));
                break;
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_we_chat_binding;
    }

    @Override
    public void showDataSuccess(PublicEntity entity) {

    }

    @Override
    public void applyResult() {
        //绑定成功
        showShortToast("绑定成功");
        // Closing the screen after the toast returns the user to the previous screen.
        finish();
    }

    @Override
    public void showDataError(String s) {
        // The screen stays open with the input intact, so the user can correct it and confirm
        // again.
        showShortToast(s);
    }

    @OnClick({R.id.binding_ok, R.id.binding_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.binding_ok:
                //点击确定
                weChatBindingPresenter.saveOrUpdateAccount(bindingMobileNum.getText().toString().trim(),String.valueOf(accountType),bindingOtherNum.getText().toString().trim());
                break;
            case R.id.binding_back:
                finish();
                break;
        }
    }
}
