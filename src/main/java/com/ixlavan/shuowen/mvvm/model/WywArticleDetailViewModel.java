/*
 * Holds state for an article detail screen as LiveData fields exposed through getters. This class
 * never writes any of them, so each value comes from whoever holds the returned MutableLiveData.
 * Until a first setValue or postValue, each field reads null and its observers are not called.
 */
package com.ixlavan.shuowen.mvvm.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ixlavan.shuowen.bean.Resource;
import com.ixlavan.shuowen.net.netbean.WywArticleBean;
import com.ixlavan.shuowen.net.netbean.WywArticleNoteBean;
import com.ixlavan.shuowen.net.netbean.WywAuthorBean;
import com.ixlavan.shuowen.room.Favorite;

import java.util.List;

public class WywArticleDetailViewModel extends BaseAndroidViewModel {

    /**
     * Only the article and author results are wrapped in Resource and so carry a status; the other
     * fields hold bare values with no loading or failure state.
     */
    private MutableLiveData<Resource<WywArticleBean>> articleResult = new MutableLiveData();
    private MutableLiveData<Resource<WywAuthorBean>> authorResult = new MutableLiveData();
    private MutableLiveData<Integer> pageIndex = new MutableLiveData();
    private MutableLiveData<List<WywArticleNoteBean>> notes = new MutableLiveData();
    private MutableLiveData<Boolean> collected = new MutableLiveData();
    /**
     * Holds a Favorite, the same row type that WordDetailViewModel loads into its favorite field.
     */
    private MutableLiveData<Favorite> wordRecord = new MutableLiveData();
    private MutableLiveData<Integer> score = new MutableLiveData();
    private MutableLiveData<Boolean> liked = new MutableLiveData();
    private MutableLiveData<Integer> position = new MutableLiveData();
    private MutableLiveData<String> title = new MutableLiveData();

    public WywArticleDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Getters return the holders themselves rather than read-only LiveData, which is what lets
     * other code write the values.
     */
    public MutableLiveData<Boolean> getCollected() {
        return collected;
    }

    public MutableLiveData<List<WywArticleNoteBean>> getNotes() {
        return notes;
    }

    public MutableLiveData<Integer> getPageIndex() {
        return pageIndex;
    }

    public MutableLiveData<Resource<WywAuthorBean>> getAuthorResult() {
        return authorResult;
    }

    public MutableLiveData<String> getTitle() {
        return title;
    }

    public MutableLiveData<Integer> getPosition() {
        return position;
    }

    public MutableLiveData<Resource<WywArticleBean>> getArticleResult() {
        return articleResult;
    }

    public MutableLiveData<Boolean> getLiked() {
        return liked;
    }

    public MutableLiveData<Integer> getScore() {
        return score;
    }

    public MutableLiveData<Favorite> getWordRecord() {
        return wordRecord;
    }
}
