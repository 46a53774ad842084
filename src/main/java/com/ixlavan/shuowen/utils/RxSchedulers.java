/*
 * Provides one shared transformer, used with compose, that moves upstream work to the io scheduler
 * and delivers results on the Android main thread. A single IoMainTransformer implements, with raw
 * types, the transformer interfaces of all five reactive types. The typed factory methods cast
 * that one instance, and the casts work because each apply returns the same element type it
 * receives. Factories exist for Flowable, Single and Observable.
 */
package com.ixlavan.shuowen.utils;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class RxSchedulers {

    /**
     * Holds no state, so one instance serves every stream and element type.
     */
    private static IoMainTransformer INSTANCE = new IoMainTransformer();

    /**
     * 同时实现各类Transformer的共用线程切换转换器，结果在主线程接收。
     */
    private static class IoMainTransformer
            implements MaybeTransformer, SingleTransformer, ObservableTransformer, FlowableTransformer, CompletableTransformer {

        @Override
        public CompletableSource apply(@NonNull Completable upstream) {
            // Upstream work runs on the io scheduler, and results are delivered on the Android
            // main thread.
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public MaybeSource apply(@NonNull Maybe upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public SingleSource apply(@NonNull Single upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public ObservableSource apply(@NonNull Observable upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public Publisher apply(@NonNull Flowable upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }

    public static <T> FlowableTransformer<T, T> ioMainFlowable() {
        // Unchecked cast of the shared raw instance. Use it as
        // flowable.compose(RxSchedulers.ioMainFlowable()).
        return (FlowableTransformer<T, T>) INSTANCE;
    }

    public static <T> SingleTransformer<T, T> ioMainSingle() {
        return (SingleTransformer<T, T>) INSTANCE;
    }

    public static <T> ObservableTransformer<T, T> ioMainObservable() {
        return (ObservableTransformer<T, T>) INSTANCE;
    }
}
