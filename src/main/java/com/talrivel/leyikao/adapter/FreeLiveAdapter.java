/*
 * Binds free live course rows in a BaseQuickAdapter list. For each entry, convert fills in the
 * course title and cover, the teacher avatar and name, a status label chosen by play status, the
 * booking count and a start-end time range. Cover and avatar URIs are built with UriUtils: an
 * online picture when the image maps exist, and a bundled drawable otherwise. makeTime trims each
 * timestamp to hours and minutes for the range. Taps on the reservation label go to the adapter's
 * child click listener.
 */
package com.talrivel.leyikao.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.FreeLiveEntity;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.UriUtils;

import java.util.List;

public class FreeLiveAdapter extends BaseQuickAdapter<FreeLiveEntity.EntityBean.ListBean, BaseViewHolder> {


    /**
     * Assigns the given context to mContext, the field inherited from BaseQuickAdapter, which
     * convert does not read here.
     */
    public FreeLiveAdapter(int layoutResId, List<FreeLiveEntity.EntityBean.ListBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FreeLiveEntity.EntityBean.ListBean item) {
        baseViewHolder.setText(R.id.history_item_tv_content, item.getCourseName());

        // The cover needs both the image map and its mobile url map. If either is null, the
        // default course drawable is shown instead of the large online picture.
        if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
            ((SimpleDraweeView) baseViewHolder.getView(R.id.history_item_simg_live)).setImageURI(UriUtils.getUri(Constant.ONLINEPIC,item.getImageMap().getMobileUrlMap().getLarge()));}else {
            ((SimpleDraweeView) baseViewHolder.getView(R.id.history_item_simg_live)).setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE,R.drawable.default_course_img));
        }
        // The teacher avatar falls back to the default avatar when the teacher, its image map or
        // its mobile url map is null.
        if (item.getTeacher() != null) {
            if (item.getTeacher().getImageMap() != null && item.getTeacher().getImageMap().getMobileUrlMap() != null) {
                ((SimpleDraweeView) baseViewHolder.getView(R.id.history_item_simg_author)).setImageURI(UriUtils.getUri(Constant.ONLINEPIC,item.getTeacher().getImageMap().getMobileUrlMap().getLarge()));
            } else {
                ((SimpleDraweeView) baseViewHolder.getView(R.id.history_item_simg_author)).setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE,R.drawable.me_default_avatar));
            }
            baseViewHolder.setText(R.id.history_item_teacherName, item.getTeacher().getTeacherName());
        }else {
            ((SimpleDraweeView) baseViewHolder.getView(R.id.history_item_simg_author)).setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE,R.drawable.me_default_avatar));
            // With no teacher, the avatar falls back to the default and the name shows a fixed
            // anonymous label.
            baseViewHolder.setText(R.id.history_item_teacherName, "匿名");
        }
        // Status 2 shows the reservation label, worded by whether the user has already reserved.
        // Status 1 shows only the live label. Status 3 shows the replay label, worded by whether
        // replay equals 2. Each branch sets all three labels because recycled rows keep the
        // previous row's visibility. Any other status value leaves all three as they were.
        switch (item.getPlayStatus()) {
            case 2:
                if (item.isReservation()) {
                    baseViewHolder.setVisible(R.id.history_reservation_tv, true);
                    baseViewHolder.setText(R.id.history_reservation_tv, "已预约");
                    baseViewHolder.setVisible(R.id.history_isReplay_tv, false);
                    baseViewHolder.setVisible(R.id.history_isLive_tv, false);
                } else {
                    baseViewHolder.setVisible(R.id.history_reservation_tv, true);
                    baseViewHolder.setText(R.id.history_reservation_tv, "预约");
                    baseViewHolder.setVisible(R.id.history_isReplay_tv, false);
                    baseViewHolder.setVisible(R.id.history_isLive_tv, false);
                }
                break;
            case 1:
                baseViewHolder.setVisible(R.id.history_isLive_tv, true);
                baseViewHolder.setVisible(R.id.history_reservation_tv, false);
                baseViewHolder.setVisible(R.id.history_isReplay_tv, false);
                break;
            case 3:
                if (item.getReplay() == 2) {
                    baseViewHolder.setVisible(R.id.history_isReplay_tv, true);
                    baseViewHolder.setText(R.id.history_isReplay_tv, "查看回放");
                    baseViewHolder.setVisible(R.id.history_isLive_tv, false);
                    baseViewHolder.setVisible(R.id.history_reservation_tv, false);
                } else {
                    baseViewHolder.setVisible(R.id.history_isReplay_tv, true);
                    baseViewHolder.setText(R.id.history_isReplay_tv, "已结束");
                    baseViewHolder.setVisible(R.id.history_isLive_tv, false);
                    baseViewHolder.setVisible(R.id.history_reservation_tv, false);
                }
                break;
        }
        // Registered on every bind, whatever the status, so the reservation label's taps reach the
        // adapter's item child click listener.
        baseViewHolder.addOnClickListener(R.id.history_reservation_tv);
        baseViewHolder.setText(R.id.history_see_live_amount,String.valueOf(item.getBespeakNum()));
        // The two times are joined as start-end, e.g. "14:30-16:00". A null time gives an empty
        // side, so two nulls give just "-".
        baseViewHolder.setText(R.id.free_live_time,makeTime(item.getOpenTime())+"-"+makeTime(item.getEndTime()));
    }

    /**
     * Expects a whitespace-separated second token with at least two colons, and keeps that token
     * up to the second colon. An input ending in " 14:30:00" returns "14:30". Null returns the
     * empty string.
     */
    private String makeTime(String time){
        String result="";
        if(time!=null){
            String[] split = time.split("\\s+");
            int index = split[1].indexOf(":");
            String mark=":";
            int index2 = split[1].indexOf(mark,index+1);
            String substring = split[1].substring(0, index2);
            result=substring;
        }
        return result;
    }
}
