/*
 * Room entity stored as one row of sw_favorite, one column per field. FavoriteDaoImpl writes a
 * Favorite by binding its fields through the getters, and reads one back into a new instance
 * through the setters.
 */
package com.ixlavan.shuowen.room;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A saved word: the character, its server id, readings ('#' between them), total strokes and
 * when it was saved.
 */
@Entity(tableName = "sw_favorite")
public class Favorite {
    /**
     * A new favourite keeps 0 here: the insert binds 0 as NULL, so SQLite picks the id. A nonzero
     * id makes the insert replace the row with that id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = "word")
    private String word;
    private int wordId;
    private String pinyin;
    private int zongbihua;
    /**
     * Ordering key: getAll lists rows with the largest value first.
     */
    private long createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getWordId() {
        return wordId;
    }

    public void setWordId(int wordId) {
        this.wordId = wordId;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getZongbihua() {
        return zongbihua;
    }

    public void setZongbihua(int zongbihua) {
        this.zongbihua = zongbihua;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
