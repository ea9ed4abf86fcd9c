/*
 * Shows the courses recorded in DownloadModel, and under a chosen course only the chapters and
 * sections that have a download record, each playable offline. Tapping a course stores it in
 * selected, sets the section title and asks the presenter for that course's directory.
 * showDataSuccess then walks the directory and keeps the entries DownloadModel.find locates.
 * Tapping a row opens ChoosePlayTypePop, whose callback starts the local video or audio player.
 * The course list is reloaded on resume and whenever EventBus delivers a finished-download
 * message. selected must be set before the directory reply arrives, because addRow and both play
 * steps read it.
 */
package com.talrivel.leyikao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.activity.AudioLocalPlayActivity;
import com.talrivel.leyikao.activity.LocalVideoPlayActivity;
import com.talrivel.leyikao.base.BaseFragment;
import com.talrivel.leyikao.contract.DownloadedNewContract;
import com.talrivel.leyikao.course96k.Message.Cons;
import com.talrivel.leyikao.course96k.Message.DownloadMessage;
import com.talrivel.leyikao.entity.CourseDetailEntity;
import com.talrivel.leyikao.entity.CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean;
import com.talrivel.leyikao.entity.CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean;
import com.talrivel.leyikao.model.DownloadModel;
import com.talrivel.leyikao.presenter.DownloadedNewPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.widget.ChoosePlayTypePop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The study tab's downloads page: the downloaded courses, then the downloaded sections of the one
 * chosen (in catalogue order), each played offline as video or audio.
 */
