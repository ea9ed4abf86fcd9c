/*
 * Shows one question in a list header, with its answers as list rows, all loaded through
 * QuestionModel; every Disposable is collected for unRegisterSomething to clear. loadDetail fills
 * the header. When the answer marks the user as an attender, it shows the input bar and loads
 * answer page 1 and the onlooker names; otherwise it shows a paid lock that opens
 * SubmitOrderActivity. replyTo sets parentId and toUserId, which decide whom the next comment
 * answers; send clears them and reloads everything after any successful action.
 */
package com.talrivel.leyikao.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.QuestionDetailAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.entity.QuestionListEntity;
import com.talrivel.leyikao.entity.QuestionTeacherDetailEntity;
import com.talrivel.leyikao.model.QuestionModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.RefreshUtil;
import com.talrivel.leyikao.util.UriUtils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * One question (QUESTIONID_KEY): the asker's text and follow-ups, likes and onlookers, then the
 * answers with their replies. Someone who may not read the answers is offered ORDER_ATTEND. The box
 * answers the question, or replies to the answer or user last tapped; the asker can also follow up.
 */
public class QuestionDetailActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final QuestionModel model = new QuestionModel();
    private QuestionDetailAdapter adapter;
    private BGARefreshLayout refresh;
    private View headView;
    private EditText input;
    /**
     * -1 when the intent carries no question id.
     */
    private int questionId;
    /**
     * Last answer page loaded successfully; it changes only on success, so a failed page is asked
     * for again.
     */
    private int currentPage = 1;
    /**
     * Total answer pages from the last answer; 0 until then, so load-more is refused at first.
     */
    private int pages;
    /**
     * Both stay null until replyTo runs; while null, the comment is sent without a parent or
     * target user.
     */
    private String parentId;
    private String toUserId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected void initData() {
        questionId = getIntent().getIntExtra(Constant.QUESTIONID_KEY, -1);
        input = findViewById(R.id.question_input);
        findViewById(R.id.question_back).setOnClickListener(v -> finish());
        refresh = findViewById(R.id.question_refresh);
        refresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refresh.setDelegate(this);
        RecyclerView list = findViewById(R.id.question_answer_list);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new QuestionDetailAdapter(R.layout.item_question_answer);
        headView = getLayoutInflater().inflate(R.layout.head_question_detail, null, false);
        adapter.addHeaderView(headView);
        // Any child-view tap on a row targets a reply at that answer's author; without a user map
        // the name is empty and the user id is 0.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            QuestionListEntity.EntityBean.ListBean item = adapter.getItem(position);
            replyTo(item.getUserMap() == null ? "" : item.getUserMap().getNickname(), item.getId(),
                    item.getUserMap() == null ? 0 : item.getUserMap().getId());
        });
        adapter.setOnCommentClickListener(new QuestionDetailAdapter.CommentClickListener() {
            @Override
            public void onToNickNameClick(String toName, int replayId, int toReplayId) {
                replyTo(toName, replayId, toReplayId);
            }

            @Override
            public void onNickNameClick(String fromName, int replayId, int fromReplayId) {
                replyTo(fromName, replayId, fromReplayId);
            }

            @Override
            public void onCheckAllCommentClick(String fromName, String time, String logo, String content, int replayId, int userId) {
                // Loads the tapped reply's child replies into a dialog; the time, logo and user id
                // are not used.
                showAllReplies(fromName, content, replayId);
            }
        });
        list.setAdapter(adapter);
        headView.findViewById(R.id.question_like).setOnClickListener(v -> {
            // checkLogin returns true when nobody is logged in, after opening LoginActivity, so a
            // like is sent only for a logged-in user.
            if (!checkLogin()) send(model.questionLike(String.valueOf(localUserId), String.valueOf(questionId)));
        });
        findViewById(R.id.question_send).setOnClickListener(v -> {
            if (checkLogin()) return;
            send(model.comment(String.valueOf(localUserId), String.valueOf(questionId), input.getText().toString().trim(), parentId, toUserId));
        });
        findViewById(R.id.question_again).setOnClickListener(v -> {
            if (checkLogin()) return;
            send(model.againAsk(String.valueOf(localUserId), String.valueOf(questionId), input.getText().toString().trim()));
        });
        loadDetail();
    }

    private boolean checkLogin() {
        // Constant.USERDEFAULTID in localUserId means no one is logged in.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return true;
        }
        return false;
    }

    private void replyTo(String name, int answerId, int userId) {
        // The tapped answer becomes the parent of the next comment, and its user becomes the
        // target; the hint shows who is being answered.
        parentId = String.valueOf(answerId);
        toUserId = String.valueOf(userId);
        input.setHint("回复 " + name);
    }

    private void loadDetail() {
        disposables.add(model.getQuestionDetail(String.valueOf(localUserId), String.valueOf(questionId)).subscribe(entity -> {
            // The refresh indicator is stopped here because neither showQuestion nor loadAnswers
            // will run to stop it.
            if (!entity.isSuccess() || entity.getEntity() == null) {
                refresh.endRefreshing();
                showShortToast(entity.getMessage());
                return;
            }
            showQuestion(entity.getEntity());
        }, e -> {
            refresh.endRefreshing();
            Log.e("zqerror", "获取问题详情异常:" + e.getMessage());
        }));
    }

    private void showQuestion(QuestionTeacherDetailEntity.EntityBean q) {
        SimpleDraweeView avatar = headView.findViewById(R.id.question_avatar);
        // Shown as "匿名学员" when the question has no user map or the nickname is empty.
        String name = "匿名学员";
        if (q.getUserMap() != null) {
            if (!TextUtils.isEmpty(q.getUserMap().getNickname())) name = q.getUserMap().getNickname();
            if (!TextUtils.isEmpty(q.getUserMap().getAvatar())) avatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, q.getUserMap().getAvatar()));
        }
        StringBuilder adds = new StringBuilder();
        if (q.getAddList() != null) {
            for (QuestionTeacherDetailEntity.EntityBean.AddBean add : q.getAddList()) {
                // Follow-ups go one per line, each with a prefix; two follow-ups "a" and "b" give
                // "追问: a\n追问: b". With none, the view is hidden.
                adds.append(adds.length() == 0 ? "" : "\n").append("追问: ").append(add.getAddContext());
            }
        }
        ((TextView) headView.findViewById(R.id.question_name)).setText(name);
        ((TextView) headView.findViewById(R.id.question_info)).setText(q.getCreateTime() + "  " + q.getTypeName() + "  向" + q.getTeacherName() + "提问");
        ((TextView) headView.findViewById(R.id.question_text)).setText(q.getContext());
        TextView addsTv = headView.findViewById(R.id.question_adds);
        addsTv.setText(adds);
        addsTv.setVisibility(adds.length() == 0 ? View.GONE : View.VISIBLE);
        ((TextView) headView.findViewById(R.id.question_like)).setText((q.isThumb() ? "已赞 " : "赞 ") + q.getThumbNum());
        // The follow-up button appears only when the question's user id equals the logged-in user.
        findViewById(R.id.question_again).setVisibility(q.getUserId() == localUserId ? View.VISIBLE : View.GONE);
        TextView lock = headView.findViewById(R.id.question_lock);
        // For attenders, loadAnswers ends the refresh when its answer arrives.
        if (q.isAttender()) {
            lock.setVisibility(View.GONE);
            findViewById(R.id.question_bottom).setVisibility(View.VISIBLE);
            loadAnswers(1);
            loadLookers();
        } else {
            // Without access no answers load, so the refresh is ended here and the input bar is
            // hidden.
            refresh.endRefreshing();
            findViewById(R.id.question_bottom).setVisibility(View.GONE);
            lock.setVisibility(View.VISIBLE);
            // A fee of 1.0 shows "¥1.0 围观后查看回答"; the tap sends a logged-out user to login first.
            lock.setText("¥" + q.getAttendFee() + " 围观后查看回答");
            lock.setOnClickListener(v -> {
                if (checkLogin()) return;
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.QUESTIONID_KEY, questionId);
                bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_ATTEND);
                startActivity(SubmitOrderActivity.class, bundle);
            });
        }
    }

    private void loadAnswers(final int page) {
        disposables.add(model.getCommentList(String.valueOf(questionId), page).subscribe(entity -> {
            refresh.endRefreshing();
            refresh.endLoadingMore();
            if (!entity.isSuccess() || entity.getEntity() == null) {
                showShortToast(entity.getMessage());
                return;
            }
            currentPage = page;
            // getPages from this answer becomes the bound for onBGARefreshLayoutBeginLoadingMore.
            pages = entity.getEntity().getPages();
            // Page 1 replaces the rows, which send relies on after reloading; later pages append.
            if (page == 1) adapter.setNewData(entity.getEntity().getList());
            else adapter.addData(entity.getEntity().getList());
        }, e -> {
            refresh.endRefreshing();
            refresh.endLoadingMore();
            Log.e("zqerror", "获取问题回答异常:" + e.getMessage());
        }));
    }

    private void loadLookers() {
        disposables.add(model.getLookList(String.valueOf(questionId)).subscribe(entity -> {
            if (!entity.isSuccess() || entity.getEntity() == null) return;
            StringBuilder names = new StringBuilder();
            for (QuestionListEntity.EntityBean.ListBean.UserMapBean u : entity.getEntity()) {
                // Names are joined with "、" after the count, so two onlookers A and B give "2人围观:
                // A、B"; an empty list gives "0人围观".
                names.append(names.length() == 0 ? "" : "、").append(u.getNickname());
            }
            ((TextView) headView.findViewById(R.id.question_lookers)).setText(entity.getEntity().size() + "人围观" + (names.length() == 0 ? "" : ": " + names));
        }, e -> Log.e("zqerror", "获取围观列表异常:" + e.getMessage())));
    }

    private void showAllReplies(String fromName, String content, int replyId) {
        // Only the first page ("1") of child replies is requested.
        disposables.add(model.getChildReplyList(String.valueOf(replyId), "1").subscribe(entity -> {
            if (!entity.isSuccess() || entity.getEntity() == null) {
                showShortToast(entity.getMessage());
                return;
            }
            StringBuilder sb = new StringBuilder();
            for (QuestionListEntity.EntityBean.ListBean.ChildListBean c : entity.getEntity().getList()) {
                // Each reply becomes one line, "sender 回复 target: text"; the target part is
                // dropped when there is no target user.
                sb.append(sb.length() == 0 ? "" : "\n").append(c.getUserMap() == null ? "" : c.getUserMap().getNickname());
                if (c.getToUserMap() != null) sb.append(" 回复 ").append(c.getToUserMap().getNickname());
                sb.append(": ").append(c.getReplyContext());
            }
            new AlertDialog.Builder(this).setTitle(fromName + ": " + content).setMessage(sb).setPositiveButton("关闭", null).show();
        }, e -> Log.e("zqerror", "获取全部回复异常:" + e.getMessage())));
    }

    /** A like, answer, reply or follow-up: its message, then the question and answers again. */
    private void send(Observable<PublicEntity> call) {
        disposables.add(call.subscribe(entity -> {
            showShortToast(entity.getMessage());
            if (entity.isSuccess()) {
                // After success the box and reply target are reset and the detail reloads; on
                // failure the typed text and target are kept for a retry.
                input.setText("");
                parentId = null;
                toUserId = null;
                input.setHint("写下你的回答");
                // Reloading the detail also reloads answer page 1 and the onlookers when the user
                // is an attender, so the new like or comment appears.
                loadDetail();
            }
        }, e -> showShortToast("操作异常:" + e.getMessage())));
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadDetail();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With pages 3 and currentPage 3 this returns false and the layout stops; with currentPage
        // 2 it requests page 3.
        if (pages <= currentPage) return false;
        loadAnswers(currentPage + 1);
        return true;
    }

    @Override
    public void unRegisterSomething() {
        disposables.clear();
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String msg) {
    }
}
