package com.ixlavan.shuowen.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random device id made on first use and kept in preferences, so it stays the same across
 * starts and holds no hardware identifier.
 */
public class UuidManager {
    private static final String PREFS_NAME = "uuid";
    private static final String KEY_UUID = "uuid";

    public String getUuid(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
