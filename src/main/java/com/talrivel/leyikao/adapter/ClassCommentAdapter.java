/*
 * Binds one reply row: avatar, a name line built from the author and the replied-to user, time and
 * content.
 */
package com.talrivel.leyikao.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.AllCommentEntity;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.UriUtils;

import java.util.List;

/** The replies under one topic comment: "name 回复 target", time and text. */
public class ClassCommentAdapter extends BaseQuickAdapter<AllCommentEntity.EntityBean.ListBean, BaseViewHolder> {

    public ClassCommentAdapter(List<AllCommentEntity.EntityBean.ListBean> data) {
        super(R.layout.item_class_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCommentEntity.EntityBean.ListBean item) {
        SimpleDraweeView avatar = helper.getView(R.id.reply_item_avatar);
        // A missing user or an empty avatar path falls back to the bundled default avatar rather
        // than leaving the image blank.
        if (item.getUser() != null && !TextUtils.isEmpty(item.getUser().getAvatar())) {
            avatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getUser().getAvatar()));
        } else {
            avatar.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
        }
        String name = item.getUser() == null ? "" : item.getUser().getNickname();
        // The target part is added only when there is a target user. Author A replying to B gives
        // "A 回复 B", and a plain reply gives "A". With no author but a target, the line starts with
        // " 回复 B".
        if (item.getTargetUser() != null) name += " 回复 " + item.getTargetUser().getNickname();
        helper.setText(R.id.reply_item_name, name)
                .setText(R.id.reply_item_time, item.getCreateTime())
                .setText(R.id.reply_item_content, item.getContent());
    }
}
