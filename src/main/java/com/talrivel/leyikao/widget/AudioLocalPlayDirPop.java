/*
 * A bottom popup that lists chapters and their sections in one expanded RecyclerView. setDirData
 * copies the given list into the adapter and expands every chapter so its sections show beneath
 * it. Each row is coloured by its click flag. Tapping any row dismisses the popup and passes the
 * row's index, title, ids and url to the listener, with the int ids turned into strings.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.DownloadedChildEntity;
import com.talrivel.leyikao.entity.DownloadedParentEntity;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

/** The playlist of the audio players: chapters with their sections; the playing one is highlighted. */
public class AudioLocalPlayDirPop extends BasePopupWindow {
    private final DirAdapter adapter;
    private OnDirItemClickLister onDirItemClickLister;

    public AudioLocalPlayDirPop(Context context, ArrayList<MultiItemEntity> data) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        // findViewById works here because the popup view was already created during
        // super(context).
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.audio_dir_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts empty and setDirData fills it, so the constructor and later refreshes
        // take the same path.
        adapter = new DirAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        setDirData(data);
    }

    public interface OnDirItemClickLister {
        void onDirItemClick(boolean isParent, boolean isHasChild, int parentIndex, String title, String catalogId,
                            String parentCatalogId, String playUrl, boolean canPlay);
    }

    public void setOnDirItemClickLister(OnDirItemClickLister onDirItemClickLister) {
        this.onDirItemClickLister = onDirItemClickLister;
    }

    public void setDirData(ArrayList<MultiItemEntity> data) {
        // The list is copied because expanding adds section rows to the adapter's own list; the
        // caller's list stays as given.
        adapter.setNewData(new ArrayList<>(data));
        adapter.expandAll();
    }

    private class DirAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        DirAdapter(ArrayList<MultiItemEntity> data) {
            super(data);
            // Type 0 is a chapter and type 1 a section; convert casts by the same numbers, so the
            // entities must report these types.
            addItemType(0, R.layout.item_audio_dir_parent);
            addItemType(1, R.layout.item_audio_dir_child);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            if (item.getItemType() == 0) {
                DownloadedParentEntity parent = (DownloadedParentEntity) item;
                // A chapter uses the highlight colour when its click flag is set and col_333333
                // otherwise; sections use col_666666 as their plain colour.
                helper.setText(R.id.audio_dir_item_name, parent.getCatalogName())
                        .setTextColor(R.id.audio_dir_item_name, mContext.getResources().getColor(parent.isClick() ? R.color.col_3e83e5 : R.color.col_333333));
                // A chapter passes 0 as its parent catalog id, so the listener receives "0";
                // hasSubItem tells whether the chapter has sections.
                helper.itemView.setOnClickListener(v -> click(true, parent.hasSubItem(), parent.getParentIndex(), parent.getCatalogName(),
                        parent.getCatalogId(), 0, parent.getUrl()));
            } else {
                DownloadedChildEntity child = (DownloadedChildEntity) item;
                helper.setText(R.id.audio_dir_item_name, child.getCatalogName())
                        .setTextColor(R.id.audio_dir_item_name, mContext.getResources().getColor(child.isClick() ? R.color.col_3e83e5 : R.color.col_666666));
                // A section never counts as having children, and it passes its chapter's id as the
                // parent.
                helper.itemView.setOnClickListener(v -> click(false, false, child.getParentIndex(), child.getCatalogName(),
                        child.getCatalogId(), child.getParentCatalogId(), child.getUrl()));
            }
        }
    }

    /**
     * The popup is dismissed first and the listener told afterwards; a null or empty url, such as
     * "", gives canPlay false.
     */
    private void click(boolean isParent, boolean hasChild, int index, String title, int catalogId, int parentCatalogId, String url) {
        dismiss();
        if (onDirItemClickLister != null) {
            onDirItemClickLister.onDirItemClick(isParent, hasChild, index, title, String.valueOf(catalogId),
                    String.valueOf(parentCatalogId), url, !TextUtils.isEmpty(url));
        }
    }

    @Override
    protected Animation initShowAnimation() {
        // Slides the card up from 600 px below its place over 200 ms.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 600, 0);
        animation.setDuration(200);
        return animation;
    }

    @Override
    public View getClickToDismissView() {
        // The whole popup view is the dismiss area, while the audio_dir_card view is the part that
        // animates.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_audio_local_dir);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.audio_dir_card);
    }
}
