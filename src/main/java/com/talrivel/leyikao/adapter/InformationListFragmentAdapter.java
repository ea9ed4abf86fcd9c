/*
 * Binds information list entries to rows: title, a shortened creation time, click count, an
 * optional keyword headline, and the large mobile image drawn with rounded corners through Glide.
 */
package com.talrivel.leyikao.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.InformationDataListEntity;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class InformationListFragmentAdapter extends BaseQuickAdapter<InformationDataListEntity.EntityBean.ListBean, BaseViewHolder> {

    /**
     * Context the Glide request is tied to; the corner transformation is built with the base
     * adapter's own mContext instead.
     */
    private Context context;
    public InformationListFragmentAdapter(int layoutResId, List<InformationDataListEntity.EntityBean.ListBean> data,Context mContext) {
        super(layoutResId, data);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, InformationDataListEntity.EntityBean.ListBean bean) {
        holder.setText(R.id.tv_title,bean.getTitle());
        TextView textView = holder.getView(R.id.tv_time);
        // Expects createTime as a date and a time separated by a space; "yyyy-MM-dd HH:mm:ss"
        // becomes "MM-dd HH:mm" by dropping the first five date characters and keeping the first
        // five time characters. A value without a space, or with a time part shorter than five
        // characters, throws.
        String[] split = bean.getCreateTime().split(" ");
        String time = split[0].substring(5, split[0].length());
        String substring = split[1].substring(0, 5);
        textView.setText(time+" "+substring);
        holder.setText(R.id.tv_count,bean.getClickNum()+"浏览"+ "   ·");

        // A null keyword clears the headline, so a recycled row shows no earlier text.
        if (bean.getKeyWord()!=null){
            holder.setText(R.id.tv_headline,bean.getKeyWord());
        } else {
            holder.setText(R.id.tv_headline,"");
        }
        ImageView imageView = holder.getView(R.id.iv_image);

        String imagUrl = bean.getImageMap().getMobileUrlMap().getLarge();

        // Corners are rounded with radius 10 and margin 0 on all four corners, and the image
        // cross-fades in.
        Glide.with(context)
                .load(imagUrl)
                .bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                .crossFade()
                .into(imageView);

    }

}
