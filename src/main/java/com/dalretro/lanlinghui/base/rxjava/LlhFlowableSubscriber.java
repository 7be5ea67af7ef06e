package com.dalretro.lanlinghui.base.rxjava;

import android.os.Handler;
import android.os.Looper;

import com.dalretro.lanlinghui.widget.empty.EmptyUi;
import com.elvishew.xlog.XLog;
import com.ui.BaseThrowable;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Subscription;

/**
 * Base subscriber of the app's requests. Subclasses handle the data in onNext and usually call
 * super.onError(t) before their own error handling (a screen's onError shows the message; this
 * class only logs, so nothing is shown twice).
 * <p>
 * Built with a list's empty view and whether the request is a refresh (first page), it also keeps
 * that view in step: when a refresh completes the view shows its "no data" state (it is only
 * visible while the list is empty), and when a refresh fails it shows the network-error state for
 * a network failure or the "no data" state for an error answered by the server. Load-more
 * requests leave the empty view alone.
 * <p>
 * It asks for every item as soon as it is subscribed and can be disposed. It has no request(long)
 * member of its own, so inside an anonymous subclass request(...) still reaches the screen's method.
 */
public abstract class LlhFlowableSubscriber<T> implements FlowableSubscriber<T>, Disposable {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final AtomicReference<Subscription> upstream = new AtomicReference<>();

    private final EmptyUi emptyView;
    private final boolean isRefresh;

    public LlhFlowableSubscriber() {
        this(null, false);
    }

    public LlhFlowableSubscriber(EmptyUi emptyView, boolean isRefresh) {
        this.emptyView = emptyView;
        this.isRefresh = isRefresh;
    }

    @Override
    public final void onSubscribe(Subscription s) {
        if (SubscriptionHelper.setOnce(upstream, s)) {
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(upstream);
    }

    @Override
    public final boolean isDisposed() {
        return upstream.get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable t) {
        if (t instanceof BaseThrowable) {
            XLog.e("request failed (" + ((BaseThrowable) t).getErrorCode() + "): " + t.getMessage());
        } else {
            XLog.e("request failed: " + t);
        }
        if (emptyView != null && isRefresh) {
            final boolean serverError = t instanceof BaseThrowable;
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (serverError) {
                        emptyView.emptyData();
                    } else {
                        emptyView.errorNetWork();
                    }
                }
            });
        }
    }

    @Override
    public void onComplete() {
        if (emptyView != null && isRefresh) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    emptyView.emptyData();
                }
            });
        }
    }

    private static void onMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
