/*
 * Binds one teacher row: avatar from the image map, name, description, question and student
 * counts, and the ask label. The ask button is registered as a child click, so taps on it reach
 * the child-click listener the caller sets on the adapter rather than the item click.
 */
package com.talrivel.leyikao.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.ExperListEntity;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.UriUtils;

import java.util.List;

/** One teacher per row; the ask button (a child click) shows the fee, or "查看详情" for a teacher who takes no questions. */
public class ChooseLessonExperAdapter extends BaseQuickAdapter<ExperListEntity.EntityBean.ListBean, BaseViewHolder> {

    public ChooseLessonExperAdapter(@LayoutRes int layoutResId, @Nullable List<ExperListEntity.EntityBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExperListEntity.EntityBean.ListBean item) {
        SimpleDraweeView avatar = helper.getView(R.id.exper_avatar);
        // Without an image map or its mobile URL map the avatar is cleared, so a recycled row
        // never keeps the previous teacher's picture.
        if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
            avatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
        } else {
            avatar.setImageURI((Uri) null);
        }
        String ask;
        // Only isQuestion 0 means no questions. Any other value uses the fee: a fee of zero gives
        // 免费提问, and any other fee is shown after ¥ and before 提问.
        if (item.getIsQuestion() == 0) {
            ask = "查看详情";
        } else {
            ask = item.getQuestionFee() == 0.00 ? "免费提问" : "¥" + item.getQuestionFee() + " 提问";
        }
        helper.setText(R.id.exper_name, item.getTeacherName())
                .setText(R.id.exper_depict, item.getDepict())
                .setText(R.id.exper_num, item.getQuestionNum() + "个问题  " + item.getUserNum() + "名学员")
                .setText(R.id.exper_ask, ask)
                .addOnClickListener(R.id.exper_ask);
    }
}
