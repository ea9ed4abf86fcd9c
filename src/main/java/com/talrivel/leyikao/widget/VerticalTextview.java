/*
 * Cycles through a list of strings on one line, sliding each new text up into place. A main-looper
 * Handler reposts the next Runnable every stillTime ms. Each run advances currentId through
 * textList with wrap-around, writes the text into the hidden child and switches to it. makeView
 * reads textSize, padding and textColor only when the factory first creates the children, so
 * setText must come before startAutoScroll for its style to apply. startAutoScroll and
 * stopAutoScroll add and remove the repeating post, and detaching from the window also removes it.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/** A one-line ticker: shows the texts of a list in turn, each sliding up from below. */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Bound to the main looper, so next always touches the views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> textList = new ArrayList<>();
    private float textSize = 12;
    private int padding;
    private int textColor = 0xff333333;
    private long stillTime = 3000;
    /**
     * Index in textList of the text on show; -1 means nothing has been shown yet, and
     * startAutoScroll then shows the first text at once.
     */
    private int currentId = -1;
    private OnItemClickListener itemClickListener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!textList.isEmpty()) {
                // With 3 texts, 2 wraps to 0; from -1 the first run shows index 0.
                currentId = (currentId + 1) % textList.size();
                // written into the child about to be shown, then shown
                int shown = getDisplayedChild() == 0 ? 1 : 0;
                ((TextView) getChildAt(shown)).setText(textList.get(currentId));
                // Switching the displayed child plays the in and out animations set by
                // setAnimTime.
                setDisplayedChild(shown);
            }
            // Reposts even when the list is empty, so texts set later start showing without
            // another start call; the chain only stops through removeCallbacks.
            handler.postDelayed(this, stillTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            // currentId is still -1 before the first text shows, so taps before then report
            // nothing.
            if (itemClickListener != null && !textList.isEmpty() && currentId >= 0) {
                itemClickListener.onItemClick(currentId % textList.size());
            }
        });
    }

    /** Text size in sp, horizontal padding in px and the colour resource of the text. */
    public void setText(float textSize, int padding, int textColorRes) {
        this.textSize = textSize;
        this.padding = padding;
        // textColorRes is a resource id, resolved here to a colour value.
        this.textColor = getResources().getColor(textColorRes);
        // The factory is installed once. If the children already exist, the new size, padding and
        // colour do not reach them.
        if (getChildCount() == 0) {
            setFactory(this);
        }
    }

    public void setAnimTime(long animDuration) {
        // The incoming text moves from one own height below up to its place; the outgoing one
        // moves from its place to one height above. Both use the same duration.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextStillTime(long time) {
        this.stillTime = time;
    }

    /** Replaces the texts; the ticker starts again at the first one. */
    public void setTextList(ArrayList<String> titles) {
        textList.clear();
        textList.addAll(titles);
        // Resets to -1, so a later startAutoScroll shows the first text at once; a chain already
        // running reaches index 0 on its next tick.
        currentId = -1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void startAutoScroll() {
        // Removing any pending post first keeps two chains from running side by side when start is
        // called twice.
        handler.removeCallbacks(next);
        if (getChildCount() == 0) {
            setFactory(this);
        }
        // the first text shows at once; a restart (the screen shown again) keeps the one on show
        if (currentId < 0) {
            // Runs synchronously, showing textList[0] at once, and next schedules itself from
            // there.
            next.run();
        } else {
            handler.postDelayed(next, stillTime);
        }
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(next);
    }

    /** The text on show, or "" before the first one. */
    public CharSequence getCurrentText() {
        View v = getCurrentView();
        // With no factory there are no children, so this returns "".
        return v instanceof TextView ? ((TextView) v).getText() : "";
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the repeating post when the view leaves the window; startAutoScroll must be called
        // again to resume.
        handler.removeCallbacks(next);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        t.setMaxLines(1);
        t.setPadding(padding, 0, padding, 0);
        t.setTextColor(textColor);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return t;
    }
}
