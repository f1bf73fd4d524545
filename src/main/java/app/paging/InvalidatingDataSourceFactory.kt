/*
 * Wraps another DataSource.Factory so that every data source it builds gets a logging invalidation
 * callback and the callbacks given at construction. Each create() call detaches those callbacks
 * from the previously built source, builds a fresh one from the wrapped factory, attaches them,
 * and keeps it in dataSource. The companion builds callbacks that run a caller hook and then clear
 * a CompositeDisposable on invalidation.
 */
package app.paging

import androidx.paging.DataSource
import io.reactivex.disposables.CompositeDisposable

class InvalidatingDataSourceFactory<Key, Value>(
    private val factory: DataSource.Factory<Key, Value>,
    private vararg val invalidationCallbacks: DataSource.InvalidatedCallback
) : DataSource.Factory<Key, Value>() {

    companion object CallbackBuilder {
        private fun logInvalidated(factory: InvalidatingDataSourceFactory<*, *>) {
            timber.log.Timber.i("DataSource ${factory.dataSource} was invalidated.")
        }

        /**
         * The hook runs before the clear, so it can still see the subscriptions that are about to
         * be disposed.
         */
        private fun clearDisposables(onDisposableClear: () -> Unit, disposables: CompositeDisposable) {
            onDisposableClear.invoke()
            disposables.clear()
        }

        fun createCallback(disposables: CompositeDisposable, onDisposableClear: () -> Unit): DataSource.InvalidatedCallback {
            return DataSource.InvalidatedCallback { clearDisposables(onDisposableClear, disposables) }
        }
    }

    private val invalidationCallback = DataSource.InvalidatedCallback {
        logInvalidated(this)
    }

    var dataSource: DataSource<Key, Value>? = null
        private set

    override fun create(): DataSource<Key, Value> {
        // On the first call dataSource is null and nothing is removed; later, this stops a
        // replaced source from firing these callbacks if it is invalidated after replacement.
        dataSource?.removeInvalidatedCallback(invalidationCallback)
        invalidationCallbacks.forEach { dataSource?.removeInvalidatedCallback(it) }

        val newDataSource = factory.create()
        newDataSource.addInvalidatedCallback(invalidationCallback)
        invalidationCallbacks.forEach { newDataSource.addInvalidatedCallback(it) }

        // Stored only after the callbacks are attached, so readers never see a source without
        // them.
        dataSource = newDataSource

        return newDataSource
    }
}
