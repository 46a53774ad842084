/*
 * Room DAO over sw_search_history: adds entries, deletes one by id, lists all of them and finds
 * one by its key.
 */
package com.ixlavan.shuowen.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * The search history; SearchHistoryDaoImpl is its Room implementation.
 */
@Dao
public interface SearchHistoryDao {
    /**
     * REPLACE lets an entry with an existing id overwrite that row; the returned long is the row
     * id that was written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertSearchHistory(SearchHistory searchHistory);

    @Query("delete from sw_search_history where id=?")
    void deleteSearchHistoryById(int id);

    @Query("select * from sw_search_history order by createTime desc")
    List<SearchHistory> getAllSearchHistory();

    /**
     * Returns a single entry, or null when no row has the key.
     */
    @Query("select * from sw_search_history where search_key=?")
    SearchHistory getSearchHistoryByKey(String searchKey);
}
