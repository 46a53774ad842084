/*
 * Base ViewModel that gives subclasses two things: LiveData looked up by Class from a
 * LiveEventStore owned by this instance, and a SubscriptionHolder. The holder collects Rx
 * subscriptions through addDisposable and clears them in onCleared, when the ViewModel is cleared.
 */
package com.ixlavan.shuowen.mvvm.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ixlavan.shuowen.bean.Resource;
import com.ixlavan.shuowen.mvvm.data.LiveEventStore;
import com.ixlavan.shuowen.utils.SubscriptionHolder;

import io.reactivex.disposables.Disposable;

public class BaseAndroidViewModel extends AndroidViewModel {

    /**
     * Raw type, so one store serves every T; entries are told apart by the Class argument alone.
     */
    private LiveEventStore eventStore = new LiveEventStore();
    protected SubscriptionHolder disposables = new SubscriptionHolder();

    public BaseAndroidViewModel(@NonNull Application application) {
        super(application);
    }

    public <T> MutableLiveData<Resource<T>> getLiveData(Class<T> clazz) {
        // Passes false, but if getStickyLiveData already created this class's entry with true,
        // that single-event instance is returned.
        return eventStore.getEvent(clazz, false);
    }

    protected void addDisposable(Disposable disposable) {
        disposables.addSubscription(disposable);
    }

    @Override
    protected void onCleared() {
        disposables.clearSubscriptions();
    }

    public <T> MutableLiveData<Resource<T>> getStickyLiveData(Class<T> clazz, boolean singleEvent) {
        return eventStore.getEvent(clazz, singleEvent);
    }

    public <T> MutableLiveData<Resource<T>> getKeyedLiveData(Class<T> clazz, int requestKeyCode) {
        return eventStore.getKeyedEvent(clazz, requestKeyCode, false);
    }

    public <T> MutableLiveData<Resource<T>> getKeyedStickyLiveData(Class<T> clazz, int requestKeyCode, boolean singleEvent) {
        return eventStore.getKeyedEvent(clazz, requestKeyCode, singleEvent);
    }
}
