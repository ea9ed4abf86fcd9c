/*
 * Shows replies as one spannable text, one line per CommentInfo, capped at maxlines with a
 * trailing more link. setData builds the text from the colours and strings current at that moment,
 * so setters called later take effect only on the next setData. Each name, the talk word and the
 * comment is a ClickableSpan with its own colour and no underline. LinkMovementMethod routes taps
 * on the spans to the listener, and the view's own click listener reports onOtherClick.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.support.v7.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Replies folded under an answer, one line each: "name 回复 toName: text". Names and lines are
 * clickable; past maxlines a "more" link reports onCheckAllClick.
 */
public class CommentListTextView extends AppCompatTextView {
    /**
     * By default every reply is shown and the more link never appears; with maxlines 3 and 5
     * replies, three lines plus the more link are shown.
     */
    private int maxlines = Integer.MAX_VALUE;
    private String moreStr = "";
    /**
     * The word placed between the two names, with a space on each side of it.
     */
    private String talkStr = "";
    private int nameColor = Color.GRAY;
    private int commentColor = Color.BLACK;
    private int talkColor = Color.BLACK;
    private List<CommentInfo> data = new ArrayList<>();
    private onCommentListener listener;

    public CommentListTextView(Context context) {
        this(context, null);
    }

    public CommentListTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The ClickableSpans receive taps only because of this movement method.
        setMovementMethod(LinkMovementMethod.getInstance());
        setOnClickListener(v -> {
            if (listener != null) listener.onOtherClick();
        });
    }

    public void setMaxlines(int maxlines) {
        this.maxlines = maxlines;
    }

    public void setMoreStr(String moreStr) {
        this.moreStr = moreStr;
    }

    public void setNameColor(int nameColor) {
        this.nameColor = nameColor;
    }

    public void setCommentColor(int commentColor) {
        this.commentColor = commentColor;
    }

    public void setTalkStr(String talkStr) {
        this.talkStr = talkStr;
    }

    public void setTalkColor(int talkColor) {
        this.talkColor = talkColor;
    }

    public void setonCommentListener(onCommentListener listener) {
        this.listener = listener;
    }

    public void setData(List<CommentInfo> data) {
        // A null list becomes empty and gives an empty text; the given list is kept, not copied.
        this.data = data == null ? new ArrayList<>() : data;
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Math.min guards against a maxlines larger than the list; a maxlines of 0 shows no reply
        // lines and, when replies exist, only the more link.
        int shown = Math.min(maxlines, this.data.size());
        for (int i = 0; i < shown; i++) {
            // Copies for the click lambdas, which run later on a tap.
            final int position = i;
            final CommentInfo info = this.data.get(i);
            if (i > 0) sb.append('\n');
            int lineStart = sb.length();
            // These lambdas call the listener without a null check; the span runs them only while
            // a listener is set.
            append(sb, info.getNickname(), nameColor, () -> listener.onNickNameClick(position, info));
            // The talk word and second name appear only for a reply to someone; a null or empty
            // tonickname gives "name: text".
            if (info.getTonickname() != null && !info.getTonickname().isEmpty()) {
                append(sb, " " + talkStr + " ", talkColor, null);
                append(sb, info.getTonickname(), nameColor, () -> listener.onToNickNameClick(position, info));
            }
            // A null comment still yields ": ", so every line carries the colon.
            append(sb, ": " + (info.getComment() == null ? "" : info.getComment()), commentColor,
                    () -> listener.onCommentItemClick(position, info));
            if (sb.length() == lineStart) sb.append(' ');
        }
        // The more link appears only when replies were cut, e.g. 5 replies with maxlines 3; it
        // uses the name colour.
        if (this.data.size() > maxlines) {
            sb.append('\n');
            append(sb, moreStr, nameColor, () -> listener.onCheckAllClick());
        }
        setText(sb);
    }

    private void append(SpannableStringBuilder sb, String text, final int color, final Runnable click) {
        // Null or empty text adds neither text nor span, so a missing nickname leaves no clickable
        // area.
        if (text == null || text.isEmpty()) return;
        int start = sb.length();
        sb.append(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps each span to its own text, so later appends do not
        // stretch it.
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The talk word passes a null click and so only takes its colour; the listener is
                // checked at tap time, so one set after setData still gets the callbacks.
                if (click != null && listener != null) click.run();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the link colour and underline that ClickableSpan would otherwise draw.
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface onCommentListener {
        void onOtherClick();

        void onToNickNameClick(int position, CommentInfo commentInfo);

        void onNickNameClick(int position, CommentInfo commentInfo);

        void onCommentItemClick(int position, CommentInfo commentInfo);

        void onCheckAllClick();
    }

    /**
     * The text setters return this so they can be chained, while the id setters return nothing;
     * the ids are stored but this view does not read them.
     */
    public static class CommentInfo {
        private String comment;
        private String nickname;
        private String tonickname;
        private int nickNameId;
        private int tonickNameId;

        public CommentInfo setComment(String comment) {
            this.comment = comment;
            return this;
        }

        public CommentInfo setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public CommentInfo setTonickname(String tonickname) {
            this.tonickname = tonickname;
            return this;
        }

        public void setNickNameId(int nickNameId) {
            this.nickNameId = nickNameId;
        }

        public void setTonickNameId(int tonickNameId) {
            this.tonickNameId = tonickNameId;
        }

        public String getComment() { return comment; }
        public String getNickname() { return nickname; }
        public String getTonickname() { return tonickname; }
        public int getNickNameId() { return nickNameId; }
        public int getTonickNameId() { return tonickNameId; }
    }
}
