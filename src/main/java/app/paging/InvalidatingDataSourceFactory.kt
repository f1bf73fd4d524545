package app.paging

import q0.d_2
import qe.b_2

/**
 * Wraps another factory so each source it creates gets the log callback and the extra callbacks.
 */
class InvalidatingDataSourceFactory<Key, Value>(
    private val factory: d_2.b_2<Key, Value>,
    private vararg val invalidationCallbacks: d_2.c_2
) : d_2.b_2<Key, Value>() {

    companion object CallbackBuilder {
        private fun logInvalidated(factory: InvalidatingDataSourceFactory<*, *>) {
            hl.a_2.h("DataSource ${factory.dataSource} was invalidated.")
        }

        private fun clearDisposables(onDisposableClear: () -> Unit, disposables: b_2) {
            onDisposableClear.invoke()
            disposables.d()
        }

        /**
         * When a source is invalidated, the callback runs onDisposableClear, then clears
         * disposables.
         */
        fun createCallback(disposables: b_2, onDisposableClear: () -> Unit): d_2.c_2 {
            return d_2.c_2 { clearDisposables(onDisposableClear, disposables) }
        }
    }

    private val invalidationCallback = d_2.c_2 {
        logInvalidated(this)
    }

    var dataSource: d_2<Key, Value>? = null
        private set

    override fun a(): d_2<Key, Value> {
        // Callbacks come off the previous source first, so that source no longer triggers them.
        dataSource?.h(invalidationCallback)
        invalidationCallbacks.forEach { dataSource?.h(it) }

        val newDataSource = factory.a()
        newDataSource.a(invalidationCallback)
        invalidationCallbacks.forEach { newDataSource.a(it) }

        dataSource = newDataSource

        return newDataSource
    }
}
