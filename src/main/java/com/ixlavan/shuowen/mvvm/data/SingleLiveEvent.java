/*
 * A MutableLiveData that, when built with singleEvent true, passes each setValue to observers at
 * most once. setValue raises pending, and the wrapping observer forwards a change only if it can
 * switch pending back off. With singleEvent false it acts as a plain MutableLiveData.
 */
package com.ixlavan.shuowen.mvvm.data;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    private final boolean singleEvent;

    public SingleLiveEvent(boolean singleEvent) {
        this.singleEvent = singleEvent;
    }

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        if (singleEvent) {
            // With several observers, the first wrapper to run clears pending and the rest drop
            // the change, so only one observer is notified.
            if (hasActiveObservers()) {
                Log.d("SingleLiveEvent", "Multiple observers registered"
                        + " but only one will be notified of changes.");
            }
            // deliver each value only once, consuming the pending flag
            super.observe(owner, new Observer<T>() {
                @Override
                public void onChanged(@Nullable T t) {
                    if (pending.compareAndSet(true, false)) {
                        observer.onChanged(t);
                    }
                }
            });
        } else {
            super.observe(owner, observer);
        }
    }

    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        if (singleEvent) {
            // Raised before super.setValue because observers are dispatched inside that call;
            // setting it afterwards would let them see pending still false.
            pending.set(true);
        }
        super.setValue(value);
    }

    /**
     * Clears the value stored inside
     */
    @MainThread
    public void clear() {
        setValue(null);
    }
}
