/*
 * Lets the user link or unlink a QQ or WeChat account. On start it asks the presenter for the
 * current links, and showDataSuccess records which platforms are linked and shows their names.
 * Tapping a platform row opens an unbind popup if that platform is marked as linked, and a bind
 * popup otherwise; the popup's callback then calls the presenter. The presenter reports back
 * through onBindingSuccess, onUnBindingSuccess or showDataError, and the first two flip the flags
 * and row labels so that the next tap opens the right popup.
 */
package com.talrivel.leyikao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.BindingContract;
import com.talrivel.leyikao.entity.BindingEntity;
import com.talrivel.leyikao.presenter.BindingPresenter;
import com.talrivel.leyikao.util.ToastUtil;
import com.talrivel.leyikao.widget.BindingPop;
import com.talrivel.leyikao.widget.UnBindingPop;

/**
 * 第三方账号绑定
 */
public class BindingActivity extends BaseActivity<BindingPresenter, BindingEntity> implements BindingContract.View {
    @BindView(R.id.binding_title_back)
    ImageView bindingTitleBack;
    @BindView(R.id.binding_qq)
    LinearLayout bindingQq;
    @BindView(R.id.binding_wechat)
    LinearLayout bindingWechat;
    @BindView(R.id.qq_binding)
    TextView qqBinding;
    @BindView(R.id.wechat_binding)
    TextView wechatBinding;
    /**
     * Created in getPresenter and used by initView, initData and reloadActivity. getPresenter must
     * run before them, or those calls throw NullPointerException.
     */
    private BindingPresenter bindingPresenter;
    /**
     * Platform codes passed to unBinding. Binding passes ShareSDK's QQ.NAME and Wechat.NAME
     * instead.
     */
    private static final String QQ_2 = "QQ";
    private static final String WE_CHAT = "WEIXIN";
    /**
     * These flags decide whether a tap on a row opens the unbind popup or the bind popup. Both
     * start false.
     */
    private boolean isQQBinding;
    private boolean isWeChatBinding;

    @Override
    public int getLayoutId() {
        return R.layout.binding_activity;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.content_layout);
    }

    @Override
    protected void initView() {
        bindingPresenter.attachView(this, this);
        bindingTitleBack.setOnClickListener(view -> finish());
        bindingQq.setOnClickListener(view -> {
            if (isQQBinding) {
                UnBindingPop unBindingPop = new UnBindingPop(BindingActivity.this);
                unBindingPop.showPopupWindow();
                // The listener is set after the popup is shown. The id that the popup hands back
                // is sent to the presenter along with the platform code.
                unBindingPop.setOnUnBindClickListener(userBundId ->
                        bindingPresenter.unBinding(QQ_2, userBundId));
            } else {
                BindingPop bindingPop = new BindingPop(BindingActivity.this);
                bindingPop.showPopupWindow();
                // Binding is requested with the ShareSDK platform name, not with QQ_2.
                bindingPop.setOnConfirmClickListener(() -> bindingPresenter.bindingWith(QQ.NAME));
            }
        });
        bindingWechat.setOnClickListener(view -> {
            if (isWeChatBinding) {
                UnBindingPop unBindingPop = new UnBindingPop(BindingActivity.this);
                unBindingPop.showPopupWindow();
                unBindingPop.setOnUnBindClickListener(userBundId ->
                        bindingPresenter.unBinding(WE_CHAT, userBundId));
            } else {
                BindingPop bindingPop = new BindingPop(BindingActivity.this);
                bindingPop.showPopupWindow();
                bindingPop.setOnConfirmClickListener(() -> bindingPresenter.bindingWith(Wechat.NAME));
            }
        });
    }

    @Override
    public BindingPresenter getPresenter() {
        // Each call builds a new presenter and replaces the one in the field.
        bindingPresenter = new BindingPresenter(this);
        return bindingPresenter;
    }

    @Override
    protected void initData() {
        bindingPresenter.queryUserBundling();
    }

    @Override
    public void showDataError(String errorMsg) {
        ToastUtil.showShort(errorMsg);
        // After the toast, it calls showContentView.
        showContentView();
    }

    @Override
    public void showDataSuccess(BindingEntity entity) {
        // A null entity, or a missing QQ or WEIXIN entry, leaves that platform's flag and label
        // unchanged. This method can mark a platform as linked but never as unlinked.
        if (entity.getEntity() != null) {
            if (entity.getEntity().getQQ() != null) {
                isQQBinding = true;
                qqBinding.setText(entity.getEntity().getQQ().getName());
            }
            if (entity.getEntity().getWEIXIN() != null) {
                isWeChatBinding = true;
                wechatBinding.setText(entity.getEntity().getWEIXIN().getName());
            }
        }
    }

    @Override
    public void onBindingSuccess(String thirdName, String nickName) {
        // Only a thirdName of exactly "QQ" updates the QQ row. Any other value updates the WeChat
        // row, and a null thirdName throws NullPointerException.
        if (thirdName.equals("QQ")) {
            isQQBinding = true;
            qqBinding.setText(nickName);
        } else {
            isWeChatBinding = true;
            wechatBinding.setText(nickName);
        }
        showShortToast("绑定成功");
    }

    @Override
    public void onUnBindingSuccess(BindingEntity entity, String type) {
        // A type of "QQ" matches QQ_2, and any other value updates the WeChat row instead. Either
        // branch clears the flag and resets the label, so the next tap on that row offers binding.
        if (type.equals("QQ")) {
            isQQBinding = false;
            qqBinding.setText("绑定");
        } else {
            isWeChatBinding = false;
            wechatBinding.setText("绑定");
        }
        // The toast shows the message carried by entity.
        showShortToast(entity.getMessage());
    }

    @Override
    protected void reloadActivity() {
        // Runs the same query as initData. Flags already set to true stay true, because
        // showDataSuccess never clears them.
        bindingPresenter.queryUserBundling();
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void unRegisterSomething() {

    }

    @Override
    public void setAdapter() {

    }
}
