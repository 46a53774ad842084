/*
 * Caches the session cookie in a static field backed by the cookie_save preferences. Saving and
 * clearing update both, while loading reads the file only when the cache is empty.
 */
package com.ixlavan.shuowen.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class CookieManager {

    private static String currentCookie = "";

    private static final String COOKIE_SAVE = "cookie_save";
    private static final String COOKIE = "cookie";

    public static void clearCookie(Context context) {
        currentCookie = "";
        SharedPreferences sp = context.getSharedPreferences(COOKIE_SAVE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // An empty string is stored instead of removing the key, and loadCookie treats empty as
        // absent.
        editor.putString(COOKIE,"");
        editor.apply();
    }

    public static String getCurrentCookie() {
        return currentCookie;
    }

    public static String loadCookie(Context context){
        // Once the cache holds a non-empty cookie, the file is not read again.
        if (TextUtils.isEmpty(currentCookie)) {
            SharedPreferences sp = context.getSharedPreferences(COOKIE_SAVE, Context.MODE_PRIVATE);
            currentCookie = sp.getString(COOKIE,"");
        }
        return currentCookie;
    }

    public static void saveCookie(Context context, String cookie){
        currentCookie = cookie;
        SharedPreferences sp = context.getSharedPreferences(COOKIE_SAVE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(COOKIE,cookie);
        editor.apply();
    }

}
