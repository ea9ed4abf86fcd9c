/*
 * Lets the user tick video and audio entries of one course and download them. initData flattens
 * the chosen course's chapter and section tree into a list of Entry rows, and startDownloads asks
 * the presenter for a play code for each ticked row. onCodeSuccess turns each answer into a
 * DownloadModel record and starts the download, and EventBus DownloadMessage events then update
 * each row's state text. The entries list, with its checked flags and state strings, is the state
 * these steps share, and each change to it is followed by notifyDataSetChanged.
 */
package com.talrivel.leyikao.activity;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.DownloadSelectContract;
import com.talrivel.leyikao.course96k.Message.Cons;
import com.talrivel.leyikao.course96k.Message.DownloadMessage;
import com.talrivel.leyikao.entity.CourseDetailEntity;
import com.talrivel.leyikao.entity.CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean;
import com.talrivel.leyikao.entity.CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean;
import com.talrivel.leyikao.entity.PlayCodeInfoEntity;
import com.talrivel.leyikao.model.DownloadModel;
import com.talrivel.leyikao.presenter.DownloadSelectPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NSKUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the video and audio sections of one course to download. Each chosen section's play code
 * is fetched (which checks the purchase), then its file is downloaded into the app's storage.
 */
public class DownloadSelectActivity extends BaseActivity<DownloadSelectPresenter, PlayCodeInfoEntity> implements DownloadSelectContract.View {
    private DownloadSelectPresenter presenter;
    /**
     * The course picked from the directory by index. It stays null when initData shows the empty
     * view.
     */
    private CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean course;
    /**
     * Id from the intent, sent beside the course id with each code request.
     */
    private int courseId;
    private final List<Entry> entries = new ArrayList<>();
    private EntryAdapter adapter;

    /** A downloadable catalogue entry. */
    private static class Entry {
        int id;
        String name;
        int chapterIndex;
        int sectionIndex;
        int parentId;
        String parentName;
        String materialTypeKey;
        int prevCatalogId;
        boolean checked;
        String state = "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_select;
    }

