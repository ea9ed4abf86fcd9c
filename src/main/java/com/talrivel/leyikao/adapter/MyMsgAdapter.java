/*
 * Binds messages into a fixed layout. One editing flag, shared by all rows, decides whether the
 * check boxes show, and setEditing rebinds every row so the change appears at once.
 */
package com.talrivel.leyikao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.MsgEntity;

/** My messages; in edit mode each row shows its check box. */
public class MyMsgAdapter extends BaseQuickAdapter<MsgEntity.ListBean, BaseViewHolder> {
    private boolean editing;

    public MyMsgAdapter() {
        // Starts with a null list, so data has to be supplied later through the base adapter.
        super(R.layout.item_my_msg, null);
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        // A full refresh is needed because convert reads editing only when a row is bound.
        notifyDataSetChanged();
    }

    public boolean isEditing() {
        return editing;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgEntity.ListBean item) {
        // The unread dot is visible only for status 0, and each check box state comes from its
        // item's checked flag.
        helper.setText(R.id.item_msg_title, item.getTitle())
                .setText(R.id.item_msg_content, item.getContent())
                .setText(R.id.item_msg_time, item.getCreateTime())
                .setGone(R.id.item_msg_dot, item.getStatus() == 0)
                .setGone(R.id.item_msg_ckb, editing)
                .setChecked(R.id.item_msg_ckb, item.isChecked());
    }
}
