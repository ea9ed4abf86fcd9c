package com.talrivel.leyikao.widget;

import android.content.Context;

/** Offers to build a free paper again by the rules of the user's last one. */
public class GroupExamRecordPop extends ExamConfirmPop {
    private OnRecordClickListener onRecordClickListener;

    public interface OnRecordClickListener {
        void onRecordClick();
    }

    public GroupExamRecordPop(Context context) {
        super(context);
        setTexts("提示", "您有上次的自由组卷记录,是否按上次的规则组卷?", "重新设置", "按上次组卷");
    }

    public void setOnRecordClickListener(OnRecordClickListener listener) {
        this.onRecordClickListener = listener;
    }

    @Override
    protected void onRightClick() {
        if (onRecordClickListener != null) {
            onRecordClickListener.onRecordClick();
        } else {
            dismiss();
        }
    }
}
