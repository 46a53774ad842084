/*
 * Process-wide event bus built on a serialized PublishSubject. post sends an event to current
 * subscribers, and observe filters the stream by class. Sticky events are also kept in a map keyed
 * by their exact class, one per class, with the newest replacing older ones. observeSticky can
 * then replay the stored event to a late subscriber. Map access is guarded by synchronizing on the
 * map itself.
 */
package com.ixlavan.shuowen.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RxBus {
    private volatile static RxBus instance;
    private final Subject<Object> bus;
    private final Map<Class<?>, Object> stickyEvents;

    private RxBus() {
        // toSerialized lets several threads call post without breaking the subject's
        // one-call-at-a-time onNext rule.
        this.bus = PublishSubject.create().toSerialized();
        this.stickyEvents = new ConcurrentHashMap<>();
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object object) {
        bus.onNext(object);
    }

    public void postSticky(Object object) {
        synchronized (stickyEvents) {
            // Keyed by runtime class, so getSticky(Base.class) does not find an event that was
            // posted as a subclass.
            stickyEvents.put(object.getClass(), object);
        }
        post(object);
    }

    public <T> Observable<T> observe(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    public <T> Observable<T> observeSticky(Class<T> eventType) {
        synchronized (stickyEvents) {
            Observable<T> observable = bus.ofType(eventType);
            final Object event = stickyEvents.get(eventType);

            if (event != null) {
                // The stored event is emitted as soon as the subscription starts, and posts made
                // afterwards follow it.
                return observable.mergeWith(Observable.just(eventType.cast(event)));
            } else {
                return observable;
            }
        }
    }

    public <T> T getSticky(Class<T> eventType) {
        synchronized (stickyEvents) {
            if (stickyEvents.isEmpty()) return null;
            return eventType.cast(stickyEvents.get(eventType));
        }
    }

    public <T> T removeSticky(Class<T> eventType) {
        synchronized (stickyEvents) {
            if (stickyEvents.isEmpty()) return null;
            return eventType.cast(stickyEvents.remove(eventType));
        }
    }

    public void removeAllSticky() {
        synchronized (stickyEvents) {
            stickyEvents.clear();
        }
    }

    public void resetInstance() {
        // Drops only the singleton reference. Existing subscribers stay on the old bus, and the
        // next getInstance builds a new one with no sticky events.
        instance = null;
    }

    /**
     * Checks if there are subscribers.
     *
     * @return true if there are observers subscribers
     */
    public boolean hasObservers() {
        return bus.hasObservers();
    }
}
