/*
 * Stand-in for androidx.room.RxRoom (room-rxjava2 2.6.1), written for this project because
 * room-rxjava2 is not served by any registry here. Only the members the project's code calls:
 * createFlowable(RoomDatabase, boolean, String[], Callable) and createSingle(Callable).
 */
package androidx.room;

import androidx.annotation.NonNull;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public final class RxRoom {

    /** The tick sent down the change stream: once on subscription, then once per invalidation. */
    private static final Object CHANGED = new Object();

    private RxRoom() {
    }

    /**
     * Runs the query now and again each time the InvalidationTracker reports a change to one of
     * the tables, on the database's query executor (its transaction executor when inTransaction).
     * A query that yields null emits nothing for that round. The tracker observer is removed when
     * the subscriber cancels.
     */
    @NonNull
    public static <T> Flowable<T> createFlowable(@NonNull final RoomDatabase database,
            final boolean inTransaction, @NonNull final String[] tableNames,
            @NonNull final Callable<T> callable) {
        Scheduler scheduler = Schedulers.from(
                inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor());
        final Maybe<T> query = Maybe.fromCallable(callable);
        return Flowable.create(new FlowableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(final FlowableEmitter<Object> emitter) {
                        final InvalidationTracker tracker = database.getInvalidationTracker();
                        final InvalidationTracker.Observer observer =
                                new InvalidationTracker.Observer(tableNames) {
                                    @Override
                                    public void onInvalidated(@NonNull Set<String> tables) {
                                        if (!emitter.isCancelled()) {
                                            emitter.onNext(CHANGED);
                                        }
                                    }
                                };
                        if (emitter.isCancelled()) {
                            return;
                        }
                        tracker.addObserver(observer);
                        emitter.setCancellable(new Cancellable() {
                            @Override
                            public void cancel() {
                                tracker.removeObserver(observer);
                            }
                        });
                        if (!emitter.isCancelled()) {
                            emitter.onNext(CHANGED);
                        }
                    }
                }, BackpressureStrategy.LATEST)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .concatMapMaybe(new Function<Object, MaybeSource<T>>() {
                    @Override
                    public MaybeSource<T> apply(Object changed) {
                        return query;
                    }
                });
    }

    /**
     * Runs the query once per subscription. A null result fails the Single with
     * EmptyResultSetException; an exception from the query fails it with that exception.
     */
    @NonNull
    public static <T> Single<T> createSingle(@NonNull final Callable<T> callable) {
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(SingleEmitter<T> emitter) {
                T result;
                try {
                    result = callable.call();
                } catch (Throwable error) {
                    emitter.tryOnError(error);
                    return;
                }
                if (result == null) {
                    emitter.tryOnError(new EmptyResultSetException("Query returned empty result set"));
                } else {
                    emitter.onSuccess(result);
                }
            }
        });
    }
}
