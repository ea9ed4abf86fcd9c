/*
 * Shows the current user's name and avatar from the intent, their active memberships and their
 * purchase records. initData sends two presenter requests, and their answers arrive separately in
 * showIsMember and userMemberBuyRecordResult. onRestart repeats both requests, so the screen
 * updates after the user comes back from OpenMemberActivity.
 */
package com.talrivel.leyikao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.MyMemberContract;
import com.talrivel.leyikao.entity.UserMemberBuyRecord;
import com.talrivel.leyikao.entity.UserMemberEntity;
import com.talrivel.leyikao.entity.UserMemberListEntity;
import com.talrivel.leyikao.presenter.MyMemberPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.GlideUtil;

import java.util.ArrayList;

/** 我的会员: the user's memberships and purchase records (USER_NAME_KEY, USER_HEAD_URL from the Me tab). */
public class MyMemberActivity extends BaseActivity<MyMemberPresenter, UserMemberListEntity> implements MyMemberContract.View {
    private MyMemberPresenter myMemberPresenter;
    /**
     * memberState and openButton are filled in by showIsMember. Their text depends on whether any
     * membership came back.
     */
    private TextView memberState;
    private TextView openButton;
    private BaseQuickAdapter<UserMemberBuyRecord.EntityBean.ListBean, BaseViewHolder> recordAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_member;
    }

    @Override
    public MyMemberPresenter getPresenter() {
        myMemberPresenter = new MyMemberPresenter(this);
        return myMemberPresenter;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected void initView() {
        myMemberPresenter.attachView(this, this);
        ((TextView) findViewById(R.id.my_member_name)).setText(getIntent().getStringExtra(Constant.USER_NAME_KEY));
        String head = getIntent().getStringExtra(Constant.USER_HEAD_URL);
        // The avatar is loaded only when a URL was passed. Otherwise the image from the layout
        // stays.
        if (!TextUtils.isEmpty(head)) {
            GlideUtil.loadCircleHeadImage(this, head, (ImageView) findViewById(R.id.my_member_head));
        }
        memberState = findViewById(R.id.my_member_state);
        openButton = findViewById(R.id.my_member_open);
        RecyclerView records = findViewById(R.id.my_member_record_recyclerView);
        records.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new BaseQuickAdapter<UserMemberBuyRecord.EntityBean.ListBean, BaseViewHolder>(R.layout.item_member_record, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, UserMemberBuyRecord.EntityBean.ListBean item) {
                // Example row: price 98 with times T1 and T2 shows as "¥98" and "T1 购买, 至 T2".
                helper.setText(R.id.record_name, item.getMemberName())
                        .setText(R.id.record_price, "¥" + item.getPrice())
                        .setText(R.id.record_time, item.getCreateTime() + " 购买, 至 " + item.getEndTime());
            }
        };
        records.setAdapter(recordAdapter);
        findViewById(R.id.my_member_back).setOnClickListener(v -> finish());
        openButton.setOnClickListener(v -> startActivity(OpenMemberActivity.class));
    }

    @Override
    protected void initData() {
        myMemberPresenter.queryMyMember();
        // The record query is always sent with "1", and this screen requests no other value.
        myMemberPresenter.userMemberBuyRecord("1");
    }

    /** Coming back from buying a membership shows it. */
    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    @Override
    public void showIsMember(UserMemberEntity entity) {
        // A null or empty membership list means the user has no membership, so the button offers
        // to open one.
        if (entity.getEntity() == null || entity.getEntity().isEmpty()) {
            memberState.setText("您还不是会员");
            openButton.setText("开通会员");
        } else {
            StringBuilder state = new StringBuilder();
            for (UserMemberEntity.EntityBean member : entity.getEntity()) {
                // Each membership becomes one line, and the lines are joined by newlines. A valid
                // until X and B valid until Y give "A 有效期至 X\nB 有效期至 Y", and the button then
                // offers renewal.
                state.append(state.length() == 0 ? "" : "\n").append(member.getMemberName()).append(" 有效期至 ").append(member.getEndTime());
            }
            memberState.setText(state);
            openButton.setText("续费会员");
        }
    }

    @Override
    public void userMemberBuyRecordResult(UserMemberBuyRecord record) {
        recordAdapter.setNewData(record.getEntity().getList());
        // The empty hint is visible exactly when the record list is empty.
        findViewById(R.id.my_member_record_empty).setVisibility(record.getEntity().getList().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void applyResult() {
    }
}
