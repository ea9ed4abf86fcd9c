/*
 * Binds each top-level answer to a question into a row showing the poster's avatar, a display
 * name, the posting time and the answer text. It also fills a CommentListTextView with the nested
 * replies under that answer. The display name falls back from nickname to mobile to email, and
 * nested replies use the same chain without the final fixed label. Taps on names and on the
 * widget's check-all link go to the CommentClickListener given to setOnCommentClickListener, so it
 * must be registered before such a tap arrives. Taps on the replay_level_1 view go through the
 * base adapter's child-click listener instead.
 */
package com.talrivel.leyikao.adapter;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.QuestionListEntity;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.UriUtils;
import com.talrivel.leyikao.widget.CommentListTextView;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailAdapter extends BaseQuickAdapter<QuestionListEntity.EntityBean.ListBean, BaseViewHolder> {
    /**
     * Receives the name and check-all taps from every row's nested reply list; it is set through
     * setOnCommentClickListener.
     */
    private CommentClickListener commentClickListener;

    public QuestionDetailAdapter(@LayoutRes int layoutResId) {
        // Passing null data lets the base adapter start with an empty list; rows arrive later
        // through its data-setting methods.
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, final QuestionListEntity.EntityBean.ListBean item) {
        final String nickName;
        // Built fresh on each bind so a recycled row never keeps another answer's replies.
        List<CommentListTextView.CommentInfo> list = new ArrayList<>();
        SimpleDraweeView sImg = holder.getView(R.id.question_list_userAvatar);
        final QuestionListEntity.EntityBean.ListBean.UserMapBean userMap = item.getUserMap();
        List<QuestionListEntity.EntityBean.ListBean.ChildListBean> childList = item.getChildList();
        // The avatar is concatenated with "" before the emptiness test, so a null or empty value
        // counts as missing. Without a user map, no image is set here.
        if (userMap != null && item.getUserMap().getAvatar() != null && !TextUtils.isEmpty(item.getUserMap().getAvatar() + "")) {
            sImg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getUserMap().getAvatar() + ""));
        } else if (userMap != null) {
            sImg.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
        }
        // Name chain: nickname if set, else mobile, else email, else the fixed anonymous-student
        // label, which is also used when there is no user map. For example, an empty nickname with
        // a mobile number set shows the mobile number.
        if (userMap != null && !TextUtils.isEmpty(item.getUserMap().getNickname())) {
            nickName = item.getUserMap().getNickname();
        } else if (userMap != null && TextUtils.isEmpty(item.getUserMap().getNickname()) && !TextUtils.isEmpty(item.getUserMap().getMobile())) {
            nickName = item.getUserMap().getMobile();
        } else if (userMap != null && TextUtils.isEmpty(item.getUserMap().getNickname()) && TextUtils.isEmpty(item.getUserMap().getMobile()) && !TextUtils.isEmpty(item.getUserMap().getEmail())) {
            nickName = item.getUserMap().getEmail();
        } else {
            nickName = "匿名学员";
        }
        holder.setText(R.id.question_list_userName, nickName)
                .setText(R.id.question_list_commnet_date, item.getCreateTime())
                .setText(R.id.question_list_commnet_content, item.getReplyContext());
        // A non-null but empty child list still shows the reply widget, just with no entries.
        if (childList != null) {
            // setGone with true makes the view visible; with false, in the else branch, the view
            // is hidden and takes no space.
            holder.setGone(R.id.question_detail_child_list, true);
            CommentListTextView ctv = holder.getView(R.id.question_detail_child_list);
            // The row's adapter position is stored as the widget's tag.
            ctv.setTag(holder.getAdapterPosition());
            ctv.setMaxlines(2);
            ctv.setMoreStr(mContext.getResources().getString(R.string.look_more));
            ctv.setNameColor(mContext.getResources().getColor(R.color.col_999999));
            ctv.setCommentColor(mContext.getResources().getColor(R.color.black));
            ctv.setTalkStr(mContext.getResources().getString(R.string.replay));
            ctv.setTalkColor(mContext.getResources().getColor(R.color.black));
            String src = null;
            String target = null;
            int userId = 0;
            int toUserId = 0;
            for (int count1 = 0; count1 < item.getChildList().size(); count1++) {
                // Reset for each reply so a reply without a user map does not inherit the previous
                // reply's name or id; such a reply keeps a null name and id 0.
                src = null;
                target = null;
                userId = 0;
                toUserId = 0;
                if (item.getChildList().get(count1).getUserMap() != null) {
                    userId = item.getChildList().get(count1).getUserMap().getId();
                    // Sender name: nickname, else mobile, else email, which may itself be empty;
                    // unlike the row name there is no fixed fallback label.
                    if (TextUtils.isEmpty(item.getChildList().get(count1).getUserMap().getNickname())) {
                        src = item.getChildList().get(count1).getUserMap().getMobile();
                        if(TextUtils.isEmpty(src)){
                            src = item.getChildList().get(count1).getUserMap().getEmail();
                        }
                    } else {
                        src = item.getChildList().get(count1).getUserMap().getNickname();
                    }
                }
                // Same chain for the replied-to user; with no target map the target name stays
                // null and its id stays 0.
                if(item.getChildList().get(count1).getToUserMap()!=null){
                    toUserId = item.getChildList().get(count1).getToUserMap().getId();
                    if(TextUtils.isEmpty(item.getChildList().get(count1).getToUserMap().getNickname())){
                        target = item.getChildList().get(count1).getToUserMap().getMobile();
                        if(TextUtils.isEmpty(target)){
                            target = item.getChildList().get(count1).getToUserMap().getEmail();
                        }
                    }else{
                        target = item.getChildList().get(count1).getToUserMap().getNickname();
                    }
                }
                CommentListTextView.CommentInfo commentInfo1 = new CommentListTextView.CommentInfo();
                commentInfo1.setComment(item.getChildList().get(count1).getReplyContext()).setNickname(src).setTonickname(target);
                commentInfo1.setNickNameId(userId);
                commentInfo1.setTonickNameId(toUserId);
                list.add(commentInfo1);
            }
            ctv.setData(list);
            ctv.setonCommentListener(new CommentListTextView.onCommentListener() {
                @Override
                public void onOtherClick() {
                }

                @Override
                public void onToNickNameClick(int position, CommentListTextView.CommentInfo commentInfo) {
                    // The second argument is the top-level answer's id; the third is the
                    // replied-to user's id from the reply's target map, not a reply id.
                    commentClickListener.onToNickNameClick(commentInfo.getTonickname(),item.getId(),commentInfo.getTonickNameId());

                }

                @Override
                public void onNickNameClick(int position, CommentListTextView.CommentInfo commentInfo) {
                    // As above: the answer's id, then the sender's user id from the reply's user
                    // map.
                    commentClickListener.onNickNameClick(commentInfo.getNickname(),item.getId(),commentInfo.getNickNameId());
                }

                @Override
                public void onCommentItemClick(int position, CommentListTextView.CommentInfo commentInfo) {

                }

                @Override
                public void onCheckAllClick() {
                    // Sends the answer author's details so the listener can show the full thread:
                    // the avatar string when present, otherwise an empty string. With no user map
                    // nothing is sent.
                    if(userMap!=null&&item.getUserMap().getAvatar()!=null&&!TextUtils.isEmpty(item.getUserMap().getAvatar()+"")){
                        commentClickListener.onCheckAllCommentClick(nickName,item.getCreateTime(),item.getUserMap().getAvatar()+"",item.getReplyContext(),item.getId(),item.getUserMap().getId());
                    }else if(userMap!=null){
                        commentClickListener.onCheckAllCommentClick(nickName,item.getCreateTime(),"",item.getReplyContext(),item.getId(),item.getUserMap().getId());
                    }
                }
            });
        } else {
            holder.setGone(R.id.question_detail_child_list, false);
        }
        // Registers the reply button for the base adapter's item-child click callback, where the
        // host reads the tapped position.
        holder.addOnClickListener(R.id.replay_level_1);
    }

    public interface CommentClickListener {
        void onToNickNameClick(String toName,int replayId,int toReplayId);

        void onNickNameClick(String fromName,int replayId,int fromReplayId);

        /**
         * replayId is the top-level answer id and userId is its author's id; logo is the avatar
         * string or empty.
         */
        void onCheckAllCommentClick(String fromName,String time,String logo,String content,int replayId,int userId);
    }

    public void setOnCommentClickListener(CommentClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }
}
