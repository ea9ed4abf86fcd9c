/*
 * A top-anchored popup that builds its two radio groups in code, one for course type and one for
 * year, each led by an "all" option, and hands the keys of the checked buttons to the listener
 * when OK is pressed, then closes. Each button carries its key as a tag, so the shown label and
 * the key passed on can differ. Reset, which also runs on construction, checks the first button of
 * both groups.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.util.Constant;

import java.util.Calendar;

import razerdp.basepopup.BasePopupWindow;

/** Filter by course type and year; OK hands both on ("全部" = no filter). */
public class FilterPop extends BasePopupWindow {

    private final RadioGroup typeGroup;
    private final RadioGroup yearGroup;
    private OnFilterOKClickListener onFilterOKClickListener;

    public FilterPop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        String all = context.getString(R.string.all_course);
        typeGroup = (RadioGroup) findViewById(R.id.pop_filter_type_group);
        // labels and keys are parallel arrays: index i is shown as labels[i] and handed on as
        // keys[i].
        String[] labels = {all, "视频课", "直播课", "图文课", "套餐课"};
        String[] keys = {all, Constant.VIDEO, Constant.LIVE, Constant.COLUMNS, Constant.PACKAGE};
        for (int i = 0; i < labels.length; i++) {
            addOption(typeGroup, labels[i], keys[i]);
        }
        yearGroup = (RadioGroup) findViewById(R.id.pop_filter_year_group);
        addOption(yearGroup, all, all);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Four years, counting down from the current year to three years before it.
        for (int y = year; y > year - 4; y--) {
            addOption(yearGroup, String.valueOf(y), String.valueOf(y));
        }
        // Checking the first options here means each group has a checked button, so checkedKey
        // finds a view even if OK is the first tap.
        reset();
        findViewById(R.id.pop_filter_reset).setOnClickListener(v -> reset());
        // The listener gets the type key first, then the year key; the popup closes whether or not
        // a listener is set.
        findViewById(R.id.pop_filter_ok).setOnClickListener(v -> {
            if (onFilterOKClickListener != null) {
                onFilterOKClickListener.onFilterOKClick(checkedKey(typeGroup), checkedKey(yearGroup));
            }
            dismiss();
        });
    }

    private void addOption(RadioGroup group, String label, String key) {
        RadioButton button = new RadioButton(getContext());
        // A unique generated id lets RadioGroup.check and getCheckedRadioButtonId tell the
        // code-built buttons apart.
        button.setId(View.generateViewId());
        button.setText(label);
        button.setTag(key);
        group.addView(button);
    }

    private void reset() {
        typeGroup.check(typeGroup.getChildAt(0).getId());
        yearGroup.check(yearGroup.getChildAt(0).getId());
    }

    private String checkedKey(RadioGroup group) {
        return (String) group.findViewById(group.getCheckedRadioButtonId()).getTag();
    }

    public interface OnFilterOKClickListener {
        void onFilterOKClick(String selectType, String currentYear);
    }

    public void setOnFilterOKClickListener(OnFilterOKClickListener onFilterOKClickListener) {
        this.onFilterOKClickListener = onFilterOKClickListener;
    }

    @Override
    protected Animation initShowAnimation() {
        // Slides in from 600 px above its place over 200 ms.
        TranslateAnimation animation = new TranslateAnimation(0, 0, -600, 0);
        animation.setDuration(200);
        return animation;
    }

    @Override
    public View getClickToDismissView() {
        return findViewById(R.id.pop_filter_outside);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_filter);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }
}
