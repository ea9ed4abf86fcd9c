// Stand-in for RichText (com.zzhoujay.richtext; not served by any registry here): renders HTML into a TextView with android.text.Html, loads its images with Glide and reports image taps.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RichText {
    private static final List<RichText> active = new ArrayList<>();
    private final RichTextConfig config;
    private final TextView textView;
    private final Object tag;
    private final ArrayList<String> imageUrls = new ArrayList<>();
    private final List<ImageHolder> holders = new ArrayList<>();
    private final List<HolderDrawable> drawables = new ArrayList<>();
    private int pending;
    private boolean cancelled;

    RichText(RichTextConfig config, TextView textView) {
        this.config = config;
        this.textView = textView;
        this.tag = textView.getContext();
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return fromHtml(source);
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    /** Images are cached by Glide; nothing else needs a cache directory. */
    public static void initCacheDir(Context context) {
    }

    /** Stops the image loads of the renderings made for this tag (the TextView's context). */
    public static void clear(Object tag) {
        for (Iterator<RichText> it = active.iterator(); it.hasNext(); ) {
            RichText rt = it.next();
            if (rt.tag == tag) {
                rt.cancelled = true;
                it.remove();
            }
        }
    }

    /** Stops the image loads of every rendering. */
    public static void recycle() {
        for (RichText rt : active) rt.cancelled = true;
        active.clear();
    }

    void generateAndSet() {
        Html.ImageGetter getter = source -> {
            holders.add(new ImageHolder(source, imageUrls.size()));
            imageUrls.add(source);
            HolderDrawable d = new HolderDrawable();
            drawables.add(d);
            return d;
        };
        Spanned spanned = Html.fromHtml(config.source == null ? "" : config.source, Html.FROM_HTML_MODE_LEGACY, getter, null);
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);
        boolean clickable = config.clickable == 0 ? config.onImageClickListener != null : config.clickable > 0;
        if (clickable) {
            ImageSpan[] spans = ssb.getSpans(0, ssb.length(), ImageSpan.class);
            for (ImageSpan span : spans) {
                final int position = drawables.indexOf(span.getDrawable());
                if (position < 0) continue;
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (config.onImageClickListener != null) config.onImageClickListener.imageClicked(imageUrls, position);
                    }
                }, ssb.getSpanStart(span), ssb.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(ssb);
        pending = holders.size();
        if (pending == 0) {
            if (config.callback != null) config.callback.done(true);
            return;
        }
        active.add(this);
        for (int i = 0; i < holders.size(); i++) load(holders.get(i), drawables.get(i));
    }

    private void load(final ImageHolder holder, final HolderDrawable drawable) {
        if (config.fixCallback != null) {
            config.fixCallback.onInit(holder);
            config.fixCallback.onLoading(holder);
        }
        Glide.with(textView.getContext()).load(holder.getSource()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                if (cancelled) return;
                ImageHolder.SizeHolder size = new ImageHolder.SizeHolder(bitmap.getWidth(), bitmap.getHeight());
                if (config.fixCallback != null) config.fixCallback.onSizeReady(holder, bitmap.getWidth(), bitmap.getHeight(), size);
                holder.setSize(size.getWidth(), size.getHeight());
                if (config.fixCallback != null) config.fixCallback.onImageReady(holder, bitmap.getWidth(), bitmap.getHeight());
                show(drawable, new BitmapDrawable(textView.getResources(), bitmap), holder.getWidth(), holder.getHeight());
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (cancelled) return;
                if (config.fixCallback != null) config.fixCallback.onFailure(holder, e);
                Drawable error = config.errorImage == null ? null : config.errorImage.getDrawable(holder, config, textView);
                if (error != null) show(drawable, error, error.getIntrinsicWidth(), error.getIntrinsicHeight());
                else finishOne();
            }
        });
    }

    private void show(HolderDrawable drawable, Drawable image, int width, int height) {
        if (width <= 0 || height <= 0) {
            width = Math.max(image.getIntrinsicWidth(), 1);
            height = Math.max(image.getIntrinsicHeight(), 1);
        }
        int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (available <= 0) available = textView.getResources().getDisplayMetrics().widthPixels;
        boolean fit = config.autoFix || config.scaleType == ImageHolder.ScaleType.fit_center
                || config.scaleType == ImageHolder.ScaleType.fit_auto || config.scaleType == ImageHolder.ScaleType.fit_xy;
        if (config.scaleType == ImageHolder.ScaleType.fit_xy || (fit && width > available)) {
            height = (int) ((long) height * available / width);
            width = available;
        }
        drawable.inner = image;
        image.setBounds(0, 0, width, height);
        drawable.setBounds(0, 0, width, height);
        textView.setText(textView.getText());
        finishOne();
    }

    private void finishOne() {
        if (--pending > 0) return;
        active.remove(this);
        if (config.callback != null) config.callback.done(true);
    }

    private static class HolderDrawable extends Drawable {
        Drawable inner;

        @Override
        public void draw(Canvas canvas) {
            if (inner != null) inner.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
