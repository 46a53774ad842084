/*
 * Keeps one screen's Context so callers pass only the URL, view and placeholder; the loading
 * itself is ImageLoader.displayImage.
 */
package com.ixlavan.shuowen.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads images for the views of one screen.
 */
public class ImageViewLoader {
    private final Context context;

    public ImageViewLoader(Context context) {
        this.context = context;
    }

    public void display(String url, ImageView imageView, int placeholder) {
        ImageLoader.displayImage(context, url, imageView, placeholder);
    }
}
