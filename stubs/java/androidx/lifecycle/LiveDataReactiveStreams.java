/*
 * Stand-in for androidx.lifecycle.LiveDataReactiveStreams (lifecycle-reactivestreams), written for
 * this project because that library is not served by any registry here. Only the member the
 * project's code calls: fromPublisher(Publisher).
 */
package androidx.lifecycle;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.ArchTaskExecutor;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

public final class LiveDataReactiveStreams {

    private LiveDataReactiveStreams() {
    }

    /**
     * A LiveData that subscribes to the publisher while it has active observers and cancels the
     * subscription when it has none, posting each item it receives. A later activation subscribes
     * again. An error from the publisher is rethrown on the main thread: errors are to be turned
     * into state upstream.
     */
    @NonNull
    public static <T> LiveData<T> fromPublisher(@NonNull Publisher<T> publisher) {
        return new PublisherLiveData<>(publisher);
    }

    private static final class PublisherLiveData<T> extends LiveData<T> {
        private final Publisher<T> publisher;
        private final AtomicReference<ItemSubscriber> current = new AtomicReference<>();

        PublisherLiveData(Publisher<T> publisher) {
            this.publisher = publisher;
        }

        @Override
        protected void onActive() {
            super.onActive();
            ItemSubscriber subscriber = new ItemSubscriber();
            current.set(subscriber);
            publisher.subscribe(subscriber);
        }

        @Override
        protected void onInactive() {
            super.onInactive();
            ItemSubscriber subscriber = current.getAndSet(null);
            if (subscriber != null) {
                subscriber.cancel();
            }
        }

        /** One subscription per activation; cancel() may come before or after onSubscribe. */
        private final class ItemSubscriber implements Subscriber<T> {
            private final AtomicReference<Subscription> subscription = new AtomicReference<>();
            private volatile boolean cancelled;

            @Override
            public void onSubscribe(Subscription s) {
                if (cancelled || !subscription.compareAndSet(null, s)) {
                    s.cancel();
                    return;
                }
                s.request(Long.MAX_VALUE);
                if (cancelled) {
                    s.cancel();
                }
            }

            @Override
            public void onNext(T item) {
                if (!cancelled) {
                    postValue(item);
                }
            }

            @Override
            public void onError(final Throwable error) {
                current.compareAndSet(this, null);
                ArchTaskExecutor.getInstance().executeOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        throw new RuntimeException("LiveData does not handle errors. Errors from "
                                + "publishers should be handled upstream and propagated as state", error);
                    }
                });
            }

            @Override
            public void onComplete() {
                current.compareAndSet(this, null);
            }

            void cancel() {
                cancelled = true;
                Subscription s = subscription.get();
                if (s != null) {
                    s.cancel();
                }
            }
        }
    }
}
