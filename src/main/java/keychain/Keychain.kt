package keychain

import android.util.Log
import timber.log.Timber

/**
 * Log sink for release builds: only warnings and errors reach the system log, with the stack
 * trace of any throwable already appended to the message by Timber.
 */
class Keychain : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.WARN

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Log.println(priority, tag ?: DEFAULT_TAG, message)
    }

    private companion object {
        const val DEFAULT_TAG = "BrandedApp"
    }
}
