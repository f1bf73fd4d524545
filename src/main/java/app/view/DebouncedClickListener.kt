/*
 * Base click listener that forwards a click only when the shared ready flag is set, then clears
 * that flag for one second.
 */
package app.view

import android.view.View
import java.util.concurrent.TimeUnit

abstract class DebouncedClickListener : View.OnClickListener {

    companion object {
        /**
         * Companion state, so one click blocks every debounced listener on any view.
         */
        private var isReady = true
        private val debounceMillis = TimeUnit.SECONDS.toMillis(1)

        private fun resetReady() {
            isReady = true
        }
    }

    final override fun onClick(v: View) {
        if (isReady) {
            isReady = false
            v.postDelayed({ resetReady() }, debounceMillis)

            onDebouncedClick(v)
        }
    }

    abstract fun onDebouncedClick(v: View)
}
