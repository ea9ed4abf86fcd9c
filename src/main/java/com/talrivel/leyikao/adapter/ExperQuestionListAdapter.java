/*
 * Binds one question row: asker avatar and name, time, text, answer and viewer counts, and the
 * look label. The label depends on the userId field, read from preferences when the adapter is
 * built and replaceable through setUserId. The look button is a child click handled by the caller.
 */
package com.talrivel.leyikao.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.ExpertQuestionListEntity;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.util.UriUtils;

import java.util.List;

/**
 * A teacher's questions. The look button (a child click) reads "我的提问" on the user's own
 * question, "查看" when the user may read the answers, else the price to see them.
 */
public class ExperQuestionListAdapter extends BaseQuickAdapter<ExpertQuestionListEntity.EntityBean.ListBean, BaseViewHolder> {
    private int userId;

    public ExperQuestionListAdapter(@LayoutRes int layoutResId, @Nullable List<ExpertQuestionListEntity.EntityBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
        userId = PreferencesUtils.getInt(context, Constant.USERIDKEY);
    }

    /**
     * Redraws every row, so each label is recomputed against the new id.
     */
    public void setUserId(int userId) {
        this.userId = userId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertQuestionListEntity.EntityBean.ListBean item) {
        SimpleDraweeView avatar = helper.getView(R.id.question_user_avatar);
        String name = "";
        // The avatar is cleared first, so a row without a user or avatar path does not keep a
        // recycled picture.
        avatar.setImageURI((Uri) null);
        if (item.getUserMap() != null) {
            name = item.getUserMap().getNickname();
            if (!TextUtils.isEmpty(item.getUserMap().getAvatar())) {
                avatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getUserMap().getAvatar()));
            }
        }
        String look;
        // Ownership is checked first, so the user's own question reads 我的提问 even when isAttender
        // is true. Other questions read 查看 when attending, and otherwise "¥" plus the fee plus "
        // 围观".
        if (item.getUserId() == userId) {
            look = "我的提问";
        } else if (item.isAttender()) {
            look = "查看";
        } else {
            look = "¥" + item.getAttendFee() + " 围观";
        }
        // A null or empty nickname shows as 匿名学员.
        helper.setText(R.id.question_user_name, TextUtils.isEmpty(name) ? "匿名学员" : name)
                .setText(R.id.question_time, item.getCreateTime())
                .setText(R.id.question_content, item.getContext())
                .setText(R.id.question_num, item.getReplyNum() + "个回答  " + item.getAttendNum() + "人围观")
                .setText(R.id.question_look, look)
                .addOnClickListener(R.id.question_look);
    }
}
