/*
 * Renders one day cell of the calendar widget. Each refreshContent sets the day number or the
 * today label, then the text colour and selected background from the cell's state, then a marker
 * driven by Utils.loadMarkData, before DayView finishes. The steps run in that order, so
 * renderSelect overrides the colour renderToday chose.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.talrivel.leyikao.R;

import java.util.Map;

/**
 * Explain : 刷新自定义的日历数据
 */
public class CheckInCustomDayView extends DayView {
    /**
     * Default-constructed once per view and compared with each day, by equals in the render
     * methods and by toString in renderMarker.
     */
    private final CalendarDate today = new CalendarDate();

    private TextView dateTv;
    private ImageView marker;
    private View selectedBackground;
    private View todayBackground;

    public CheckInCustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateTv = (TextView) findViewById(R.id.date);
        marker = (ImageView) findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
    }

    @Override
    public void refreshContent() {
        renderToday(day.getDate());
        renderSelect(day.getState());
        renderMarker(day.getDate(), day.getState());
        super.refreshContent();
    }

    /**
     * The marker shows only for days whose toString is a key in the mark data and which are
     * neither selected nor today. A value of "0" leaves it enabled, and any other value disables
     * it.
     */
    private void renderMarker(CalendarDate date, State state) {
        Map<String, String> loadMarkData = Utils.loadMarkData();
        if (loadMarkData.containsKey(date.toString())) {
            if (state == State.SELECT || date.toString().equals(today.toString())) {
                marker.setVisibility(GONE);
            } else {
                marker.setVisibility(VISIBLE);
                String value = loadMarkData.get(date.toString());
                if (value.equals("0")) {
                    marker.setEnabled(true);
                } else {
                    marker.setEnabled(false);
                }
            }
        } else {
            marker.setVisibility(GONE);
        }
    }

    /**
     * Example: today while selected stays col_5282ea; today unselected in the current month ends
     * col_333333, replacing the blue from renderToday; days of the previous or next month turn
     * white.
     */
    private void renderSelect(State state) {
        if (state == State.SELECT) {
            selectedBackground.setVisibility(VISIBLE);
            if (day.getDate().equals(today)) {
                dateTv.setTextColor(getResources().getColor(R.color.col_5282ea));
            } else {
                dateTv.setTextColor(getResources().getColor(R.color.col_333333));
            }
        } else if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
            selectedBackground.setVisibility(GONE);
            dateTv.setTextColor(getResources().getColor(R.color.white));
        } else {
            selectedBackground.setVisibility(GONE);
            if (day.getDate().equals(today)) {
                dateTv.setTextColor(getResources().getColor(R.color.col_333333));
            } else {
                dateTv.setTextColor(getResources().getColor(R.color.col_333333));
            }
        }
    }

    /**
     * A null date leaves the text untouched; todayBackground is hidden on both branches.
     */
    private void renderToday(CalendarDate date) {
        if (date != null) {
            if (date.equals(today)) {
                dateTv.setText("今");
                todayBackground.setVisibility(GONE);
                dateTv.setTextColor(getResources().getColor(R.color.col_5282ea));
            } else {
                dateTv.setText(date.day + "");
                todayBackground.setVisibility(GONE);
            }
        }
    }

    /**
     * Builds a fresh view from the same context and layout, so the copy has its own child views.
     */
    @Override
    public IDayRenderer copy() {
        return new CheckInCustomDayView(context, layoutResource);
    }
}
