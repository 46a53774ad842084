package com.ixlavan.shuowen.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's RequestOptions type, as Glide's annotation processor would generate it; GlideRequests
 * stores its default options as this type. The app adds no option methods, so it has no members
 * of its own.
 */
public final class GlideOptions extends RequestOptions {
}
