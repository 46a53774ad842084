/*
 * Room entity stored as one row of sw_search_history, with the searched text in the search_key
 * column.
 */
package com.ixlavan.shuowen.room;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A searched key and when it was searched.
 */
@Entity(tableName = "sw_search_history")
public class SearchHistory {
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = "search_key")
    private String searchKey;
    /**
     * Ordering key: getAllSearchHistory lists rows with the largest value first.
     */
    private long createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
