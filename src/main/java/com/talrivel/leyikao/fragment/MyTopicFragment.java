/*
 * Lists the user's topics of one kind, in pages, with pull to refresh and load more. The "which"
 * argument picks the kind and is sent with every request. Each request is signed: ParameterUtils
 * holds the parameters, computes a sign from them and supplies a timestamp. getMyTopic receives
 * the sign, the timestamp and the same values. The first page replaces the list or shows the empty
 * view and later pages are appended, until the page count from the last reply is reached. A row
 * opens the topic with its class id, class name, class image and topic id.
 */
package com.talrivel.leyikao.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.ClassDetailsListAdapter;
import com.talrivel.leyikao.base.BaseFragment;
import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.community.TopicDetailsActivity;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.entity.ClassTopicListEntity;
import com.talrivel.leyikao.model.ClassDetailsModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.util.RefreshUtil;

import java.util.TreeMap;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import io.reactivex.disposables.CompositeDisposable;

/** One tab of "my topics": "which" 1 published, 2 commented, 3 liked; a row opens the topic. */
public class MyTopicFragment extends BaseFragment<BasePresenter, ClassTopicListEntity> implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ClassDetailsModel model = new ClassDetailsModel();
    private ClassDetailsListAdapter adapter;
    private BGARefreshLayout refresh;
    private String which;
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
        // Arguments must be set; without a "which" key the value is "1".
        which = String.valueOf(getArguments().getInt("which", 1));
        refresh = rootView.findViewById(R.id.my_list_refresh);
        refresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refresh.setDelegate(this);
        RecyclerView list = rootView.findViewById(R.id.my_list_view);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data; rows arrive from the first page.
        adapter = new ClassDetailsListAdapter(R.layout.item_topic_list, null, null);
        adapter.setOnItemClickListener((a, view, position) -> {
            ClassTopicListEntity.EntityBean.ListBean item = adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString(Constant.CLASS_ID_KEY, String.valueOf(item.getClassesId()));
            bundle.putString(Constant.CLASS_NAME, item.getClassName());
            bundle.putString(Constant.USER_HEAD_URL, item.getClassImage());
            bundle.putString(Constant.TOPIC_ID, String.valueOf(item.getId()));
            startActivity(TopicDetailsActivity.class, bundle);
        });
        list.setAdapter(adapter);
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
        currentPage = page;
        String userId = String.valueOf(PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY));
        // ParameterUtils keeps its parameters between calls, so they are reset first; otherwise
        // values from an earlier request would enter this sign.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("which", which);
        ParameterUtils.putParams("currentPage", String.valueOf(page));
        // The timestamp sent is read from the same map the sign is computed from, so the two
        // agree.
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        disposables.add(model.getMyTopic(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, which, page)
                .subscribe(entity -> {
                    // Both indicators are stopped because either gesture may have started this
                    // request.
                    refresh.endRefreshing();
                    refresh.endLoadingMore();
                    if (!entity.isSuccess() || entity.getEntity() == null) {
                        showRetryView();
                        showShortToast(entity.getMessage());
                        return;
                    }
                    pages = entity.getEntity().getPages();
                    // Only an empty first page shows the empty view; an empty later page just
                    // appends nothing.
                    if (page == 1 && (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty())) {
                        showEmptyView("还没有话题");
                        return;
                    }
                    showContentView();
                    if (page == 1) adapter.setNewData(entity.getEntity().getList());
                    else adapter.addData(entity.getEntity().getList());
                }, e -> {
                    refresh.endRefreshing();
                    refresh.endLoadingMore();
                    showRetryView();
                    Log.e("zqerror", "获取我的话题异常:" + e.getMessage());
                }));
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        load(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example: with pages 4, currentPage 3 loads page 4 and currentPage 4 returns false. pages
        // is 0 until a reply arrives, so load more is refused before that.
        if (pages <= currentPage) return false;
        load(currentPage + 1);
        return true;
    }

    @Override
    public void unRegisterSomething() {
        disposables.clear();
    }
}
