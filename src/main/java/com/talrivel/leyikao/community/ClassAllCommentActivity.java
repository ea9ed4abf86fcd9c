/*
 * Fills a header with the root comment's avatar, name, time and text from the intent extras, then
 * pages through the replies under it. load records the requested page and asks the presenter;
 * showDataSuccess commits that page, replacing the list on page 1 and appending otherwise. A tap
 * on a reply moves targetId and the input hint to that reply; a successful send resets both to the
 * root and reloads page 1. applyResult ends both refresh indicators after each request.
 */
package com.talrivel.leyikao.community;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.ClassCommentAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.ClassCommentContract;
import com.talrivel.leyikao.entity.AllCommentEntity;
import com.talrivel.leyikao.presenter.ClassCommentPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.RefreshUtil;
import com.talrivel.leyikao.util.UriUtils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * All replies to one topic comment (TOPIC_ID, TARGET_REPLY_ID, the comment's author, time and
 * text, "targetId"/"rootId"). The box replies to the comment, or to the reply last tapped.
 */
public class ClassAllCommentActivity extends BaseActivity<ClassCommentPresenter, AllCommentEntity>
        implements ClassCommentContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    private ClassCommentPresenter presenter;
    private ClassCommentAdapter adapter;
    private BGARefreshLayout refresh;
    private EditText input;
    private String topicId;
    private String rootReplyId;
    private String rootName;
    private long rootId;
    private long targetId;
    /**
     * Page whose data the list shows now; it advances only when a response arrives.
     */
    private int currentPage = 1;
    /**
     * Page of the request in flight, copied into currentPage on success.
     */
    private int loadingPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_all_comment;
    }

    @Override
    public ClassCommentPresenter getPresenter() {
        // The instance stored here is the one initData attaches and every click and callback uses.
        presenter = new ClassCommentPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {
        load(1);
    }

    @Override
    protected void initData() {
        presenter.attachView(this, this);
        Bundle extras = getIntent().getExtras();
        topicId = extras.getString(Constant.TOPIC_ID);
        rootReplyId = extras.getString(Constant.TARGET_REPLY_ID);
        rootName = extras.getString(Constant.USER_NAME_KEY);
        rootId = extras.getLong("rootId");
        targetId = extras.getLong("targetId");
        String avatar = extras.getString(Constant.USER_HEAD_URL);
        SimpleDraweeView rootAvatar = findViewById(R.id.root_avatar);
        // An empty or missing avatar falls back to the bundled default picture instead of an
        // online one.
        rootAvatar.setImageURI(TextUtils.isEmpty(avatar) ? UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar)
                : UriUtils.getUri(Constant.ONLINEPIC, avatar));
        ((TextView) findViewById(R.id.root_name)).setText(rootName);
        ((TextView) findViewById(R.id.root_time)).setText(extras.getString(Constant.TIME_STAMP));
        ((TextView) findViewById(R.id.root_content)).setText(extras.getString(Constant.TEXT));
        input = findViewById(R.id.reply_input);
        input.setHint("回复 " + rootName);
        findViewById(R.id.all_comment_back).setOnClickListener(v -> finish());
        refresh = findViewById(R.id.all_comment_refresh);
        refresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refresh.setDelegate(this);
        RecyclerView list = findViewById(R.id.all_comment_list);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ClassCommentAdapter(null);
        adapter.setOnItemClickListener((a, view, position) -> {
            AllCommentEntity.EntityBean.ListBean item = adapter.getItem(position);
            targetId = item.getId();
            // A reply without a user shows a hint with an empty name, but targetId still moves to
            // that reply.
            input.setHint("回复 " + (item.getUser() == null ? "" : item.getUser().getNickname()));
        });
        list.setAdapter(adapter);
        findViewById(R.id.reply_send).setOnClickListener(v -> {
            String content = input.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                showShortToast("请输入评论内容！");
            } else {
                // targetId is the root comment or the reply last tapped, while rootId stays the
                // root, so the reply stays under this comment.
                presenter.commentTopic(topicId, targetId, content, rootId);
            }
        });
        load(1);
    }

    private void load(int page) {
        loadingPage = page;
        presenter.getAllComment(topicId, rootReplyId, page);
    }

    @Override
    public void showDataSuccess(AllCommentEntity data) {
        // Committing here means a failed load-more keeps the old page: with currentPage 2, load(3)
        // failing leaves it at 2, and the next pull asks for page 3 again.
        currentPage = loadingPage;
        if (currentPage == 1) adapter.setNewData(data.getEntity().getList());
        else adapter.addData(data.getEntity().getList());
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void applyResult() {
        // Both calls run after every response, whichever indicator was active.
        refresh.endRefreshing();
        refresh.endLoadingMore();
    }

    @Override
    public void onCommentSuccess(String message) {
        showShortToast(message);
        input.setText("");
        // The next send goes to the root comment again unless another reply is tapped.
        targetId = rootId;
        input.setHint("回复 " + rootName);
        // Page 1 replaces the list, so the new reply appears without duplicating earlier items.
        load(1);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        load(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When the presenter reports no further pages, returning false starts no load, so there is
        // no request whose applyResult would end the indicator.
        if (!presenter.isMore) return false;
        load(currentPage + 1);
        return true;
    }
}
