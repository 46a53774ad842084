/*
 * Each method builds a Toast and shows it at once, with separate overloads for string resource ids
 * and plain text. showShortToastRes only forwards to showShort, and showMessage only forwards to
 * showLongToast.
 */
package com.ixlavan.shuowen.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts from a string resource or a text.
 */
public class ToastUtils {
    /**
     * resId must name an existing string resource; makeText looks it up and throws when it is
     * missing.
     */
    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToastRes(Context context, int resId) {
        showShort(context, resId);
    }

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showMessage(Context context, String text) {
        showLongToast(context, text);
    }
}
