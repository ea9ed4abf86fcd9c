/*
 * Binds each time-limited recommendation string as a course name next to the same bundled
 * drawable, so every row shows an identical image whatever its item.
 */
package com.talrivel.leyikao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.UriUtils;

import java.util.List;

//限时推荐适配器
public class RecommendTimeLimitAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RecommendTimeLimitAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.timelimit_r_item_coursename_tv, item);
        SimpleDraweeView sImg = helper.getView(R.id.timelimit_r_item_simg);
        // The image comes from a local resource, not from the item.
        sImg.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.viewone));
    }
}
