package com.talrivel.leyikao.widget;

import android.content.Context;

/** A class joined through its course: offers to enrol in the course (free) or buy it. */
public class JoinClassPop extends ConfirmPop {
    private OnJoinClickListener onJoinClickListener;

    public JoinClassPop(Context context, boolean isFree) {
        super(context, isFree ? "加入该班级需先报名班级课程(免费)" : "加入该班级需先购买班级课程", isFree ? "免费报名" : "去购买");
    }

    @Override
    void onConfirm() {
        dismiss();
        if (onJoinClickListener != null) onJoinClickListener.onJoinClassClick();
    }

    public void setOnJoinClickListener(OnJoinClickListener onJoinClickListener) {
        this.onJoinClickListener = onJoinClickListener;
    }

    public interface OnJoinClickListener {
        void onJoinClassClick();
    }
}
