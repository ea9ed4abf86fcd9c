/*
 * Wraps the Glide 3 calls the screens share. The circle and rounded loaders both go through
 * loadRounded, which loads a bitmap and wraps it in a RoundedBitmapDrawable before setting it on
 * the view.
 */
package com.talrivel.leyikao.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.talrivel.leyikao.R;

/** Image loading through Glide 3. */
public class GlideUtil {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // No placeholder or error drawable is set here.
        Glide.with(context).load(url).crossFade().into(imageView);
    }

    public static void loadCourseImage(Context context, String url, ImageView imageView) {
        // The same default picture serves as both placeholder and error image.
        Glide.with(context).load(url).placeholder(R.drawable.default_course_img)
                .error(R.drawable.default_course_img).centerCrop().crossFade().into(imageView);
    }

    public static void loadCircleHeadImage(Context context, String url, ImageView imageView) {
        // The radius of 0 is unused, because circle mode ignores it.
        loadRounded(context, url, imageView, 0, true);
    }

    public static void loadRoundedImage(Context context, String url, ImageView imageView) {
        loadRounded(context, url, imageView, 8, false);
    }

    private static void loadRounded(Context context, String url, ImageView imageView, int radiusDp, boolean circle) {
        // Converts dp to pixels, so 8 dp at density 2 gives a 16 px corner.
        float radius = radiusDp * context.getResources().getDisplayMetrics().density;
        // asBitmap is needed because the target must receive a Bitmap for
        // RoundedBitmapDrawableFactory. The avatar placeholder is used in both modes, including
        // rounded non-head images.
        Glide.with(context).load(url).asBitmap().placeholder(R.drawable.me_default_avatar)
                .error(R.drawable.me_default_avatar).centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Built with the view's Resources so that the drawable uses that display's
                        // density.
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        if (circle) {
                            drawable.setCircular(true);
                        } else {
                            drawable.setCornerRadius(radius);
                        }
                        imageView.setImageDrawable(drawable);
                    }
                });
    }
}
