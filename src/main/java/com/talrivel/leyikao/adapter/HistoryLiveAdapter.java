/*
 * Binds live course rows from the same entries as the free live list: cover, avatar, title,
 * teacher name, booking count, a time range and a status label. It expects every entry to carry an
 * image map with a mobile url map, plus both open and end times. The range is built by cutting
 * fixed positions out of the time strings. timeFormat turns an epoch-millisecond value into
 * month-day hours:minutes.
 */
package com.talrivel.leyikao.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.FreeLiveEntity;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.UriUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HistoryLiveAdapter extends BaseQuickAdapter<FreeLiveEntity.EntityBean.ListBean, BaseViewHolder> {

    public HistoryLiveAdapter(int layoutResId, @Nullable List<FreeLiveEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FreeLiveEntity.EntityBean.ListBean item) {
        ((SimpleDraweeView) baseViewHolder.getView(R.id.history_item_simg_live)).setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
        ((SimpleDraweeView) baseViewHolder.getView(R.id.history_item_simg_author)).setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
        baseViewHolder.setText(R.id.history_item_tv_content, item.getCourseName());
        // The name is cleared when no teacher exists. Concatenation shows a null name as "null".
        if (item.getTeacher() != null) {
            baseViewHolder.setText(R.id.history_item_teacherName, "" + item.getTeacher().getTeacherName());
        } else {
            baseViewHolder.setText(R.id.history_item_teacherName, "");
        }
        baseViewHolder.setText(R.id.history_see_live_amount,String.valueOf(item.getBespeakNum()));
        String openTime = item.getOpenTime();
        String endTime = item.getEndTime();
        // Open time drops its first five and last three characters. End time keeps the five
        // characters before its last three. For a "yyyy-MM-dd HH:mm:ss" value this gives month-day
        // hours:minutes and hours:minutes, e.g. an end ending "16:00:00" gives "16:00".
        baseViewHolder.setText(R.id.history_date, openTime.substring(5, openTime.length() - 3) + " - " + endTime.substring(endTime.length() - 8, endTime.length() - 3));
        // Same mapping as the free live list: 2 shows the reservation label, 1 the live label, and
        // 3 the replay or ended label by replay value. Other values leave visibility untouched.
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

    }

    /**
     * Uses the device's default time zone and locale, and builds a new formatter on each call.
     */
    private String timeFormat(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        Date date = new Date(time);
        String formatTime = sdf.format(date);
        return formatTime;
    }

}
