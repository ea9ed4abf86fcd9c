// Stand-in for SuperCalendar (com.ldf.calendar; not served by any registry here): a day cell view built from a layout; subclasses render it.
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ldf.calendar.interf.IDayRenderer;

public abstract class DayView extends RelativeLayout implements IDayRenderer {
    protected Day day;
    protected Context context;
    protected int layoutResource;

    public DayView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        this.context = context;
        this.layoutResource = layoutResource;
    }

    @Override
    public void refreshContent() {
        invalidate();
    }

    @Override
    public void drawDay(Canvas canvas, Day day) {
        this.day = day;
        refreshContent();
        int save = canvas.save();
        canvas.translate(day.getPosCol() * getWidth(), day.getPosRow() * getHeight());
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
