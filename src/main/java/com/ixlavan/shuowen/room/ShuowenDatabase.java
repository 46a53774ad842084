package com.ixlavan.shuowen.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * The app's Room database: favourites and search history. ShuowenDatabase_Impl is its
 * hand-written implementation.
 */
@Database(entities = {Favorite.class, SearchHistory.class}, version = 1, exportSchema = false)
public abstract class ShuowenDatabase extends RoomDatabase {
    public abstract FavoriteDao favoriteDao();

    public abstract SearchHistoryDao searchHistoryDao();
}
