/*
 * Binds one topic row: author avatar and name, time, title, text, class name, reply and like
 * counts, and a nine-picture grid. The class label comes from the fixed className when one was
 * given, and otherwise from the row. Taps on a picture are passed to the listener set with
 * setOnImageClickListener.
 */
package com.talrivel.leyikao.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.ClassTopicListEntity;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.UriUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

/** One topic per row: author, time, title, text, pictures, class, replies and likes. */
public class ClassDetailsListAdapter extends BaseQuickAdapter<ClassTopicListEntity.EntityBean.ListBean, BaseViewHolder> {
    private final String className;
    /**
     * May stay null, in which case picture taps are ignored.
     */
    private OnImageClickListener onImageClickListener;

    /** className: the class shown on every row; null shows each row's own class. */
    public ClassDetailsListAdapter(@LayoutRes int layoutResId, @Nullable List<ClassTopicListEntity.EntityBean.ListBean> data, String className) {
        super(layoutResId, data);
        this.className = className;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassTopicListEntity.EntityBean.ListBean item) {
        SimpleDraweeView avatar = helper.getView(R.id.topic_item_avatar);
        // The name stays empty when there is no author, and every branch sets the avatar, so
        // recycled rows do not keep an old picture.
        String name = "";
        if (item.getCreateUser() != null) {
            name = item.getCreateUser().getNickname();
            if (!TextUtils.isEmpty(item.getCreateUser().getAvatar())) {
                avatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getCreateUser().getAvatar()));
            } else {
                avatar.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
            }
        } else {
            avatar.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
        }
        helper.setText(R.id.topic_item_user, name)
                .setText(R.id.topic_item_time, item.getCreateTime())
                .setText(R.id.topic_item_title, item.getTitle())
                .setText(R.id.topic_item_content, item.getContent())
                .setText(R.id.topic_item_class, className != null ? className : item.getClassName())
                .setText(R.id.topic_item_num, item.getReplyNum() + " 评论  " + item.getLikeNum() + " 赞");
        BGANinePhotoLayout photos = helper.getView(R.id.topic_item_photos);
        ArrayList<String> urls = new ArrayList<>();
        // The image field is split on commas with no trimming. "a.jpg,b.jpg" gives two pictures, a
        // trailing comma adds nothing, and a leading comma adds an empty entry. An empty field
        // gives an empty list, so the grid is cleared.
        if (!TextUtils.isEmpty(item.getTopicImages())) urls.addAll(Arrays.asList(item.getTopicImages().split(",")));
        photos.setData(urls);
        // The delegate is replaced on every bind and reads the listener at tap time, so a listener
        // set after binding still receives taps. It gets only the layout, not the tapped position.
        photos.setDelegate((layout, view, position, model, models) -> {
            if (onImageClickListener != null) onImageClickListener.onImageClick(layout);
        });
    }

    public interface OnImageClickListener {
        void onImageClick(BGANinePhotoLayout photoLayout);
    }
}
