package com.talrivel.leyikao.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/** A downloaded chapter (or the chapter that holds downloaded sections). */
public class DownloadedParentEntity extends AbstractExpandableItem<DownloadedChildEntity> implements MultiItemEntity {
    private int catalogId;
    private String catalogName;
    /** Play order among the course's downloads; -1 when the chapter has no file of its own. */
    private int parentIndex;
    private String url;
    private boolean click;

    public DownloadedParentEntity(int catalogId, String catalogName, int parentIndex, String url) {
        this.catalogId = catalogId;
        this.catalogName = catalogName;
        this.parentIndex = parentIndex;
        this.url = url;
        mSubItems = new ArrayList<>();
    }

    public int getCatalogId() { return catalogId; }
    public String getCatalogName() { return catalogName; }
    public int getParentIndex() { return parentIndex; }
    public String getUrl() { return url; }
    public boolean isClick() { return click; }
    public void setClick(boolean click) { this.click = click; }

    @Override
    public int getItemType() { return 0; }

    @Override
    public int getLevel() { return 0; }
}
