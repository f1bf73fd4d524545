package logging

import timber.log.Timber

/**
 * The app's log. Each call goes to the trees planted with [register]; with none planted nothing is
 * written.
 */
object Logger {

    fun register(tree: Timber.Tree) = Timber.plant(tree)

    /** Tags the next call made on this thread. */
    fun tagged(tag: String): Logger {
        Timber.tag(tag)
        return this
    }

    fun log(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun d(t: Throwable?, message: String, vararg args: Any?) = Timber.d(t, message, *args)

    fun i(message: String, vararg args: Any?) = Timber.i(message, *args)

    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)

    fun error(t: Throwable) = Timber.e(t)

    fun e(t: Throwable) = Timber.e(t)
}
