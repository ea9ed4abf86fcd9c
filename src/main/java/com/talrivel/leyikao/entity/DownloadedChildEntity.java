/*
 * Represents one downloaded section as a leaf row of a multi-type adapter, next to
 * DownloadedParentEntity rows of type 0. The constructor fixes all the data, and afterwards only
 * the click flag can change, so a row's position and file cannot be edited in place.
 */
package com.talrivel.leyikao.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A downloaded section. */
public class DownloadedChildEntity implements MultiItemEntity {
    private int catalogId;
    private int parentCatalogId;
    private String catalogName;
    /** Play order among the course's downloads. */
    private int parentIndex;
    private String url;
    /**
     * Starts false and is the only field with a setter.
     */
    private boolean click;

    public DownloadedChildEntity(int catalogId, int parentCatalogId, String catalogName, int parentIndex, String url) {
        this.catalogId = catalogId;
        this.parentCatalogId = parentCatalogId;
        this.catalogName = catalogName;
        this.parentIndex = parentIndex;
        this.url = url;
    }

    public int getCatalogId() { return catalogId; }
    public int getParentCatalogId() { return parentCatalogId; }
    public String getCatalogName() { return catalogName; }
    public int getParentIndex() { return parentIndex; }
    public String getUrl() { return url; }
    public boolean isClick() { return click; }
    public void setClick(boolean click) { this.click = click; }

    /**
     * Type 1 must differ from the parent's 0 so that the adapter can tell sections from chapters.
     */
    @Override
    public int getItemType() { return 1; }
}
