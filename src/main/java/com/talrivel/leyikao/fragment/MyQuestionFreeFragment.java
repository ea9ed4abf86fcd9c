/*
 * Lists the user's questions of one kind, in pages, with pull to refresh and load more. The kind
 * comes from the QUESTION_TYPE argument and is sent with every request. load remembers the page it
 * asks for. The first page replaces the list or shows the empty view; later pages are appended.
 * load more stops once the known page count is reached. A row opens the question's detail page and
 * the action button opens the teacher list.
 */
package com.talrivel.leyikao.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.activity.QuestionDetailActivity;
import com.talrivel.leyikao.activity.TeacherActivity;
import com.talrivel.leyikao.adapter.MyQuestionAdapter;
import com.talrivel.leyikao.base.BaseFragment;
import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.entity.MyQuestionEntity;
import com.talrivel.leyikao.model.QuestionModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.util.RefreshUtil;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import io.reactivex.disposables.CompositeDisposable;

/**
 * One tab of "my questions" (QUESTION_TYPE 1 asked, 2 answered, 3 paid to see, 4 followed up);
 * a row opens the question, "去提问" the teachers.
 */
public class MyQuestionFreeFragment extends BaseFragment<BasePresenter, MyQuestionEntity> implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final QuestionModel model = new QuestionModel();
    private MyQuestionAdapter adapter;
    private BGARefreshLayout refresh;
    private String queryType;
    private int currentPage = 1;
    private int pages;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_list;
    }

    @Override
    protected int injectTarget() {
        return R.id.my_list_refresh;
    }

    @Override
    protected void initView() {
        // Arguments must be set, or getInt would be called on null; a missing key gives type 1.
        queryType = String.valueOf(getArguments().getInt(Constant.QUESTION_TYPE, 1));
        refresh = rootView.findViewById(R.id.my_list_refresh);
        refresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refresh.setDelegate(this);
        RecyclerView list = rootView.findViewById(R.id.my_list_view);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new MyQuestionAdapter(null);
        adapter.setOnItemClickListener((a, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.QUESTIONID_KEY, adapter.getItem(position).getId());
            startActivity(QuestionDetailActivity.class, bundle);
        });
        list.setAdapter(adapter);
        // The shared layout hides this button by default; here it is shown as the way to ask a
        // question.
        rootView.findViewById(R.id.my_list_action).setVisibility(android.view.View.VISIBLE);
        rootView.findViewById(R.id.my_list_action).setOnClickListener(v -> startActivity(TeacherActivity.class));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showLoadingView();
        load(1);
    }

    @Override
    protected void doRetry() {
        load(1);
    }

    private void load(final int page) {
        // Set before the request, so a failed page still counts as the last page asked for when
        // load more picks the next one.
        currentPage = page;
        String userId = String.valueOf(PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY));
        disposables.add(model.getMyQuestionList(userId, String.valueOf(page), queryType).subscribe(entity -> {
            // Both indicators are stopped because either a refresh or a load more may have started
            // this request.
            refresh.endRefreshing();
            refresh.endLoadingMore();
            if (!entity.isSuccess() || entity.getEntity() == null) {
                showRetryView();
                showShortToast(entity.getMessage());
                return;
            }
            pages = entity.getEntity().getPages();
            // Only an empty first page shows the empty view; an empty later page appends nothing.
            if (page == 1 && (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty())) {
                showEmptyView("还没有问答");
                return;
            }
            showContentView();
            if (page == 1) adapter.setNewData(entity.getEntity().getList());
            else adapter.addData(entity.getEntity().getList());
        }, e -> {
            refresh.endRefreshing();
            refresh.endLoadingMore();
            showRetryView();
            Log.e("zqerror", "获取我的问答异常:" + e.getMessage());
        }));
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        load(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // pages is 0 before any reply, so load more is refused until one arrives. Example: with
        // pages 3, currentPage 2 loads page 3, and currentPage 3 returns false and ends loading
        // more.
        if (pages <= currentPage) return false;
        load(currentPage + 1);
        return true;
    }

    @Override
    public void unRegisterSomething() {
        disposables.clear();
    }
}
