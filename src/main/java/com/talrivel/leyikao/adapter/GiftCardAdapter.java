/*
 * Binds gift card rows. Each row gets a background and a set of visible fields by card type, then
 * either the activation button or an already-activated mark by use type. Types 1 and 3 show the
 * amount panel. Type 2 shows the course panel with the card's code, password and up to three
 * course names. Taps on the activation button go to the adapter's child click listener.
 */
package com.talrivel.leyikao.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.GiftCardEntity;

import java.util.List;

public class GiftCardAdapter extends BaseQuickAdapter<GiftCardEntity.EntityBean.ListBean, BaseViewHolder> {

    public GiftCardAdapter(@LayoutRes int layoutResId, @Nullable List<GiftCardEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GiftCardEntity.EntityBean.ListBean item) {
        // Card types other than 1, 2 and 3 change neither the background nor the panels, so a
        // recycled row keeps what it had.
        switch (item.getCardType()) {
            case 1:
                baseViewHolder.getView(R.id.gift_bg_layout).setBackgroundResource(R.drawable.gift_card_student);
                // setGone with true makes a view visible and with false makes it gone. Here the
                // course panel leaves the layout and the amount panel is shown.
                baseViewHolder.setGone(R.id.gift_course_rl, false).setGone(R.id.gift_stu_mon_rl, true)
                        .setText(R.id.gift_price, String.valueOf(item.getGiftCard().getAmount()))
                        .addOnClickListener(R.id.gift_activation_btn);
                break;
            case 2:
                baseViewHolder.getView(R.id.gift_bg_layout).setBackgroundResource(R.drawable.gift_card_course);
                baseViewHolder.setGone(R.id.gift_course_rl, true).setGone(R.id.gift_stu_mon_rl, false)
                        .addOnClickListener(R.id.gift_activation_btn);
                // Type 2 shows up to the first three courses; a line without a course stays empty.
                List<GiftCardEntity.EntityBean.ListBean.GiftCardBean.CourseListBean> courseList = item.getGiftCard().getCourseList();
                // The course list must be non-null here. Its size decides how many of the three
                // course lines get a name.
                baseViewHolder.setText(R.id.gift_account_num,String.valueOf(item.getCode())).setText(R.id.gift_pwd,String.valueOf(item.getCodePwd()))
                        .setText(R.id.gift_account_one,courseList.size() > 0 ? String.valueOf(courseList.get(0).getCourseName()) : "")
                        .setText(R.id.gift_account_two,courseList.size() > 1 ? String.valueOf(courseList.get(1).getCourseName()) : "")
                        .setText(R.id.gift_account_three,courseList.size() > 2 ? String.valueOf(courseList.get(2).getCourseName()) : "");
                break;
            case 3:
                baseViewHolder.getView(R.id.gift_bg_layout).setBackgroundResource(R.drawable.gift_card_money);
                baseViewHolder.setGone(R.id.gift_course_rl, false).setGone(R.id.gift_stu_mon_rl, true)
                        .setText(R.id.gift_price, String.valueOf(item.getGiftCard().getAmount()))
                        .addOnClickListener(R.id.gift_activation_btn);
                break;
        }

        // Use type 1 hides the activation button and shows the activated mark. Any other value
        // does the reverse.
        if (item.getUseType()==1) {
            baseViewHolder.setGone(R.id.gift_activation_btn, true).setGone(R.id.already_activation, false);
        }else {
            baseViewHolder.setGone(R.id.gift_activation_btn, false).setGone(R.id.already_activation, true);
        }

    }
}
