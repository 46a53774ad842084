/*
 * Supplies ShuowenDatabase with its open helper, its invalidation tracker and its DAOs. Room calls
 * createOpenHelper. Its callback creates both tables in a new file and stores the opened database
 * for tracking. The DAO getters build each DAO on first use and return that same instance
 * afterwards.
 */
package com.ixlavan.shuowen.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room implementation of ShuowenDatabase, written as Room's processor would write it: Room finds
 * it by the _Impl suffix.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShuowenDatabase_Impl extends ShuowenDatabase {
  // volatile so a DAO published under the lock is seen fully built by threads that take the
  // unlocked path in the getters.
  private volatile FavoriteDao _favoriteDao;

  private volatile SearchHistoryDao _searchHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries the schema version, matching version 1 on @Database. The string passed
    // after the delegate is the identity hash that RoomOpenHelper checks against the one stored in
    // the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The NOT NULL flags follow the entity fields: primitive fields are NOT NULL, while String
        // fields may hold NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sw_favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT, `wordId` INTEGER NOT NULL, `pinyin` TEXT, `zongbihua` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sw_search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_key` TEXT, `createTime` INTEGER NOT NULL)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `sw_favorite`");
        _db.execSQL("DROP TABLE IF EXISTS `sw_search_history`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened database on the RoomDatabase and starts change tracking for the tables
        // named in createInvalidationTracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }
    }, "shuowen_room_1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The tables watched for changes; every table that the DAOs write has to be listed here.
    return new InvalidationTracker(this, "sw_favorite", "sw_search_history");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread. Both deletes share one transaction, so the two tables are
    // emptied together or not at all.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `sw_favorite`");
      _db.execSQL("DELETE FROM `sw_search_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public FavoriteDao favoriteDao() {
    // Double-checked: the unlocked read serves calls after the first, and the locked re-check
    // keeps two threads from each building a DAO.
    if (_favoriteDao != null) {
      return _favoriteDao;
    }
    synchronized (this) {
      if (_favoriteDao == null) {
        _favoriteDao = new FavoriteDaoImpl(this);
      }
      return _favoriteDao;
    }
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    }
    synchronized (this) {
      if (_searchHistoryDao == null) {
        _searchHistoryDao = new SearchHistoryDaoImpl(this);
      }
      return _searchHistoryDao;
    }
  }
}
