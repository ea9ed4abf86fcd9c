/*
 * Shows the user's messages in a paged pull-to-refresh list driven by MyMsgPresenter, which
 * answers through showDataSuccess, showDataError and onRemoveSuccess. currentPage and totalPage
 * are shared between the refresh-layout callbacks and those answers: a refresh resets to page 1
 * and replaces the list, loading more advances the page and appends, and a failed load-more steps
 * the page back. The edit button toggles edit mode, which turns item taps into selection toggles
 * and shows the bottom bar; from there, select-all marks every loaded item and delete sends the
 * checked ids, after which page 1 is reloaded.
 */
package com.talrivel.leyikao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.MyMsgAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.MyMsgContract;
import com.talrivel.leyikao.entity.MsgEntity;
import com.talrivel.leyikao.presenter.MyMsgPresenter;
import com.talrivel.leyikao.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

/** 我的消息: a tap marks a message read; edit mode selects (or selects all) and deletes. */
public class MyMsgActivity extends BaseActivity<MyMsgPresenter, MsgEntity> implements MyMsgContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.register_title_back)
    ImageView registerTitleBack;
    @BindView(R.id.msg_edit_btn)
    TextView msgEditBtn;
    @BindView(R.id.msg_recyclerView)
    RecyclerView msgRecyclerView;
    @BindView(R.id.msg_refresh)
    BGARefreshLayout msgRefresh;
    @BindView(R.id.msg_ckb)
    CheckBox msgCkb;
    @BindView(R.id.msg_all_btn)
    RelativeLayout msgAllBtn;
    @BindView(R.id.msg_del)
    RelativeLayout msgDel;
    @BindView(R.id.msg_botoom)
    LinearLayout msgBotoom;
    /**
     * Page last requested; when it is 1 the next answer replaces the list instead of appending to
     * it.
     */
    private MyMsgAdapter adapter;
    private int currentPage = 1;
    /**
     * Page count from the last successful answer; it starts at 1, so loading more is refused until
     * the server reports more pages.
     */
    private int totalPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_msg;
    }

    @Override
    public MyMsgPresenter getPresenter() {
        return new MyMsgPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        // The presenter is attached here, before initData makes the first request through it.
        mPresenter.attachView(this, this);
        adapter = new MyMsgAdapter();
        msgRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        msgRecyclerView.setAdapter(adapter);
        msgRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        msgRefresh.setDelegate(this);
        // The bottom bar with select-all and delete stays hidden until edit mode is switched on.
        msgBotoom.setVisibility(View.GONE);
        adapter.setOnItemClickListener((a, view, position) -> {
            MsgEntity.ListBean item = adapter.getItem(position);
            if (item == null) {
                return;
            }
            // In edit mode a tap only flips the item's selection; nothing is sent to the server.
            if (adapter.isEditing()) {
                item.setChecked(!item.isChecked());
            } else if (item.getStatus() == 0) {
                item.setStatus(1);
                mPresenter.changeMsgStatus(String.valueOf(item.getId()));
            }
            // Runs in both branches, so the row always reflects the flag that was just changed.
            adapter.notifyItemChanged(position);
        });
    }

    @Override
    protected void initData() {
        mPresenter.getMsgList(currentPage);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_title_back:
                finish();
                break;
            case R.id.msg_edit_btn:
                // Each tap flips edit mode and sets the button text and bottom-bar visibility to
                // match, so two taps return to the normal view.
                boolean editing = !adapter.isEditing();
                adapter.setEditing(editing);
                msgEditBtn.setText(editing ? "完成" : "编辑");
                msgBotoom.setVisibility(editing ? View.VISIBLE : View.GONE);
                break;
            case R.id.msg_all_btn:
                // The checkbox is flipped first and its new state is copied to every loaded item,
                // so a second tap clears all selections. Items on pages not yet loaded are not
                // touched.
                msgCkb.setChecked(!msgCkb.isChecked());
                for (MsgEntity.ListBean item : adapter.getData()) {
                    item.setChecked(msgCkb.isChecked());
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.msg_del:
                // Ids of the checked items are joined with commas for one request; for example,
                // checked ids 3 and 7 give "3,7". With nothing checked, a toast is shown and no
                // request is made.
                List<String> ids = new ArrayList<>();
                for (MsgEntity.ListBean item : adapter.getData()) {
                    if (item.isChecked()) {
                        ids.add(String.valueOf(item.getId()));
                    }
                }
                if (ids.isEmpty()) {
                    showShortToast("请选择要删除的消息");
                } else {
                    mPresenter.removeMsg(TextUtils.join(",", ids));
                }
                break;
        }
    }

    @Override
    public void showDataSuccess(MsgEntity entity) {
        msgRefresh.endRefreshing();
        msgRefresh.endLoadingMore();
        // totalPage is refreshed from every successful answer, so later load-more checks use the
        // server's latest count.
        totalPage = entity.getEntity().getTotalPageSize();
        if (currentPage == 1) {
            adapter.setNewData(entity.getEntity().getList());
            if (adapter.getData().isEmpty()) {
                showShortToast("暂无消息");
            }
        } else {
            adapter.addData(entity.getEntity().getList());
        }
    }

    @Override
    public void onRemoveSuccess(String message) {
        showShortToast(message);
        msgCkb.setChecked(false);
        currentPage = 1;
        mPresenter.getMsgList(currentPage);
    }

    @Override
    public void showDataError(String msg) {
        // A failed load-more rolls the page back so the next attempt asks for the same page again:
        // at page 3 it falls back to 2, and the retry requests 3. isLoadingMore is read before
        // endLoadingMore clears it.
        if (msgRefresh.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
        msgRefresh.endRefreshing();
        msgRefresh.endLoadingMore();
        showShortToast(msg);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh always restarts from page 1, which makes showDataSuccess replace the
        // list.
        currentPage = 1;
        mPresenter.getMsgList(currentPage);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing more; with totalPage 3, pages 2 and 3
        // are fetched and then loading stops.
        if (currentPage >= totalPage) {
            return false;
        }
        currentPage++;
        mPresenter.getMsgList(currentPage);
        return true;
    }

    @Override
    protected void reloadActivity() {
        mPresenter.getMsgList(1);
    }
}
