package com.ixlavan.shuowen.room;

import android.content.Context;

import androidx.room.Room;

/**
 * Opens the one Room database of the app and hands out its DAOs. Calls block, so they run off
 * the main thread.
 */
public class ShuowenDatabaseManager {
    private static final String DATABASE_NAME = "shuowen_room.db";
    private static ShuowenDatabaseManager instance;

    private final ShuowenDatabase database;

    private ShuowenDatabaseManager(Context context) {
        database = Room.databaseBuilder(context.getApplicationContext(), ShuowenDatabase.class, DATABASE_NAME).build();
    }

    public static synchronized ShuowenDatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new ShuowenDatabaseManager(context);
        }
        return instance;
    }

    public FavoriteDao getFavoriteDao() {
        return database.favoriteDao();
    }
}
