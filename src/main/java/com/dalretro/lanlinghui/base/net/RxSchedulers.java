/*
 * Supplies FlowableTransformers, applied with compose, that run upstream work on the IO scheduler
 * and deliver results on the Android main thread. The handle variants also unwrap the server's
 * response envelope: a true resultStatus becomes an onNext with the payload, and a false one
 * becomes a BaseThrowable error carrying errorCode and errorMessage. Every variant except
 * rxFSchedulerHelper ties the stream to an RxLifecycle provider, so the stream ends when the bound
 * screen reaches the matching lifecycle event.
 */
package com.dalretro.lanlinghui.base.net;

import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.net.RequestResp;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ui.BaseThrowable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class RxSchedulers {

    /**
     * Switches threads only, with no lifecycle binding, so the stream runs until it completes or
     * the caller disposes it.
     */
    public static <T> FlowableTransformer<T, T> rxFSchedulerHelper() {    //compose简化线程
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }


    /**
     * 供Fragment 和 Activity 使用
     */
    public static <T, E> FlowableTransformer<T, T> executeFlow(final LifecycleProvider<E> lifecycle) {    //compose简化线程
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                // bindToLifecycle ends the stream at the event opposite to the one current at
                // subscription, for example on pause when subscribed after resume.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(lifecycle.bindToLifecycle());
            }
        };
    }

    public static <D, T extends BaseResp<D>,E> FlowableTransformer<T, D> handleResult(final LifecycleProvider<E> lifecycle) {
        return new FlowableTransformer<T, D>() {
            @Override
            public Publisher<D> apply(Flowable<T> upstream) {
                // subscribeOn applies to the whole chain, so the flatMap unwrapping runs on the IO
                // thread, and only the result crosses to the main thread.
                return upstream.flatMap(new Function<T, Flowable<D>>() {
                    @Override
                    public Flowable<D> apply(T response) throws Exception {
                        // A true status with data emits that data once; a true status with null
                        // data emits a plain Object in its place, so subscribers still get one
                        // onNext and then completion.
                        if (response.resultStatus) {
                            D body = response.resultData;
                            if (body != null) {
                                return Flowable.just(body);
                            } else {
                                return Flowable.create(new FlowableOnSubscribe<D>() {
                                    @Override
                                    public void subscribe(FlowableEmitter<D> emitter) throws Exception {
                                        emitter.onNext((D) new Object());
                                        emitter.onComplete();
                                    }
                                }, BackpressureStrategy.BUFFER);
                            }
                        } else {
                            // A false status becomes an error, so failure handling belongs in
                            // onError, not onNext.
                            return Flowable.error(new BaseThrowable(response.errorCode, response.errorMessage));
                        }
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(lifecycle.bindToLifecycle());
            }
        };
    }

    /**
     * Unwraps responses the same way as handleResult, but binds until FragmentEvent.DESTROY, so
     * the request survives pause and stop and ends only when the fragment is destroyed; the
     * provider must emit FragmentEvent values for the cast to match.
     */
    public static <D, T extends BaseResp<D>,E> FlowableTransformer<T, D> handleFragmentResult(final LifecycleProvider<E> lifecycle) {
        return new FlowableTransformer<T, D>() {
            @Override
            public Publisher<D> apply(Flowable<T> upstream) {
                return upstream.flatMap(new Function<T, Flowable<D>>() {
                    @Override
                    public Flowable<D> apply(T response) throws Exception {
                        if (response.resultStatus) {
                            D body = response.resultData;
                            if (body != null) {
                                return Flowable.just(body);
                            } else {
                                return Flowable.create(new FlowableOnSubscribe<D>() {
                                    @Override
                                    public void subscribe(FlowableEmitter<D> emitter) throws Exception {
                                        emitter.onNext((D) new Object());
                                        emitter.onComplete();
                                    }
                                }, BackpressureStrategy.BUFFER);
                            }
                        } else {
                            return Flowable.error(new BaseThrowable(response.errorCode, response.errorMessage));
                        }
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(lifecycle.bindUntilEvent((E) FragmentEvent.DESTROY));
            }
        };
    }

    /**
     * For responses whose payload is not needed: success emits a bare Object, failure a
     * BaseThrowable, and resultData is never read.
     */
    public static <E,D extends RequestResp> FlowableTransformer<D, Object> handleNullResult(final LifecycleProvider<E> lifecycle) {
        return new FlowableTransformer<D, Object>() {
            @Override
            public Publisher<Object> apply(Flowable<D> upstream) {
                return upstream.flatMap((Function<D, Flowable<Object>>) response -> {
                    if (response.resultStatus) {
                            return Flowable.just(new Object());
                    } else {
                        return Flowable.error(new BaseThrowable(response.errorCode, response.errorMessage));
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(lifecycle.bindToLifecycle());
            }
        };
    }
}
