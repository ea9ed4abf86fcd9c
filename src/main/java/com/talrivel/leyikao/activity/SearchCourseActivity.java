/*
 * Searches the course list by keyword and keeps the recently searched words as tappable tags. The
 * search button, the keyboard's search action, a tag and pull-to-refresh all go through search,
 * which records the word, resets paging to page 1 and asks the presenter for that page. Load-more
 * asks for the next page with the same keyword. The presenter answers through showDataSuccess,
 * applyResult or showDataError, and each of these ends both refresh animations. currentPage,
 * keyword and isLoadMore are shared between these callbacks and decide whether results replace the
 * list or extend it.
 */
package com.talrivel.leyikao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.CourseListAdapter;
import com.talrivel.leyikao.adapter.SearchCourseFlowLayoutAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.CourseListContract;
import com.talrivel.leyikao.entity.AddClassEntity;
import com.talrivel.leyikao.entity.ClassAllEntity;
import com.talrivel.leyikao.entity.CourseListEntity;
import com.talrivel.leyikao.entity.SubjectBean;
import com.talrivel.leyikao.presenter.CourseListPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.util.RefreshUtil;
import com.talrivel.leyikao.util.ToastUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Searches courses by name. The words searched before are offered as tags; the results page like
 * the course list.
 */
public class SearchCourseActivity extends BaseActivity<CourseListPresenter, CourseListEntity> implements CourseListContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener {
    /**
     * Preferences key for the history, stored as one string with the words joined by newlines.
     */
    private static final String HISTORY_KEY = "search_course_history";
    /**
     * At most this many words are kept; any words past this count are dropped when a new word is
     * saved.
     */
    private static final int HISTORY_MAX = 10;

    private CourseListPresenter presenter;
    private EditText searchEdit;
    private TagFlowLayout flowLayout;
    private BGARefreshLayout refreshLayout;
    private CourseListAdapter adapter;
    private String keyword = "";
    private int currentPage = 1;
    /**
     * Set by applyResult to stop further load-more requests; only search clears it.
     */
    private boolean isLoadMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_course;
    }

    @Override
    public CourseListPresenter getPresenter() {
        // Stores the presenter in the field that initView attaches, so this must run before
        // initView.
        presenter = new CourseListPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.search_course_stateView);
    }

    @Override
    protected void reloadActivity() {
        search(keyword);
    }

    @Override
    protected void initView() {
        presenter.attachView(this, this);
        searchEdit = (EditText) findViewById(R.id.search_course_edit);
        flowLayout = (TagFlowLayout) findViewById(R.id.search_course_flowlayout);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.search_course_refresh);
        refreshLayout.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refreshLayout.setDelegate(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.search_course_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CourseListAdapter(this, R.layout.item_recommend_course, null);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.search_course_back).setOnClickListener(v -> finish());
        // Both the button and the keyboard action trim the input, so text of only spaces searches
        // with an empty keyword.
        findViewById(R.id.search_course_btn).setOnClickListener(v -> search(searchEdit.getText().toString().trim()));
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(searchEdit.getText().toString().trim());
                return true;
            }
            return false;
        });
    }

    @Override
    protected void initData() {
        showHistory();
    }

    private List<String> history() {
        String saved = PreferencesUtils.getString(this, HISTORY_KEY, "");
        // An empty or missing entry gives an empty list. A new ArrayList is returned because the
        // Arrays.asList view cannot grow or shrink, and search edits the result.
        return TextUtils.isEmpty(saved) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    private void showHistory() {
        final List<String> words = history();
        flowLayout.setAdapter(new SearchCourseFlowLayoutAdapter(words, flowLayout));
        // The lambda holds the same list the adapter shows, so position maps straight to the
        // tapped word.
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            searchEdit.setText(words.get(position));
            search(words.get(position));
            return true;
        });
    }

    /** An empty keyword lists every course. */
    private void search(String word) {
        keyword = word;
        // Example: with history a, b, c, searching b removes it and puts it first, saving b, a, c.
        // If the list holds eleven words after the insert, only the first ten are saved, which
        // drops the oldest.
        if (!TextUtils.isEmpty(word)) {
            List<String> words = history();
            words.remove(word);
            words.add(0, word);
            PreferencesUtils.putString(this, HISTORY_KEY, TextUtils.join("\n", words.subList(0, Math.min(HISTORY_MAX, words.size()))));
            // Redraws the tags so the moved word shows first at once.
            showHistory();
        }
        // Every search starts over from page 1 and re-enables load-more, so showDataSuccess
        // replaces the list.
        currentPage = 1;
        isLoadMore = false;
        showLoadingView();
        presenter.getCourseListData(String.valueOf(currentPage), null, keyword, null, null, null);
    }

    @Override
    public void showDataSuccess(CourseListEntity entity) {
        // Page 1 replaces the rows (a new search or a refresh); later pages are appended.
        if (currentPage == 1) {
            adapter.setNewData(entity.getEntity().getList());
        } else {
            adapter.addData(entity.getEntity().getList());
        }
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void applyResult() {
        isLoadMore = true;
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        ToastUtil.showShort(msg);
        // Steps back the page that a failed load-more advanced, so the next load-more asks for it
        // again. For example, a failure on page 3 leaves currentPage at 2. A failure on page 1
        // leaves it at 1.
        if (currentPage > 1) {
            currentPage--;
        }
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh reruns the current keyword through search, which also moves that word to
        // the front of the history.
        search(keyword);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Once applyResult has set the flag, returning false tells the refresh layout that no
        // loading started.
        if (isLoadMore) {
            return false;
        }
        // The page is advanced before the request; showDataError undoes the step if the request
        // fails.
        currentPage++;
        presenter.getCourseListData(String.valueOf(currentPage), null, keyword, null, null, null);
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped course's id, type key and name go to CourseDetailActivity in a Bundle.
        CourseListEntity.EntityBean.ListBean course = this.adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, course.getId());
        bundle.putString(Constant.COURSE_TYPE_KEY, course.getCourseTypeKey());
        bundle.putString(Constant.COURSE_NAME, course.getCourseName());
        // The large image URL is added only when both the image map and its mobile URL map exist;
        // otherwise the key is left out of the bundle.
        if (course.getImageMap() != null && course.getImageMap().getMobileUrlMap() != null) {
            bundle.putString(Constant.COURSE_IMG_KEY, course.getImageMap().getMobileUrlMap().getLarge());
        }
        startActivity(CourseDetailActivity.class, bundle);
    }

    @Override
    public void showVocationData(SubjectBean subjectBean) {
    }

    @Override
    public void showClassListData(ClassAllEntity classAllEntity) {
    }

    @Override
    public void onAddClassSuccess(AddClassEntity addClassEntity) {
    }
}