public class DownloadFragment extends BaseFragment<DownloadedNewPresenter, CourseDetailEntity.DirectoryEntity>
        implements DownloadedNewContract.View, ChoosePlayTypePop.OnChoosePlayClickListener {
    /**
     * Assigned only in getPresenter; initView calls attachView on it, so getPresenter must already
     * have run.
     */
    private DownloadedNewPresenter presenter;
    private CourseAdapter courseAdapter;
    private SectionAdapter sectionAdapter;
    private TextView dirTitle;
    /**
     * The course whose sections are listed; null until a course is tapped. CourseAdapter
     * highlights the row whose record is this same object (==), not an equal one.
     */
    private DownloadModel.Record selected;

    /** A downloaded section as the list shows it. */
    private static class Row {
        boolean isCatalog;
        int catalogId;
        String name;
        String path;
        String materialTypeKey;
    }

    @Override
    public DownloadedNewPresenter getPresenter() {
        presenter = new DownloadedNewPresenter(getActivity());
        return presenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_download;
    }

    @Override
    protected int injectTarget() {
        return R.id.download_stateView;
    }

    @Override
    protected void initView() {
        presenter.attachView(this, getActivity());
        // EventBus throws if a subscriber registers twice, so a repeated initView must not
        // register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        dirTitle = (TextView) rootView.findViewById(R.id.download_dir_title);
        RecyclerView courseList = (RecyclerView) rootView.findViewById(R.id.download_course_list);
        courseList.setLayoutManager(new LinearLayoutManager(getContext()));
        courseAdapter = new CourseAdapter();
        courseList.setAdapter(courseAdapter);
        RecyclerView sectionList = (RecyclerView) rootView.findViewById(R.id.download_dir_list);
        sectionList.setLayoutManager(new LinearLayoutManager(getContext()));
        sectionAdapter = new SectionAdapter();
        sectionList.setAdapter(sectionAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadCourses();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadCourses();
    }

    /**
     * Replaces the whole course list; with no records the empty view covers the content.
     */
    private void loadCourses() {
        List<DownloadModel.Record> courses = DownloadModel.getCourses();
        courseAdapter.setNewData(courses);
        if (courses.isEmpty()) {
            showEmptyView("还没有下载的课程");
        } else {
            showContentView();
        }
    }

    private void openCourse(DownloadModel.Record course) {
        // Set before the request so the rows built from its reply are matched against this
        // course's id.
        selected = course;
        dirTitle.setText(course.courseName);
        presenter.getCourseDirectory(String.valueOf(course.courseId), course.courseTypeKey);
    }

    @Override
    public void showDataSuccess(CourseDetailEntity.DirectoryEntity data) {
        // Rows keep catalogue order, each chapter followed by its sections. Example: chapter 10
        // with sections 11 and 12, where only 12 has a record, gives the single row 12, with no
        // chapter row above it.
        List<Row> rows = new ArrayList<>();
        for (CourseDetailEntity.DirectoryEntity.EntityBean entry : data.getEntity()) {
            // Entries without a course or catalogue list are skipped instead of failing.
            if (entry.getCourse() == null || entry.getCourse().getCatalogList() == null) {
                continue;
            }
            for (CatalogListBean chapter : entry.getCourse().getCatalogList()) {
                addRow(rows, true, chapter.getId(), chapter.getCatalogName());
                if (chapter.getSubCatalogList() != null) {
                    for (SubCatalogListBean section : chapter.getSubCatalogList()) {
                        addRow(rows, false, section.getId(), section.getCatalogName());
                    }
                }
            }
        }
        sectionAdapter.setNewData(rows);
        // setNewData has already emptied the list; showCommentEmptyView clears it again and adds
        // the toast.
        if (rows.isEmpty()) {
            showCommentEmptyView();
        }
    }

    /**
     * A row is added only when DownloadModel.find returns a record for the selected course and
     * this catalogue id; otherwise nothing is added.
     */
    private void addRow(List<Row> rows, boolean isCatalog, int catalogId, String name) {
        DownloadModel.Record record = DownloadModel.find(selected.courseId, catalogId);
        if (record != null) {
            Row row = new Row();
            row.isCatalog = isCatalog;
            row.catalogId = catalogId;
            row.name = name;
            row.path = record.path;
            row.materialTypeKey = record.materialTypeKey;
            rows.add(row);
        }
    }

    @Override
    public void showCommentEmptyView() {
        sectionAdapter.setNewData(new ArrayList<>());
        showShortToast("该课程没有下载的章节");
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    private void choosePlayType(Row row) {
        ChoosePlayTypePop pop = new ChoosePlayTypePop(getActivity());
        // The video flag is true only when materialTypeKey equals Constant.VIDEO, so any other
        // value, null included, is played as audio. The play index is looked up by course name and
        // catalogue id.
        pop.setData(row.isCatalog, Constant.VIDEO.equals(row.materialTypeKey), DownloadModel.getPlayIndex(selected.courseName, row.catalogId),
                row.name, String.valueOf(row.catalogId), row.path, selected.courseImg);
        pop.setOnChoosePlayClickListener(this);
        pop.showPopupWindow();
    }

    @Override
    public void onChoosePlayClick(boolean isCatalog, boolean isVideo, int index, String catalogName, String dowloadId, String videoCode, String imageUrl) {
        // The popup hands back what choosePlayType gave it; videoCode is the row's local path and
        // is passed on as COURSE_URL_KEY.
        Intent intent = new Intent(getActivity(), isVideo ? LocalVideoPlayActivity.class : AudioLocalPlayActivity.class);
        intent.putExtra(Constant.COURSEID, String.valueOf(selected.courseId));
        intent.putExtra(Constant.COURSE_NAME, selected.courseName);
        intent.putExtra(Constant.CATALOG_NAME, catalogName);
        intent.putExtra(Constant.COURSE_URL_KEY, videoCode);
        intent.putExtra(Constant.PARENT_INDEX, index);
        intent.putExtra(Constant.COURSE_IMG_KEY, imageUrl);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadMessage(DownloadMessage message) {
        // Registration happens in initView before courseAdapter is created, so a message in that
        // window is ignored. Only DOWNLOAD_FINISH messages reload the list.
        if (message.type == Cons.DOWNLOAD_FINISH && courseAdapter != null) {
            loadCourses();
        }
    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private class CourseAdapter extends BaseQuickAdapter<DownloadModel.Record, BaseViewHolder> {
        CourseAdapter() {
            super(R.layout.item_download_course, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, DownloadModel.Record item) {
            helper.setText(R.id.download_course_name, item.courseName)
                    .setTextColor(R.id.download_course_name, getResources().getColor(item == selected ? R.color.col_3e83e5 : R.color.col_333333));
            helper.itemView.setOnClickListener(v -> {
                openCourse(item);
                // Every row is redrawn so the previously selected course loses its highlight.
                notifyDataSetChanged();
            });
        }
    }

    private class SectionAdapter extends BaseQuickAdapter<Row, BaseViewHolder> {
        SectionAdapter() {
            super(R.layout.item_download_course, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, Row item) {
            // Section rows get four leading spaces; chapter rows do not.
            helper.setText(R.id.download_course_name, (item.isCatalog ? "" : "    ") + item.name);
            helper.itemView.setOnClickListener(v -> choosePlayType(item));
        }
    }
}
