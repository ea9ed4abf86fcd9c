/*
 * Lists the membership plans the user can buy and lets them pick one to order. initData shows a
 * loading view and asks MyMemberPresenter for the plan list, and the answer arrives through
 * showDataSuccess or showDataError. Tapping a plan makes it the only checked one and remembers its
 * id. The open button then passes that id with the member order type to SubmitOrderActivity. An
 * event bus message can also close the screen.
 */
package com.talrivel.leyikao.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.MemberListAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.MyMemberContract;
import com.talrivel.leyikao.entity.UserMemberBuyRecord;
import com.talrivel.leyikao.entity.UserMemberEntity;
import com.talrivel.leyikao.entity.UserMemberListEntity;
import com.talrivel.leyikao.presenter.MyMemberPresenter;
import com.talrivel.leyikao.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开通会员activity
 */
public class OpenMemberActivity extends BaseActivity<MyMemberPresenter, UserMemberListEntity> implements MyMemberContract.View, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.member_list_recyclerView)
    RecyclerView memberListRecyclerView;//会员列表
    @BindView(R.id.no_record)
    RelativeLayout no_record;
    @BindView(R.id.open_now)
    Button open_now;
    private MyMemberPresenter myMemberPresenter;
    private MemberListAdapter memberListAdapter;
    /**
     * Id of the tapped plan; it stays 0 until a plan is tapped, and the open button refuses to
     * continue while it is 0.
     */
    private int memberId;
    /**
     * After a non-empty load this is the same list the adapter shows, so clearing check flags here
     * clears them on screen.
     */
    private List<UserMemberListEntity.EntityBean> mMemberDatas;

    @Override
    public void setAdapter() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.member_stateView);
    }

    /**
     * Runs the same query as initData and leaves the result to showDataSuccess or showDataError.
     */
    @Override
    protected void reloadActivity() {
        myMemberPresenter.queryUserMemberList();//重新加载数据
    }

    /**
     * Besides returning the presenter, this keeps it in myMemberPresenter, which initView,
     * initData and reloadActivity use; initView would fail if this had not run first.
     */
    @Override
    public MyMemberPresenter getPresenter() {
        myMemberPresenter = new MyMemberPresenter(this);
        return myMemberPresenter;
    }

    @Override
    protected void initView() {
        myMemberPresenter.attachView(this, this);
        memberListRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // An empty list is given to the adapter so the adapter can be set up before any data
        // arrives.
        if (mMemberDatas == null) {
            mMemberDatas = new ArrayList<>();
        }
        memberListAdapter = new MemberListAdapter(R.layout.item_member_list, mMemberDatas);
        memberListAdapter.setOnItemClickListener(this);
        memberListRecyclerView.setAdapter(memberListAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgain(Message message) {
        switch (message.what) {
            // 收到此消息时关闭页面
            case 1104:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        showLoadingView();
        myMemberPresenter.queryUserMemberList();
    }

    @Override
    public void showDataSuccess(UserMemberListEntity resultData) {
        // An empty plan list hides both the list and the open button and shows the no-record view
        // instead.
        if (resultData.getEntity().size() == 0) {
            no_record.setVisibility(View.VISIBLE);
            memberListRecyclerView.setVisibility(View.GONE);
            open_now.setVisibility(View.GONE);
        } else {
            no_record.setVisibility(View.GONE);
            memberListRecyclerView.setVisibility(View.VISIBLE);
            open_now.setVisibility(View.VISIBLE);
            mMemberDatas = resultData.getEntity();
            memberListAdapter.setNewData(resultData.getEntity());
        }
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showIsMember(UserMemberEntity resultData) {

    }

    @Override
    public void userMemberBuyRecordResult(UserMemberBuyRecord data) {

    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_member;
    }

    @OnClick({R.id.member_list_back, R.id.open_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.member_list_back:
                finish();
                break;
            case R.id.open_now:
                // A memberId of 0 means no plan was chosen, so only a toast is shown; otherwise
                // the order type and plan id go to SubmitOrderActivity in a bundle.
                if (memberId != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_MEMBER);
                    bundle.putInt(Constant.MEMBER_ID_KEY, memberId);
                    startActivity(SubmitOrderActivity.class, bundle);
                } else {
                    showShortToast("请选择要开通的会员");
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Unchecks every plan before checking the tapped one, so at most one plan is checked;
        // notifyDataSetChanged then redraws all rows, because the previously checked row can be
        // anywhere.
        for (UserMemberListEntity.EntityBean entityBean : mMemberDatas) {
            entityBean.setCheck(false);
        }
        UserMemberListEntity.EntityBean entity = (UserMemberListEntity.EntityBean) adapter.getItem(position);
        memberId = entity.getId();
        entity.setCheck(true);
        adapter.notifyDataSetChanged();
    }
}
