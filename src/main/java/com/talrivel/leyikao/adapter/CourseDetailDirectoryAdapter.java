/*
 * Lays out a course catalogue as one flat list in which chapters are type 0 and sections type 1.
 * Each bind reads the row's id, material, name, question ids and URL, and finds its chapter
 * position by scanning mData. It then sets the row click: entries with a URL post a
 * CheckDownloadEvent, and the rest go to the OnDirClickListener. The exam button posts a
 * CheckExamEvent, and the row whose id equals selectId is drawn in the highlight colour.
 */
package com.talrivel.leyikao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.CheckDownloadEvent;
import com.talrivel.leyikao.entity.CheckExamEvent;
import com.talrivel.leyikao.entity.CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean;
import com.talrivel.leyikao.entity.CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/** Catalogue of one course: chapters (type 0) with their sections (type 1); the chosen one is highlighted. */
public class CourseDetailDirectoryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private OnDirClickListener onDirClickListener;
    private int selectId = -1;

    public CourseDetailDirectoryAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        this.mContext = context;
        addItemType(0, R.layout.item_course_dir_chapter);
        addItemType(1, R.layout.item_course_dir_section);
    }

    public interface OnDirClickListener {
        /**
         * subIndex is -1 for chapters, and the sixth argument receives the material key, which is
         * empty when no material exists.
         */
        void onDirClick(boolean isCatalog, int parentIndex, int subIndex, int id, String courseName, String imgUrl, String qusIds);
    }

    public void setOnDirClickListener(OnDirClickListener onDirClickListener) {
        this.onDirClickListener = onDirClickListener;
    }

    /**
     * Only stores the id, where the default -1 highlights nothing unless an entry has id -1. The
     * caller has to refresh the adapter for the highlight to move.
     */
    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        final boolean isCatalog = item.getItemType() == 0;
        final int id;
        final int materialId;
        final String name, typeKey, questionIds, url;
        final int parentIndex, subIndex;
        if (isCatalog) {
            CatalogListBean chapter = (CatalogListBean) item;
            id = chapter.getId();
            materialId = chapter.getMaterialId();
            name = chapter.getCatalogName();
            typeKey = chapter.getMaterialTypeKey();
            questionIds = chapter.getQuestionIds();
            url = chapter.getUrl();
            parentIndex = chapterIndex(chapter);
            subIndex = -1;
        } else {
            SubCatalogListBean section = (SubCatalogListBean) item;
            id = section.getId();
            materialId = section.getMaterialId();
            name = section.getCatalogName();
            typeKey = section.getMaterialTypeKey();
            questionIds = section.getQuestionIds();
            url = section.getUrl();
            CatalogListBean chapter = parentOf(section);
            // A section found under no chapter gets indices 0 and 0. For mData [A, a1, a2, B, b1],
            // b1 gives parentIndex 1 and subIndex 0.
            parentIndex = chapter == null ? 0 : chapterIndex(chapter);
            subIndex = chapter == null ? 0 : chapter.getSubCatalogList().indexOf(section);
        }
        // The type label is shown only when materialId is above zero: materialId 0 with VIDEO
        // shows nothing, and materialId 5 with VIDEO shows 视频. The exam button's visibility
        // follows whether questionIds is non-empty.
        helper.setText(R.id.dir_item_name, name)
                .setText(R.id.dir_item_type, typeLabel(materialId > 0 ? typeKey : null))
                .setTextColor(R.id.dir_item_name, mContext.getResources().getColor(id == selectId ? R.color.col_3e83e5 : R.color.col_333333))
                .setGone(R.id.dir_item_exam, !TextUtils.isEmpty(questionIds));
        // An empty material key tells the listener that nothing was uploaded for this entry.
        final String material = materialId > 0 && typeKey != null ? typeKey : "";
        // A non-empty URL takes precedence, so the directory listener is not called for such
        // entries. With no URL and no listener set, the tap does nothing.
        helper.itemView.setOnClickListener(v -> {
            // a handout (a PDF with its address) opens in the PDF viewer; the play path has no branch for it
            if (!TextUtils.isEmpty(url)) {
                EventBus.getDefault().post(new CheckDownloadEvent(false, url, name));
            } else if (onDirClickListener != null) {
                onDirClickListener.onDirClick(isCatalog, parentIndex, subIndex, id, name, material, questionIds);
            }
        });
        // The exam button posts its event directly rather than through the listener, whether or
        // not the row has a URL.
        helper.getView(R.id.dir_item_exam).setOnClickListener((View v) ->
                EventBus.getDefault().post(new CheckExamEvent(id, materialId, questionIds, isCatalog, false, false, false)));
    }

    /**
     * Counts the chapters ahead of the given one, matching by identity; sections do not advance
     * the count, so chapter B in [A, a1, B] gets 1. A chapter not in mData gets the total chapter
     * count.
     */
    private int chapterIndex(CatalogListBean chapter) {
        int index = 0;
        for (MultiItemEntity entity : mData) {
            if (entity == chapter) {
                return index;
            }
            if (entity instanceof CatalogListBean) {
                index++;
            }
        }
        return index;
    }

    /**
     * A linear scan using contains, which matches by equals. Null sub-lists are skipped, and null
     * comes back when no chapter holds the section.
     */
    private CatalogListBean parentOf(SubCatalogListBean section) {
        for (MultiItemEntity entity : mData) {
            if (entity instanceof CatalogListBean && ((CatalogListBean) entity).getSubCatalogList() != null
                    && ((CatalogListBean) entity).getSubCatalogList().contains(section)) {
                return (CatalogListBean) entity;
            }
        }
        return null;
    }

    /**
     * Keys must match exactly, case included; null or any other key gives an empty label.
     */
    private static String typeLabel(String typeKey) {
        if (typeKey == null) {
            return "";
        }
        switch (typeKey) {
            case "VIDEO":
                return "视频";
            case "AUDIO":
                return "音频";
            case "ARTICLE":
                return "文章";
            case "LIVE":
                return "直播";
            default:
                return "";
        }
    }
}
