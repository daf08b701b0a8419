/*
 * Sets the image-display operations the app calls: load from a drawable resource or a path, with
 * variants for size, caching, placeholder, GIF and rounded images, plus a memory-cache hook. It
 * extends Serializable, so a loader can be passed as a Serializable extra.
 */
package com.lorbedex.guaguagou.imageLoader;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Context context, int drawable, ImageView imageView);

    /**
     * In the Glide implementation, centerCrop chooses a center crop to width by height over a
     * plain resize.
     */
    void displayImage(Context context, String path, ImageView imageView, int width, int height, boolean centerCrop);

    void displayImage(Context context, String path, ImageView imageView, boolean isCache);

    /**
     * drawable is the loading placeholder, not the image to display.
     */
    void displayImage(Context context, String path, ImageView imageView, int drawable, boolean isCache);

    void displayGif(Context context, String path, ImageView imageView);

    void displayRoundImage(Context context, String url, int ovalNumber, ImageView imageView);

    void displayNoPlaceImage(Context context, String path, ImageView imageView);

    void clearMemoryCache();

}
