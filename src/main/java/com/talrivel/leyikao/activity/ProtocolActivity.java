/*
 * Displays one of two texts, the user agreement or the privacy policy, chosen by an int "type"
 * extra. start() puts that extra into the Intent. initData sets the matching title and asks the
 * presenter for the text, and showContent renders the returned HTML into the content view. The
 * remaining contract and base-class callbacks have empty bodies.
 */
package com.talrivel.leyikao.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.ProtocolContract;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.presenter.ProtocolPresenter;

public class ProtocolActivity extends BaseActivity<ProtocolPresenter, PublicEntity> implements ProtocolContract.View {


    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.protrocol_content)
    TextView protrocolContent;
    /**
     * Values for the "type" extra. Any other value, including the default 0 when the extra is
     * absent, sets no title and requests nothing.
     */
    public static final int USER = 1;
    public static final int PRIVACY = 2;

    /**
     * Opens this screen from any context with the given type stored under the key "type".
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ProtocolActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);

    }

    @Override
    public ProtocolPresenter getPresenter() {
        // Returns a new presenter built with no arguments; initData links it to this activity
        // through attachView.
        return new ProtocolPresenter();
    }

    @Override
    protected void initData() {
        // Attached before either request so the presenter has a view to deliver content to.
        mPresenter.attachView(this, this);
        int type = getIntent().getIntExtra("type", 0);
        if (type == USER) {
            tvTitle.setText("用户协议");
            mPresenter.getProtocol();
        } else if (type == PRIVACY) {
            tvTitle.setText("隐私政策");
            // The privacy policy text is requested through getHelper, the user agreement through
            // getProtocol.
            mPresenter.getHelper();
        }
    }

    @Override
    public void showContent(String content) {
        // Html.fromHtml turns the markup in content into styled text, so tags are rendered rather
        // than shown.
        protrocolContent.setText(Html.fromHtml(content));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(PublicEntity content) {


    }

    @Override
    public void showDataError(String result) {

    }

    @Override
    public void unRegisterSomething() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    /**
     * Returns null, so no view is handed to the base class as a state view target.
     */
    @Override
    protected View injectTarget() {
        return null;
    }

    /**
     * The back button only closes this screen.
     */
    @OnClick(R.id.protocol_back)
    public void onViewClicked() {
        finish();
    }
}
