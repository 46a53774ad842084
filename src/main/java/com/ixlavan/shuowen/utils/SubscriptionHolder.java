package com.ixlavan.shuowen.utils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the subscriptions of one owner so that they can all be ended together.
 */
public class SubscriptionHolder {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void addSubscription(Disposable disposable) {
        disposables.add(disposable);
    }

    public void clearSubscriptions() {
        disposables.clear();
    }
}