    @Override
    public DownloadSelectPresenter getPresenter() {
        presenter = new DownloadSelectPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.download_select_list);
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected void initView() {
        presenter.attachView(this, this);
        // The guard stops a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        RecyclerView list = (RecyclerView) findViewById(R.id.download_select_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EntryAdapter(entries);
        list.setAdapter(adapter);
        findViewById(R.id.download_select_back).setOnClickListener(v -> finish());
        findViewById(R.id.download_select_all).setOnClickListener(v -> {
            for (Entry entry : entries) {
                // Select all ticks only the entries that have no saved download record for this
                // course and unticks the rest, so downloaded rows stay unticked.
                entry.checked = DownloadModel.find(course.getId(), entry.id) == null;
            }
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.download_select_start).setOnClickListener(v -> startDownloads());
        // The study tab opens on its downloads page.
        findViewById(R.id.download_select_view).setOnClickListener(v -> {
            Message message = new Message();
            // MainActivity's sticky subscriber reads 111 and switches to the study tab. Posting it
            // as sticky keeps it available until that screen handles it.
            message.what = 111;
            EventBus.getDefault().postSticky(message);
            finish();
        });
    }

    @Override
    protected void initData() {
        CourseDetailEntity.DirectoryEntity directory = (CourseDetailEntity.DirectoryEntity) getIntent().getSerializableExtra(Constant.COURSE_DIR_DATA);
        int index = getIntent().getIntExtra(Constant.COURSE_DIR_INDEX, 0);
        courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
        // The index must fall inside the directory's entity list. Otherwise, or when there is no
        // directory extra, the empty view is shown and course stays unset.
        if (directory == null || directory.getEntity() == null || directory.getEntity().size() <= index) {
            showEmptyView("该课程没有可以下载的内容");
            return;
        }
        course = directory.getEntity().get(index).getCourse();
        ((TextView) findViewById(R.id.download_select_title)).setText(course.getCourseName());
        int prevId = 0;
        List<CatalogListBean> chapters = course.getCatalogList() == null ? new ArrayList<>() : course.getCatalogList();
        for (int j = 0; j < chapters.size(); j++) {
            CatalogListBean chapter = chapters.get(j);
            // A chapter becomes a row only when it carries its own material or has no sections. A
            // chapter that has sections and no material only groups them.
            if (chapter.getMaterialId() > 0 || chapter.getSubCatalogList() == null || chapter.getSubCatalogList().isEmpty()) {
                // prevId is carried through the walk because each add call returns the id it was
                // given. Example: chapter 10 without material has sections 11 and 12, then chapter
                // 20 with material has section 21. The predecessors are 11→0, 12→11, 20→12 and
                // 21→20.
                prevId = add(chapter.getId(), chapter.getCatalogName(), j, -1, 0, null, chapter.getMaterialId(), chapter.getMaterialTypeKey(), prevId);
            }
            if (chapter.getSubCatalogList() != null) {
                for (int k = 0; k < chapter.getSubCatalogList().size(); k++) {
                    SubCatalogListBean section = chapter.getSubCatalogList().get(k);
                    prevId = add(section.getId(), section.getCatalogName(), j, k, chapter.getId(), chapter.getCatalogName(),
                            section.getMaterialId(), section.getMaterialTypeKey(), prevId);
                }
            }
        }
        if (entries.isEmpty()) {
            showEmptyView("该课程没有可以下载的内容");
        }
        adapter.notifyDataSetChanged();
    }

    /** Keeps video and audio entries; returns the id the next entry counts as its predecessor. */
    private int add(int id, String name, int chapterIndex, int sectionIndex, int parentId, String parentName, int materialId, String typeKey, int prevId) {
        if (materialId > 0 && (Constant.VIDEO.equals(typeKey) || Constant.AUDIO.equals(typeKey))) {
            Entry entry = new Entry();
            entry.id = id;
            entry.name = name;
            entry.chapterIndex = chapterIndex;
            entry.sectionIndex = sectionIndex;
            entry.parentId = parentId;
            entry.parentName = parentName;
            entry.materialTypeKey = typeKey;
            entry.prevCatalogId = prevId;
            entry.state = DownloadModel.find(course.getId(), id) != null ? "已下载" : "";
            entries.add(entry);
        }
        return id;
    }

    private void startDownloads() {
        int count = 0;
        for (Entry entry : entries) {
            if (entry.checked) {
                // Unticking here means a second start click cannot request the same entry again
                // while its code is pending.
                entry.checked = false;
                entry.state = "等待下载";
                presenter.getResDownloadCode(String.valueOf(course.getId()), String.valueOf(entry.id), String.valueOf(courseId), String.valueOf(entry.prevCatalogId));
                count++;
            }
        }
        adapter.notifyDataSetChanged();
        if (count == 0) {
            showShortToast("请选择要下载的章节");
        }
    }

    @Override
    public void onCodeSuccess(PlayCodeInfoEntity entity) {
        // Rows are matched by the catalogue id in the response. The record copies the row's
        // chapter index, section index and parent, while the material type comes from the
        // response.
        for (Entry entry : entries) {
            if (entry.id == entity.getEntity().getId()) {
                DownloadModel.Record record = new DownloadModel.Record();
                record.courseId = course.getId();
                record.courseName = course.getCourseName();
                record.courseTypeKey = course.getCourseTypeKey();
                record.catalogId = entry.id;
                record.catalogName = entry.name;
                record.parentCatalogId = entry.parentId;
                record.parentCatalogName = entry.parentName;
                record.chapterIndex = entry.chapterIndex;
                record.sectionIndex = entry.sectionIndex;
                record.materialTypeKey = entity.getEntity().getMaterialTypeKey();
                // The play URL goes through NSKUtils.resolve before DownloadModel.download
                // receives it.
                DownloadModel.download(record, NSKUtils.resolve(entity.getEntity().getMaterial().getPlayUrl()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadMessage(DownloadMessage message) {
        for (Entry entry : entries) {
            if (entry.id == message.catalogId) {
                // Any message type other than finish or error is treated as progress.
                if (message.type == Cons.DOWNLOAD_FINISH) {
                    entry.state = "已下载";
                } else if (message.type == Cons.DOWNLOAD_ERROR) {
                    entry.state = "下载失败";
                    showShortToast(message.msg);
                } else {
                    entry.state = "下载中" + message.progress + "%";
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        for (Entry entry : entries) {
            // A failed code request does not say which entry it was for, so every row still
            // waiting is reset to blank and can be ticked again.
            if ("等待下载".equals(entry.state)) {
                entry.state = "";
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private class EntryAdapter extends BaseQuickAdapter<Entry, BaseViewHolder> {
        EntryAdapter(List<Entry> data) {
            super(R.layout.item_download_select, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Entry item) {
            // Section rows are indented by four spaces so they sit under their chapter.
            helper.setText(R.id.download_select_name, (item.sectionIndex < 0 ? "" : "    ") + item.name)
                    .setText(R.id.download_select_state, item.state)
                    .setChecked(R.id.download_select_check, item.checked);
            helper.itemView.setOnClickListener(v -> {
                // Downloaded rows cannot be ticked. Any other row toggles when the user clicks
                // anywhere on it.
                if (!"已下载".equals(item.state)) {
                    item.checked = !item.checked;
                    notifyDataSetChanged();
                }
            });
        }
    }
}
