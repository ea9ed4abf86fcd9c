/*
 * Binds free live sessions to a row that shows a time-range title, the course name, a play-status
 * label and, when an image map with a mobile URL map exists, a cover image.
 */
package com.talrivel.leyikao.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.StudyNewFreeLiveEntity;
import com.talrivel.leyikao.util.GlideUtil;

import java.util.List;

public class MainNewFreeLiveAdapter extends BaseQuickAdapter<StudyNewFreeLiveEntity.EntityBean, BaseViewHolder> {

    public MainNewFreeLiveAdapter(int layoutResId, @Nullable List<StudyNewFreeLiveEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyNewFreeLiveEntity.EntityBean item) {
        String openTime=item.getOpenTime();
        String endTime=item.getEndTime();
        // The open time drops its first five and last three characters, and the end time keeps the
        // characters from length minus 8 to length minus 3. A "yyyy-MM-dd HH:mm:ss" string
        // therefore yields "MM-dd HH:mm - HH:mm". A null time throws NullPointerException, and an
        // end time shorter than 8 characters throws StringIndexOutOfBoundsException.
        helper.setText(R.id.free_live_title, openTime.substring(5,openTime.length()-3)+" - "+endTime.substring(endTime.length()-8,endTime.length()-3));
        helper.setText(R.id.content, item.getCourseName());
        TextView textView=helper.getView(R.id.history_reservation_tv);
        // Statuses other than 1 to 3 leave the label as the layout or an earlier binding of this
        // view left it.
        if(item.getPlayStatus()==1){
            textView.setText("正在直播");
        }else if(item.getPlayStatus()==2){
            textView.setText("未开始");
        }else if (item.getPlayStatus()==3){
            textView.setText("已结束");
        }
        ImageView courImg = helper.getView(R.id.history_item_simg_live);
        // Without an image map the load is skipped and the view keeps whatever image it already
        // had.
        if (item.getImageMap()!=null&&item.getImageMap().getMobileUrlMap()!=null){
            GlideUtil.loadCourseImage(mContext, item.getImageMap().getMobileUrlMap().getLarge(), courImg);
        }

    }
}
