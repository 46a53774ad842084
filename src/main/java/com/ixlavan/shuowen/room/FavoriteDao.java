/*
 * Room DAO over sw_favorite: lists, inserts and looks up saved words, and deletes them by row id
 * or by word.
 */
package com.ixlavan.shuowen.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * The saved words; FavoriteDaoImpl is its hand-written Room implementation.
 */
@Dao
public interface FavoriteDao {
    @Query("select * from sw_favorite order by createTime desc")
    List<Favorite> getAll();

    /**
     * REPLACE lets a favourite with an existing id overwrite that row; the returned long is the
     * row id that was written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Favorite favorite);

    @Query("select * from sw_favorite where word=?")
    Favorite findByWord(String word);

    @Query("delete from sw_favorite where id=?")
    void deleteById(int id);

    @Query("delete from sw_favorite where word=?")
    void deleteByWord(String word);
}
