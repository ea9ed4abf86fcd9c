/*
 * Binds the comments of a topic, each with avatar, name, time, text, its inline replies joined
 * into one text, and a link counting all its replies. Reply and view-all taps go to the single
 * OnReplyClickListener set on the adapter, which receives the comment id and the holder's position
 * at tap time. The click handlers read the listener field only when tapped, so it can be set after
 * rows are bound.
 */
package com.talrivel.leyikao.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.AllCommentEntity;
import com.talrivel.leyikao.entity.TopicDetailsEntity;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.UriUtils;

import java.util.List;

/**
 * One comment per row with its first replies. "回复" replies to the comment; "查看全部" opens all
 * its replies. Positions passed on are adapter positions (the topic header counts as one).
 */
public class TopicDetailsListAdapter extends BaseQuickAdapter<TopicDetailsEntity.EntityBean.ListBean, BaseViewHolder> {
    /**
     * Null until set; taps are ignored while it is null.
     */
    private OnReplyClickListener onReplyClickListener;

    public TopicDetailsListAdapter(@LayoutRes int layoutResId, @Nullable List<TopicDetailsEntity.EntityBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TopicDetailsEntity.EntityBean.ListBean item) {
        SimpleDraweeView avatar = helper.getView(R.id.comment_item_avatar);
        // A user with a non-empty avatar path gets it loaded from the online picture source;
        // otherwise the local default avatar drawable is shown through a resource URI.
        if (item.getUser() != null && !TextUtils.isEmpty(item.getUser().getAvatar())) {
            avatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getUser().getAvatar()));
        } else {
            avatar.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
        }
        // Each reply becomes one line, "name: content", or "name 回复 target: content" when it
        // targets a user. Lines are separated by newlines, and a reply with no user starts with an
        // empty name.
        StringBuilder replies = new StringBuilder();
        if (item.getReplyList() != null) {
            for (AllCommentEntity.EntityBean.ListBean r : item.getReplyList()) {
                if (replies.length() > 0) replies.append('\n');
                replies.append(r.getUser() == null ? "" : r.getUser().getNickname());
                if (r.getTargetUser() != null) replies.append(" 回复 ").append(r.getTargetUser().getNickname());
                replies.append(": ").append(r.getContent());
            }
        }
        // The replies block shows only if some reply text was built. The view-all link shows only
        // when the reply count is above 0; for example, 5 shows 查看全部5条回复.
        helper.setText(R.id.comment_item_name, item.getUser() == null ? "" : item.getUser().getNickname())
                .setText(R.id.comment_item_time, item.getCreateTime())
                .setText(R.id.comment_item_content, item.getContent())
                .setText(R.id.comment_item_replies, replies.toString())
                .setText(R.id.comment_item_all, "查看全部" + item.getReplyNum() + "条回复")
                .setGone(R.id.comment_item_replies, replies.length() > 0)
                .setGone(R.id.comment_item_all, item.getReplyNum() > 0);
        // The id is turned into a string once for the reply callback, which receives it as both
        // target and root because this button replies to the comment itself.
        String id = String.valueOf(item.getId());
        // Listeners are set again on every bind, replacing those of the row's previous item.
        // getAdapterPosition is read at tap time, so the position stays correct after inserts or
        // removals.
        helper.getView(R.id.comment_item_reply).setOnClickListener(v -> {
            if (onReplyClickListener != null) onReplyClickListener.onReplyClick(id, id, helper.getAdapterPosition());
        });
        helper.getView(R.id.comment_item_all).setOnClickListener(v -> {
            // Both ids are the comment's own id, and canReply is true only when the comment has
            // replies.
            if (onReplyClickListener != null)
                onReplyClickListener.onCommentClick(item.getId(), item.getId(), helper.getAdapterPosition(), item.getReplyNum() > 0);
        });
    }

    /**
     * Host callbacks: onReplyClick serves the reply button and gets string ids, and onCommentClick
     * serves the view-all link and gets numeric ids.
     */
    public interface OnReplyClickListener {
        void onReplyClick(String targetId, String rootId, int position);

        void onCommentClick(long targetId, long rootId, int position, boolean canReply);
    }
}
