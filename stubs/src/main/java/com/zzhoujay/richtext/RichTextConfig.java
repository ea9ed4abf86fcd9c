// Stand-in for RichText (com.zzhoujay.richtext; not served by any registry here): the settings of one rendering, made by its builder.
package com.zzhoujay.richtext;

import android.widget.TextView;

import com.zzhoujay.richtext.callback.Callback;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

public class RichTextConfig {
    final String source;
    boolean autoFix = true;
    ImageHolder.ScaleType scaleType = ImageHolder.ScaleType.none;
    DrawableGetter errorImage;
    int clickable;
    ImageFixCallback fixCallback;
    OnImageClickListener onImageClickListener;
    /**
     * Stored only: no code in this stub reads resetSize or singleLoad, so setting either changes
     * nothing here, unlike the library, which acts on both when it loads and sizes images.
     */
    boolean resetSize;
    boolean singleLoad = true;
    Callback callback;

    private RichTextConfig(String source) {
        this.source = source;
    }

    public static class RichTextConfigBuild {
        private final RichTextConfig config;

        RichTextConfigBuild(String source) {
            config = new RichTextConfig(source);
        }

        public RichTextConfigBuild autoFix(boolean autoFix) {
            config.autoFix = autoFix;
            return this;
        }

        public RichTextConfigBuild scaleType(ImageHolder.ScaleType scaleType) {
            config.scaleType = scaleType;
            return this;
        }

        public RichTextConfigBuild errorImage(DrawableGetter errorImage) {
            config.errorImage = errorImage;
            return this;
        }

        public RichTextConfigBuild clickable(boolean clickable) {
            config.clickable = clickable ? 1 : -1;
            return this;
        }

        public RichTextConfigBuild fix(ImageFixCallback callback) {
            config.fixCallback = callback;
            return this;
        }

        public RichTextConfigBuild imageClick(OnImageClickListener listener) {
            config.onImageClickListener = listener;
            return this;
        }

        public RichTextConfigBuild resetSize(boolean resetSize) {
            config.resetSize = resetSize;
            return this;
        }

        public RichTextConfigBuild singleLoad(boolean singleLoad) {
            config.singleLoad = singleLoad;
            return this;
        }

        public RichTextConfigBuild done(Callback callback) {
            config.callback = callback;
            return this;
        }

        public RichText into(TextView textView) {
            RichText richText = new RichText(config, textView);
            richText.generateAndSet();
            return richText;
        }
    }
}
