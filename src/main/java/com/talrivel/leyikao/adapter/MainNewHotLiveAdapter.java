/*
 * Binds hot live-course cards with a title, the current price, the original price drawn with a
 * strike-through, a group-buy count and a circular cover. Holders are marked non-recyclable during
 * binding. convert then splits the item's create time into year, month and day and builds Date
 * values from those parts and from the current calendar.
 */
package com.talrivel.leyikao.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.StudyNewEntity;
import com.talrivel.leyikao.util.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class MainNewHotLiveAdapter extends BaseQuickAdapter<StudyNewEntity.EntityBean.HotLiveCourseListBean, BaseViewHolder> {

    public MainNewHotLiveAdapter(int layoutResId, @Nullable List<StudyNewEntity.EntityBean.HotLiveCourseListBean> data) {
        super(layoutResId, data);
    }

    /**
     * This field is reassigned on every convert, so it refers to the time view of the most
     * recently bound row.
     */
    private TextView  time_one;

    /**
     * A java.util.Timer starts its background thread as soon as it is constructed, here when the
     * adapter is created.
     */
    Timer timer = new Timer();
    private int recLen=11;

    @Override
    protected void convert(BaseViewHolder helper, StudyNewEntity.EntityBean.HotLiveCourseListBean item) {

        helper.setText(R.id.course_title, item.getDataTypeMap().getCourseName());
        helper.setText(R.id.price, "¥"+item.getDataTypeMap().getRealPrice());
        TextView price_low = helper.getView(R.id.price_low);
        price_low.setText("¥"+item.getDataTypeMap().getOrPrice());
        // Strike-through is added to the paint's existing flags.
        price_low.getPaint().setFlags(price_low.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_buy_count, item.getDataTypeMap().getCourseProfile().getBuyCount() + "人拼团开启");

        ImageView courImg = helper.getView(R.id.course_img);
        GlideUtil.loadCircleHeadImage(mContext, item.getDataTypeMap().getImageMap().getMobileUrlMap().getLarge(), courImg);

        // Marking the holder non-recyclable keeps it out of the recycled pool, so each row view is
        // bound to its own item.
        helper.setIsRecyclable(false);

        time_one=helper.getView(R.id.time_one);
        TextView time_two=helper.getView(R.id.time_two);
        TextView time_three=helper.getView(R.id.time_three);


        Date date=new Date();
        System.out.println(date);
        // The formatted current date uses the default locale and time zone.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        String dateNowStr=simpleDateFormat.format(date);
        //转换日期类型
        String[]createTime=item.getCreateTime().split(" ");
        String time=createTime[0];
        String[]split=time.split("-");
        String year=split[0];
        String month=split[1];
        String day=createTime[0].substring(createTime[0].length()-2,createTime[0].length());

        Date dateCreate=new Date(Integer.parseInt(year),Integer.parseInt(month),Integer.parseInt(day));

        Calendar ca = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so adding one lines it up with the one-based month text
        // parsed from createTime.
        Date dateNow=new Date(ca.get(Calendar.YEAR),ca.get(Calendar.MONTH)+1,ca.get(Calendar.DAY_OF_MONTH));

    }



}
