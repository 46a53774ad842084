/*
 * Caches LiveData objects so that every request for the same Class, or for the same Class plus an
 * integer request code, returns the same SingleLiveEvent. A producer and its observers therefore
 * meet on one shared instance. Unkeyed and keyed entries live in separate maps, so getEvent(X) and
 * getKeyedEvent(X, k) are different objects.
 */
package com.ixlavan.shuowen.mvvm.data;

import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;

import com.ixlavan.shuowen.bean.Resource;

import java.util.HashMap;
import java.util.Map;

public class LiveEventStore<T> {

    private Map<Class, SingleLiveEvent<Resource<T>>> singleEvents = new HashMap<>();
    private Map<Class, SparseArray<SingleLiveEvent>> keyedEvents = new HashMap<>();

    public MutableLiveData<Resource<T>> getEvent(Class<T> clazz, boolean singleEvent) {
        // The singleEvent flag matters only when an entry is first created; a later call with the
        // other flag gets the cached instance unchanged.
        if (singleEvents.containsKey(clazz)) {
            return singleEvents.get(clazz);
        }

        SingleLiveEvent<Resource<T>> liveEvent = new SingleLiveEvent<>(singleEvent);
        singleEvents.put(clazz, liveEvent);

        return liveEvent;
    }

    public MutableLiveData<Resource<T>> getKeyedEvent(Class<T> clazz, int requestKeyCode, boolean singleEvent) {
        SparseArray<SingleLiveEvent> keyedEvent = keyedEvents.get(clazz);

        if (keyedEvent == null) {
            keyedEvent = new SparseArray<>();
            keyedEvents.put(clazz, keyedEvent);
        }

        SingleLiveEvent liveEvent = keyedEvent.get(requestKeyCode);

        if (liveEvent == null) {
            liveEvent = new SingleLiveEvent<>(singleEvent);
            keyedEvent.put(requestKeyCode, liveEvent);
        }

        return liveEvent;
    }
}
