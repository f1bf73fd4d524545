/*
 * Stand-in for androidx.paging.RxPagedListBuilder (paging-rxjava2 2.1.2), written for this project
 * because paging-rxjava2 is not served by any registry here. Only the members the project's code
 * calls: the (DataSource.Factory, PagedList.Config) constructor, setBoundaryCallback and
 * buildFlowable(BackpressureStrategy).
 */
package androidx.paging;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;
import io.reactivex.schedulers.Schedulers;

public final class RxPagedListBuilder<Key, Value> {

    private final DataSource.Factory<Key, Value> dataSourceFactory;
    private final PagedList.Config config;
    private PagedList.BoundaryCallback<Value> boundaryCallback;

    public RxPagedListBuilder(@NonNull DataSource.Factory<Key, Value> dataSourceFactory,
            @NonNull PagedList.Config config) {
        //noinspection ConstantConditions
        if (config == null) {
            throw new IllegalArgumentException("PagedList.Config must be provided");
        }
        //noinspection ConstantConditions
        if (dataSourceFactory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        this.dataSourceFactory = dataSourceFactory;
        this.config = config;
    }

    /** The callback each built list tells when it has loaded no items or reached either end. */
    @NonNull
    public RxPagedListBuilder<Key, Value> setBoundaryCallback(PagedList.BoundaryCallback<Value> boundaryCallback) {
        this.boundaryCallback = boundaryCallback;
        return this;
    }

    /**
     * Emits a PagedList built from a new DataSource of the factory, and a new one each time the
     * current DataSource is invalidated (starting near the last key of the previous list). Lists
     * are built and load pages on the arch IO executor and are delivered, and notify their
     * observers, on the main thread.
     */
    @NonNull
    public Flowable<PagedList<Value>> buildFlowable(@NonNull BackpressureStrategy backpressureStrategy) {
        Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
        Executor notifyExecutor = ArchTaskExecutor.getMainThreadExecutor();
        return Observable.create(new PagedListSource<>(dataSourceFactory, config, boundaryCallback, fetchExecutor, notifyExecutor))
                .subscribeOn(Schedulers.from(fetchExecutor))
                .observeOn(Schedulers.from(notifyExecutor))
                .toFlowable(backpressureStrategy);
    }

    /** One per subscription: owns the current DataSource and rebuilds on its invalidation. */
    private static final class PagedListSource<Key, Value> implements ObservableOnSubscribe<PagedList<Value>>,
            DataSource.InvalidatedCallback, Cancellable, Runnable {
        private final DataSource.Factory<Key, Value> factory;
        private final PagedList.Config config;
        private final PagedList.BoundaryCallback<Value> boundaryCallback;
        private final Executor fetchExecutor;
        private final Executor notifyExecutor;

        private ObservableEmitter<PagedList<Value>> emitter;
        private DataSource<Key, Value> dataSource;
        private PagedList<Value> list;

        PagedListSource(DataSource.Factory<Key, Value> factory, PagedList.Config config,
                PagedList.BoundaryCallback<Value> boundaryCallback, Executor fetchExecutor, Executor notifyExecutor) {
            this.factory = factory;
            this.config = config;
            this.boundaryCallback = boundaryCallback;
            this.fetchExecutor = fetchExecutor;
            this.notifyExecutor = notifyExecutor;
        }

        @Override
        public void subscribe(ObservableEmitter<PagedList<Value>> emitter) {
            this.emitter = emitter.serialize();
            this.emitter.setCancellable(this);
            run();
        }

        /** Builds and emits a fresh list; runs on the fetch executor. */
        @Override
        public void run() {
            PagedList<Value> built;
            synchronized (this) {
                if (emitter.isDisposed()) {
                    return;
                }
                built = buildList();
            }
            emitter.onNext(built);
        }

        @Override
        public void onInvalidated() {
            if (!emitter.isDisposed()) {
                fetchExecutor.execute(this);
            }
        }

        @Override
        public synchronized void cancel() {
            if (dataSource != null) {
                dataSource.removeInvalidatedCallback(this);
            }
        }

        /** A list whose source was invalidated while it loaded comes back detached: build again. */
        @SuppressWarnings("unchecked")
        private PagedList<Value> buildList() {
            do {
                Key initialKey = list == null ? null : (Key) list.getLastKey();
                if (dataSource != null) {
                    dataSource.removeInvalidatedCallback(this);
                }
                dataSource = factory.create();
                dataSource.addInvalidatedCallback(this);
                list = new PagedList.Builder<>(dataSource, config)
                        .setNotifyExecutor(notifyExecutor)
                        .setFetchExecutor(fetchExecutor)
                        .setInitialKey(initialKey)
                        .setBoundaryCallback(boundaryCallback)
                        .build();
            } while (list.isDetached());
            return list;
        }
    }
}
