// Stand-in for BRVAH 2.x (com.chad.library; not served by any registry here): an item that picks its row type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
