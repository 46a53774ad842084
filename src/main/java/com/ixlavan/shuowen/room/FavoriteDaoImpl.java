/*
 * Implements each FavoriteDao method on top of RoomDatabase. Writes use statements built once in
 * the constructor and run inside a transaction. Reads acquire a pooled RoomSQLiteQuery, walk a
 * cursor, and release both in finally. Every method first asserts it is not inside a suspending
 * transaction and blocks the calling thread. getAll and findByWord turn each row into a Favorite
 * through one shared mapping method.
 */
package com.ixlavan.shuowen.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation of FavoriteDao, written as Room's processor would write it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDaoImpl implements FavoriteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Favorite> __insertionAdapterOfFavorite;

  // Each delete statement is compiled once and reused: acquire hands it out, and release must
  // follow so the next call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByWord;

  public FavoriteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binds a Favorite's fields to the six placeholders in the same column order as the query.
    this.__insertionAdapterOfFavorite = new EntityInsertionAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL so SQLite assigns a fresh rowid.
        return "INSERT OR REPLACE INTO `sw_favorite` (`id`,`word`,`wordId`,`pinyin`,`zongbihua`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        stmt.bindLong(1, value.getId());
        // word and pinyin are nullable TEXT columns, so a null value is stored as NULL rather than
        // bound as a string.
        if (value.getWord() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWord());
        }
        stmt.bindLong(3, value.getWordId());
        if (value.getPinyin() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPinyin());
        }
        stmt.bindLong(5, value.getZongbihua());
        stmt.bindLong(6, value.getCreateTime());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from sw_favorite where id=?";
      }
    };
    this.__preparedStmtOfDeleteByWord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from sw_favorite where word=?";
      }
    };
  }

  @Override
  public long insert(final Favorite favorite) {
    __db.assertNotSuspendingTransaction();
    // The insert commits only if insertAndReturnId finishes. An exception skips
    // setTransactionSuccessful, so endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      // Returns the assigned or kept row id. For example, a new favourite inserted after ids 1 to
      // 6 have been used gets 7.
      long _result = __insertionAdapterOfFavorite.insertAndReturnId(favorite);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction starts. release in finally returns the statement to
    // the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteByWord(final String word) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByWord.acquire();
    // A null word binds NULL, and word=NULL is never true in SQL, so this deletes nothing.
    if (word == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, word);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByWord.release(_stmt);
    }
  }

  @Override
  public List<Favorite> getAll() {
    // Newest first, by createTime.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from sw_favorite order by createTime desc", 0);
    // The pooled query and the cursor are both released in finally, even when reading a row
    // throws.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the row count so the list never grows while it is filled.
      final List<Favorite> _result = new ArrayList<Favorite>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__readFavorite(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Favorite findByWord(final String word) {
    // The 1 is the number of bind arguments the pooled query must hold.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from sw_favorite where word=?", 1);
    if (word == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, word);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No match returns null.
      return _cursor.moveToFirst() ? __readFavorite(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks each column up by name, so the mapping does not depend on the column order of select *.
  // A column that is missing makes the lookup throw.
  private Favorite __readFavorite(Cursor _cursor) {
    final Favorite _item = new Favorite();
    _item.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
    final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
    // isNull is checked first so that a NULL word or pinyin stays null on the Favorite.
    _item.setWord(_cursor.isNull(_cursorIndexOfWord) ? null : _cursor.getString(_cursorIndexOfWord));
    _item.setWordId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "wordId")));
    final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
    _item.setPinyin(_cursor.isNull(_cursorIndexOfPinyin) ? null : _cursor.getString(_cursorIndexOfPinyin));
    _item.setZongbihua(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "zongbihua")));
    _item.setCreateTime(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "createTime")));
    return _item;
  }
}
