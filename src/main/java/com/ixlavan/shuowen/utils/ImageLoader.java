/*
 * Both public methods take a Glide RequestManager from their owner, a Context or a Fragment, and
 * pass it to one shared loader. That ties each request to the owner's lifecycle, so Glide stops it
 * when the owner is destroyed.
 */
package com.ixlavan.shuowen.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads network images into views with Glide, tied to the given screen's lifecycle. A
 * placeholder of 0 means none.
 */
public class ImageLoader {
    public static void displayImage(Context context, String url, ImageView imageView, int placeholder) {
        load(Glide.with(context), url, imageView, placeholder);
    }

    public static void loadImage(Fragment fragment, String url, int placeholder, ImageView imageView) {
        load(Glide.with(fragment), url, imageView, placeholder);
    }

    private static void load(RequestManager manager, String url, ImageView imageView, int placeholder) {
        RequestBuilder<Drawable> request = manager.load(url);
        // A nonzero resource is shown while the image loads and again if the load fails.
        if (placeholder != 0) {
            request = request.apply(new RequestOptions().placeholder(placeholder).error(placeholder));
        }
        // into replaces any earlier request on the same ImageView, so a reused view does not end
        // up showing an older image.
        request.into(imageView);
    }
}
