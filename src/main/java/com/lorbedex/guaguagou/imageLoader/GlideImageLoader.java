/*
 * Implements ImageLoader on top of Glide, behind one lazily created shared instance. Each
 * path-based method returns without loading for a null or empty path and sends paths ending in
 * ".gif" to displayGif. Other images load as bitmaps with a placeholder or error drawable. Disk
 * caching is NONE for sized and no-placeholder loads, SOURCE or NONE by the isCache flag, and ALL
 * for drawable resources and rounded images.
 */
package com.lorbedex.guaguagou.imageLoader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.lorbedex.guaguagou.R;
import com.hyphenate.easeui.utils.GlideRoundTransform;

public class GlideImageLoader implements ImageLoader {

    public static ImageLoader instance;

    /**
     * Creates the loader on the first call and returns the same object on later calls.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new GlideImageLoader();
        }
        return instance;
    }

    @Override
    public void displayImage(Context context, int drawable, ImageView imageView) {
        Glide.with(context)
                .load(drawable)
                .asBitmap()
                .error(R.mipmap.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

    }

    @Override
    public void displayImage(Context context, String path, ImageView imageView, int width, int height, boolean isFitCenter) {
        if (path == null || path.equals("")) return;
        // The GIF test compares only the last four characters and is case-sensitive. For example,
        // "a/b.gif" goes to displayGif, while "a/b.GIF" is loaded as a still bitmap.
        if (path.substring(path.length() - 4).equals(".gif")) {
            displayGif(context, path, imageView);
        } else {
            // When the flag is set, the image is center-cropped to the width and height. Otherwise
            // it is only resized to them.
            if (isFitCenter) {
                Glide.with(context)
                        .load(path)
                        .asBitmap()
                        .override(width, height)
                        .centerCrop()
                        .placeholder(R.mipmap.placeholder)
                        .error(R.mipmap.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imageView);
            }else {
                Glide.with(context)
                        .load(path)
                        .asBitmap()
                        .override(width, height)
                        .placeholder(R.mipmap.placeholder)
                        .error(R.mipmap.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imageView);
            }

        }
    }

    @Override
    public void displayImage(Context context, String path, ImageView imageView, boolean isCache) {
        if (path == null || path.equals("")) return;
        if (path.substring(path.length() - 4).equals(".gif")) {
            displayGif(context, path, imageView);
        } else {
            Glide.with(context)
                    .load(path)
                    .asBitmap()
                    .fitCenter()
                    .placeholder(R.mipmap.placeholder)
                    .error(R.mipmap.placeholder)
                    .diskCacheStrategy(isCache ? DiskCacheStrategy.SOURCE : DiskCacheStrategy.NONE)
                    .into(imageView);
        }

    }

    @Override
    public void displayImage(Context context, String path, ImageView imageView, int drawable, boolean isCache) {
        if (path == null || path.equals("")) return;
        if (path.substring(path.length() - 4).equals(".gif")) {
            displayGif(context, path, imageView);
        } else {
            Glide.with(context)
                    .load(path)
                    .asBitmap()
                    .fitCenter()
                    .placeholder(drawable)
                    .error(R.mipmap.placeholder)
                    .diskCacheStrategy(isCache ? DiskCacheStrategy.SOURCE : DiskCacheStrategy.NONE)
                    .into(imageView);
        }

    }

    @Override
    public void displayGif(Context context, String path, ImageView view) {
        Glide.with(context)
                .load(path)
                .asGif()
                .crossFade(500)
                .error(R.mipmap.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(view);
    }

    @Override
    public void displayRoundImage(Context context, String url, int ovalNumber, ImageView imageView) {
        if (url == null || url.equals("")) return;
        if (url.substring(url.length() - 4).equals(".gif")) {
            displayGif(context, url, imageView);
        } else {
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .error(R.mipmap.placeholder)
                    .transform(new BitmapTransformation[]{new GlideRoundTransform(context, ovalNumber)})
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }

    }

    @Override
    public void displayNoPlaceImage(Context context, String path, ImageView imageView) {
        if (path == null || path.equals("")) return;
        if (path.substring(path.length() - 4).equals(".gif")) {
            displayGif(context, path, imageView);
        } else {
            // No placeholder or error drawable is set, so a failed load leaves the view's current
            // content.
            Glide.with(context)
                    .load(path)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        }

    }

    @Override
    public void clearMemoryCache() {

    }
}
