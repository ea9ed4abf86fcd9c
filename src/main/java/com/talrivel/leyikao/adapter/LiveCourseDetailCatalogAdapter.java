/*
 * Binds a two-level course catalog in which chapter rows and their child program rows each show a
 * name, a formatted time range and a join button. The button's text and style come from the item's
 * livePlayState and replay flag. Tapping a playable row stores its catalog id on the hosting
 * LiveDetailNewAct and asks that activity's presenter for a play code, passing the course id, the
 * catalog id, the course id again and "0". Because these taps cast the base adapter's mContext to
 * LiveDetailNewAct, the list must be shown inside that activity, or the cast throws
 * ClassCastException.
 */
package com.talrivel.leyikao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.leyikao.main.LiveDetailNewAct;
import com.talrivel.leyikao.util.TimeUtils;

import java.util.List;

/**
 * Items are cast by view type in convert, so chapter entries must be
 * LiveCourseDetailCatalogEntity.EntityBean and program entries ChildCourseCatalogListBean.
 */
public class LiveCourseDetailCatalogAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Each item's getItemType must return one of these two values so the base adapter picks the
     * matching registered layout.
     */
    public static final int TYPE_CHAPTER = 0;
    public static final int TYPE_PROGRAM = 1;

    public Context context;

    public LiveCourseDetailCatalogAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(TYPE_CHAPTER, R.layout.item_live_course_detail_catalog_chapter);
        addItemType(TYPE_PROGRAM, R.layout.item_live_course_detail_catalog_program);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The view type comes from the item's getItemType, and a value other than the two
        // registered types binds nothing.
        switch (helper.getItemViewType()) {
            case TYPE_CHAPTER:
                final LiveCourseDetailCatalogEntity.EntityBean itemCharter = (LiveCourseDetailCatalogEntity.EntityBean) item;
                helper.setText(R.id.tv_live_course_charter_name, itemCharter.getCatalogName());
                helper.setText(R.id.tv_live_course_charter_time, TimeUtils.getTimeType(itemCharter.getLessonStartTime(), itemCharter.getLessonEndTime()));
                final TextView joinBtn = helper.getView(R.id.tv_joinBtn);
                // Visibility is reset first because recycled rows may arrive with the button
                // hidden by the default branch or by the material check below.
                joinBtn.setVisibility(View.VISIBLE);
                RelativeLayout item_layout_chapter = helper.getView(R.id.item_layout_chapter);
                item_layout_chapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a null child list lets a chapter start playback. A chapter with any
                        // list, even an empty one, ignores taps.
                        if (null != itemCharter.getChildCourseCatalogList()) {
                            return;
                        }
                        ((LiveDetailNewAct) mContext).catalogId = itemCharter.getId();
                        ((LiveDetailNewAct) mContext).presenter.getVideoPlayCode(itemCharter.getCourseId() + "",itemCharter.getId()+"", itemCharter.getCourseId()+"",String.valueOf("0"));
                    }
                });

                // Maps the state as follows: 1 is live, 2 is not started in blue, 3 is ended (a
                // replay label when replay is 1, otherwise an ended label in gray), and any other
                // value hides the button.
                switch (itemCharter.getLivePlayState()){
                    case 1:
                        // Only the text is set here, so the background and text color stay as the
                        // layout or an earlier binding of this view left them.
                        joinBtn.setText("正在直播");
                        break;
                    case 2:
                        joinBtn.setText("未开始");
                        joinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                        joinBtn.setTextColor(mContext.getResources().getColor(R.color.live_blue));
                        break;
                    case 3:
                        if(itemCharter.getReplay()==1){
                            joinBtn.setText("看回放");
                            joinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                            joinBtn.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                        }else{
                            joinBtn.setText("已结束");
                            joinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                            joinBtn.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                        }
                        break;
                    default:
                        joinBtn.setVisibility(View.GONE);
                        break;
                }
                // This check runs after the state switch, so a chapter without material hides the
                // button whatever its state.
                if (null == itemCharter.getMaterial()) {
                    helper.setVisible(R.id.tv_joinBtn, false);
                }
                break;
            case TYPE_PROGRAM:
                final LiveCourseDetailCatalogEntity.EntityBean.ChildCourseCatalogListBean itemProgram = (LiveCourseDetailCatalogEntity.EntityBean.ChildCourseCatalogListBean) item;
                helper.setText(R.id.tv_live_course_program_name, itemProgram.getCatalogName());
                helper.setText(R.id.tv_live_course_program_time, TimeUtils.getTimeType(itemProgram.getLessonStartTime(), itemProgram.getLessonEndTime()));
                int livePlayState = itemProgram.getLivePlayState();
                final TextView tvSerial = helper.getView(R.id.tv_serial_number);
                // The serial is sort plus one, zero-padded to two digits. For example, sort 0
                // gives "01", sort 9 gives "10", and sort 99 gives "100".
                tvSerial.setText(String.format("%02d",itemProgram.getSort() + 1));
                // This clears the live icon that a recycled row may still carry from a state-1
                // binding.
                tvSerial.setBackgroundResource(0);
                // The button is made visible again before the material check, because an earlier
                // binding of this view may have hidden it.
                helper.setVisible(R.id.tv_joinBtn, true);
                if (null == itemProgram.getMaterial()) {
                    helper.setVisible(R.id.tv_joinBtn, false);
                }
                final TextView tvjoin = helper.getView(R.id.tv_joinBtn);
                RelativeLayout item_layout_program = helper.getView(R.id.item_layout_program);
                item_layout_program.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((LiveDetailNewAct) mContext).catalogId = itemProgram.getId();
                        ((LiveDetailNewAct) mContext).presenter.getVideoPlayCode(itemProgram.getCourseId() + "",itemProgram.getId()+"", itemProgram.getCourseId()+"",String.valueOf("0"));
                    }
                });
                // A live program replaces its serial number with the live icon and empties the
                // serial text.
                if (livePlayState == 1) {
                    tvjoin.setText("正在直播");
                    tvSerial.setBackgroundResource(R.drawable.live_now_icon);
                    tvSerial.setText("");
                }else if(livePlayState ==2){
                    tvjoin.setText("未开始");
                    tvjoin.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    tvjoin.setTextColor(mContext.getResources().getColor(R.color.live_blue));
                }else if(livePlayState ==3){
                    if(itemProgram.getReplay()==1){
                        tvjoin.setText("看回放");
                        tvjoin.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                        tvjoin.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                    }else{
                        tvjoin.setText("已结束");
                        tvjoin.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                        tvjoin.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                    }
                } else {
                    // Unknown states hide the button even when material exists.
                    tvjoin.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
